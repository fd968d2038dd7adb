/*
 * Static helpers over one SharedPreferences file named from the package name plus a fixed suffix,
 * opened lazily and cached for the process; a null context makes putString a no-op and getString
 * return the default.
 */
package app.state;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

@SuppressLint("ApplySharedPref")
public class SdkPrefs
{
    private static SharedPreferences mPref = null;

    /**
     * Synchronized so concurrent first calls open the file once; later calls ignore their context.
     */
    private static synchronized SharedPreferences getPrefs(Context context) {
        if (mPref == null) {
            mPref = context.getSharedPreferences(context.getPackageName() + ".android_adjust"
                    , Context.MODE_PRIVATE);
        }

        return mPref;
    }

    //Utils on below here

    public static boolean isDebug(Context context) {
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static void putString(Context context, String key, String value) {
        if (context == null) return;
        // commit writes synchronously; its boolean result is not checked.
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String def) {
        if (context == null) return def;
        return getPrefs(context).getString(key, def);
    }

}
