/*
 * Debug logging switch: messages go to Log.d only while DEBUG is true, which is the default until
 * setDebug runs.
 */
package app.billing;

import android.util.Log;

class Logger {

    private static boolean DEBUG = true;

    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }

    public static void log(String tag, String msg) {
        if (!DEBUG) {
            return;
        }
        Log.d(tag, msg);

    }

}
