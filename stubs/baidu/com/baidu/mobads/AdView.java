// Stand-in for the Baidu ad SDK's AdView: loads no ad; a tap on it closes the (absent) video, as the ad's close control would. Not Baidu's code.
package com.baidu.mobads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    private AdViewListener listener;

    public AdView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (listener != null) listener.onVideoClickClose();
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }
}
