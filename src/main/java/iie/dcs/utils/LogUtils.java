/*
 * Forwards error and info lines to android.util.Log, with tag and message unchanged.
 */
package iie.dcs.utils;

import android.util.Log;

/**
 * Writes the library's log lines through android.util.Log.
 */
public final class LogUtils {
    /**
     * Throws even when called through reflection, so no instance can be made.
     */
    private LogUtils() {
        throw new IllegalAccessError();
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
