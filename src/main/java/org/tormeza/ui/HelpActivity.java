package org.tormeza.ui;

import android.app.Activity;
import android.os.Bundle;

import org.tormeza.R;

/**
 * Static help text on how to use the app.
 */
public class HelpActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
    }
}
