/*
 * Thin wrappers over android.util.Log that write nothing while the public DEBUG flag is false. The
 * tag is the simple class name, the runtime class of the object for d, or the raw string.
 */
package com.branonor.ppme.app.util;

import android.util.Log;

public final class Logger {

    /**
     * Mutable at run time, so any caller can switch all logging on or off.
     */
    public static boolean DEBUG = true;

    public static void d(Object logee, String log) {
        if (DEBUG)
            Log.d(logee.getClass().getSimpleName(), log);
    }

    /**
     * Passes the text "null" instead of a null message.
     */
    public static void e(Class logee, String log) {
        if (DEBUG)
            Log.e(logee.getSimpleName(), log == null ? "null" :  log);
    }

    public static void i(Class logee, String log) {
        if (DEBUG)
            Log.i(logee.getSimpleName(), log);
    }

    public static void i(String logee, String log) {
        if (DEBUG)
            Log.i(logee, log);
    }

    public static void v(Class logee, String log) {
        if (DEBUG)
            Log.v(logee.getSimpleName(), log);
    }

    public static void w(Class logee, String log) {
        if (DEBUG)
            Log.w(logee.getSimpleName(), log);
    }

}
