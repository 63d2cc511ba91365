// Stand-in for the Baidu social share SDK's SocialConfig: a fixed local client id, no sign-in. Not Baidu's code.
package com.baidu.cloudsdk.social.oauth;

import android.content.Context;

import com.baidu.cloudsdk.social.core.MediaType;

public class SocialConfig {
    private static final SocialConfig INSTANCE = new SocialConfig();

    public static SocialConfig getInstance(Context context) {
        return INSTANCE;
    }

    public String getClientId(MediaType type) {
        return "local-share-client";
    }
}
