// Stand-in for the Baidu ad SDK's AdView: loads no ad; shows a plain dark placeholder with the word 关闭, and a tap on it closes the (absent) video, as the ad's close control would. Not Baidu's code.
package com.baidu.mobads;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout {
    private AdViewListener listener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xFF37474F);
        setGravity(Gravity.CENTER);
        TextView word = new TextView(context);
        word.setText("关闭");
        word.setTextColor(0xFFFFFFFF);
        word.setTextSize(24);
        addView(word);
        setOnClickListener(v -> {
            if (listener != null) listener.onVideoClickClose();
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }
}
