// Stand-in for Baidu's statistics service StatService: only logs each call. Not Baidu's code.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/**
 * Each call only writes a debug log line. The real StatService reports events to Baidu's
 * statistics service.
 */
public class StatService {
    private static final String TAG = "StatService";

    public static void onEvent(Context context, String id, String label, int count) {
        Log.d(TAG, "event " + id + " " + label + " " + count);
    }

    public static void onEventStart(Context context, String id, String label) {
        Log.d(TAG, "event start " + id + " " + label);
    }

    public static void onEventEnd(Context context, String id, String label) {
        Log.d(TAG, "event end " + id + " " + label);
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context);
    }
}
