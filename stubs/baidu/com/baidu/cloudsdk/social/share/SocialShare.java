// Stand-in for the Baidu social share SDK's SocialShare: hands the text to Android's share chooser. Not Baidu's code.
package com.baidu.cloudsdk.social.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.cloudsdk.IBaiduListener;

public class SocialShare {
    public enum UIWidgetStyle {
        DEFAULT
    }

    private final Context context;

    private SocialShare(Context context) {
        this.context = context;
    }

    public static SocialShare getInstance(Context context, String clientId) {
        return new SocialShare(context);
    }

    public void show(View anchor, ShareContent content, UIWidgetStyle style, IBaiduListener listener) {
        // Only the title and text reach the chooser; the link and image are dropped here, unlike
        // the SDK, which shares them too.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, content.getContent())
                .putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
        Intent chooser = Intent.createChooser(send, content.getTitle());
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
        listener.onComplete();
    }
}
