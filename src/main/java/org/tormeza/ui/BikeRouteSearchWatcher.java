/*
 * Watches the route end field. After each change it hides the end delete button when the text is
 * empty and shows it otherwise. On non-empty text it clears startChanged and, unless endChanged is
 * set, asks for place suggestions in the city given by the hangzhou string.
 */
package org.tormeza.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import org.tormeza.R;

class BikeRouteSearchWatcher implements TextWatcher
{

	final BikeRouteActivity activity;
	
	/**
	 * 构造函数
	 * @param activity
	 */
	BikeRouteSearchWatcher(BikeRouteActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void afterTextChanged(Editable s) 
	{
	    if(s.length()==0)
	    {
	    	// isShown is checked first so that visibility is set only when it would change.
	    	if(activity.endDeleteButton.isShown())
	    	{
	    		activity.endDeleteButton.setVisibility(View.GONE);
	    	}
	    }
	    else
	    {
	    	if(!activity.endDeleteButton.isShown())
	    	{
	    		activity.endDeleteButton.setVisibility(View.VISIBLE);
	    	}
	    }
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) 
	{
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	    if(s.length()>0)
	    {
	    	//关闭起点改变标志
	    	activity.startChanged = false;
	    	//如果终点没有改变，进行搜索
	    	if(!activity.endChanged)
	    	{
	    		activity.search.suggestionSearch(s.toString(),activity.getString(R.string.hangzhou));   
	    	}
	    }
	}

}
