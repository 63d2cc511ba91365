/*
 * Serves the guide's pre-built pages from activity.pageViews to a ViewPager. instantiateItem adds
 * the view at a position to the pager and returns that same view as its key. destroyItem removes
 * it, and isViewFromObject matches a view to its key by identity. No state is saved or restored.
 */
package org.tormeza.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.tormeza.R;

class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity guideactivity) {
        super();
        activity = guideactivity;
    }

    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) activity.pageViews.get(i));
    }

    public int getCount() {
        return activity.pageViews.size();
    }

    public int getItemPosition(Object obj) {
        return super.getItemPosition(obj);
    }

    public Object instantiateItem(View view, int i) {
        ((ViewPager) view).addView((View) activity.pageViews.get(i));
        // Only position 4, the fifth page, gets the close button listener; findViewById searches
        // the whole pager, which now holds that page.
        if (i == 4) {
            ((TextView) view.findViewById(R.id.btn_close_guide)).setOnClickListener(activity.pageClickListener);
        }

        return activity.pageViews.get(i);
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public void restoreState(Parcelable parcelable, ClassLoader classloader) {
    }

    public Parcelable saveState() {
        return null;
    }
}
