/*
 * Shows the about screen and makes three of its text views react to links inside their text. Each
 * view gets the shared LinkMovementMethod instance, so taps on link spans in the text are handled
 * as link clicks instead of being ignored.
 */
package org.tormeza.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import org.tormeza.R;

public class AboutActivity extends Activity
{
    private TextView webText;
    private TextView firstAuthorText;
    private TextView secondAuthorText;

    public final static String TAG = AboutActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.about);
        webText = (TextView) findViewById(R.id.web);
        firstAuthorText = (TextView) findViewById(R.id.author_pan);
        secondAuthorText = (TextView) findViewById(R.id.author_chen);
        webText.setMovementMethod(LinkMovementMethod.getInstance());
        firstAuthorText.setMovementMethod(LinkMovementMethod.getInstance());
        secondAuthorText.setMovementMethod(LinkMovementMethod.getInstance());
    
    }

}
