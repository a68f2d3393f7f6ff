/*
 * Sends errors with their stack traces to Android's log under one fixed tag.
 */
package org.telegram.messenger;

import android.util.Log;

/**
 * Writes errors to the system log.
 */
public class FileLog {
    private static final String TAG = "tmessages";

    public static void e(Throwable e) {
        Log.e(TAG, "", e);
    }

    public static void e(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
