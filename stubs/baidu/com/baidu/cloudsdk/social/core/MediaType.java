// Stand-in for the Baidu social share SDK's MediaType. Not Baidu's code.
package com.baidu.cloudsdk.social.core;

public enum MediaType {
    BAIDU
}
