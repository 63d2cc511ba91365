// Stand-in for the Baidu social share SDK's BaiduException. Not Baidu's code.
package com.baidu.cloudsdk;

public class BaiduException extends Exception {
}
