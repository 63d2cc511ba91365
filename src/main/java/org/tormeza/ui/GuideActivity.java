/*
 * First-run guide: onCreate inflates one page per entry of PAGE_TEXTS, builds a matching row of
 * indicator dots, and hands both to a pager through GuidePagerAdapter and GuidePageChangeListener.
 * saveVersionCode records the installed version under the same preference name and key that
 * WelcomeActivity reads to choose between this guide and the home screen.
 */
package org.tormeza.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.tormeza.R;

/**
 * Five guide pages in a pager with dots; the button on the last page saves the version code and
 * opens the home screen.
 */
public class GuideActivity extends Activity
{
    /**
     * Shared with WelcomeActivity; a missing value reads there as -1.
     */
    static final String PREFS_NAME = "guide";
    static final String KEY_VERSION_CODE = "versionCode";

    /**
     * The length of this array sets both the page count and the dot count.
     */
    private static final int[] PAGE_TEXTS = { R.string.guide_page1, R.string.guide_page2,
            R.string.guide_page3, R.string.guide_page4, R.string.guide_page5 };

    List pageViews;
    ImageView[] indicators;
    View.OnClickListener pageClickListener = new GuideFinishListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide);

        pageViews = new ArrayList();
        for (int i = 0; i < PAGE_TEXTS.length; i++)
        {
            // Only the last page carries btn_close_guide, so the pager's lookup finds that one.
            View page = getLayoutInflater().inflate(i == PAGE_TEXTS.length - 1
                    ? R.layout.guide_page_last : R.layout.guide_page, null);
            ((TextView) page.findViewById(R.id.guide_text)).setText(PAGE_TEXTS[i]);
            pageViews.add(page);
        }

        LinearLayout dots = (LinearLayout) findViewById(R.id.guide_indicators);
        // One dot per page, so a dot index is a page index.
        indicators = new ImageView[pageViews.size()];
        for (int i = 0; i < indicators.length; i++)
        {
            indicators[i] = new ImageView(this);
            // Only the first dot starts focused, matching the pager's first page.
            indicators[i].setBackgroundResource(i == 0 ? R.drawable.page_indicator_focused
                    : R.drawable.page_indicator);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 8 on the left and right of each dot.
            params.setMargins(8, 0, 8, 0);
            dots.addView(indicators[i], params);
        }

        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        pager.setAdapter(new GuidePagerAdapter(this));
        pager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    /**
     * Stores installedVersionCode, which is 0 when the package lookup fails; WelcomeActivity shows
     * the guide again whenever the stored code differs from the installed one, as after an update.
     * commit writes synchronously and returns once the value is saved.
     */
    void saveVersionCode()
    {
        getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit()
                .putInt(KEY_VERSION_CODE, WelcomeActivity.installedVersionCode(this)).commit();
    }
}
