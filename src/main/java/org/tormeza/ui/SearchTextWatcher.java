package org.tormeza.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import org.tormeza.R;

/**
 * Watches a route search box. After each change it shows the start delete button when the box has
 * text and hides it when the box is empty. On a non-empty change it sets startChanged and, unless
 * endChanged is set, asks activity.search for suggestions.
 */
class SearchTextWatcher implements TextWatcher {
	final BikeRouteActivity activity;

	SearchTextWatcher(BikeRouteActivity activity) {
		this.activity = activity;
	}

	/**
	 * 根据输入内容显示或隐藏删除按钮
	 */
	@Override
	public void afterTextChanged(Editable editable) {
		// The isShown checks keep the code from setting a visibility the button already has.
		if (editable.length() == 0) {
			if (activity.startDeleteButton.isShown()) {
				activity.startDeleteButton.setVisibility(View.GONE);
			}
		} else {
			if (!activity.startDeleteButton.isShown()) {
				activity.startDeleteButton.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * 输入框改变触发建议查询
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// An empty box leaves startChanged as it was.
		if (s.length() > 0) {
			activity.startChanged = true;
			// Suggestions are requested only while endChanged is false, using the city text from
			// R.string.hangzhou.
			if (!activity.endChanged) {
				activity.search.suggestionSearch(s.toString(),
						activity.getString(R.string.hangzhou));
			}
		}
	}
}
