// Stand-in for the Baidu social share SDK's ShareContent. Not Baidu's code.
package com.baidu.cloudsdk.social.share;

import android.net.Uri;

public class ShareContent {
    private final String title, content, linkUrl;
    private final Uri imageUri;

    public ShareContent(String title, String content, String linkUrl, Uri imageUri) {
        this.title = title;
        this.content = content;
        this.linkUrl = linkUrl;
        this.imageUri = imageUri;
    }

    public String getTitle() { return title; }

    public String getContent() { return content; }

    public String getLinkUrl() { return linkUrl; }

    public Uri getImageUri() { return imageUri; }
}
