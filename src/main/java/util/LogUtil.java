/*
 * Writes verbose log lines under a single tag, only after init has turned logging on. Before that,
 * every call does nothing.
 */
package util;

import android.util.Log;

public class LogUtil {
    private static String tag = "";
    private static boolean enabled;

    public static void init(String logTag, boolean enable) {
        tag = logTag;
        enabled = enable;
    }

    public static void v(String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }
}
