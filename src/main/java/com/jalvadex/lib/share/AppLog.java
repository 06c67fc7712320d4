package com.jalvadex.lib.share;

import android.util.Log;

import com.jalvadex.lib.AppConstants;

/**
 * The app's log; debug lines are written only in debug mode.
 */
public class AppLog {

    private static final String tag = "AppLog";

    public static void debug(String msg) {
        if (AppConstants.debugMode) {
            Log.d(tag, msg);
        }
    }

    public static void info(String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

}
