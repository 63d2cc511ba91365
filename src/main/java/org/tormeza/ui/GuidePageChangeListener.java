/*
 * Keeps the guide's page indicators in step with the ViewPager: on each selection the selected
 * index gets the focused image and every other indicator the plain one. The scroll callbacks do
 * nothing. indicators needs an entry for every page index, or indicators[i] throws.
 */
package org.tormeza.ui;

import android.support.v4.view.ViewPager;

import org.tormeza.R;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity guideactivity) {
        activity = guideactivity;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    public void onPageSelected(int i) {
        for (int j = 0; j < activity.indicators.length; j++) {
            activity.indicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
            if (i != j) {
                activity.indicators[j].setBackgroundResource(R.drawable.page_indicator);
            }
        }

    }
}
