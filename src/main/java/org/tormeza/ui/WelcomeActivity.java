package org.tormeza.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.tormeza.R;

/**
 * Launcher screen: after a short pause opens the guide when it was not seen for this version,
 * else the home screen.
 */
public class WelcomeActivity extends Activity
{
    private WelcomeHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        handler = new WelcomeHandler(this);
        int savedCode = getSharedPreferences(GuideActivity.PREFS_NAME, MODE_PRIVATE)
                .getInt(GuideActivity.KEY_VERSION_CODE, -1);
        int what = savedCode == installedVersionCode(this) ? 1000 : 1001;
        handler.sendEmptyMessageDelayed(what, 2000);
    }

    static int installedVersionCode(Activity activity)
    {
        try
        {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return 0;
        }
    }
}
