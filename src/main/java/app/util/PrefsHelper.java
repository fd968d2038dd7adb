/*
 * Static typed getters and putters over the app's default SharedPreferences. Writes use apply, so
 * memory updates at once and the disk write happens in the background. relaxReflectionAccess finds
 * VMRuntime and its exemption method through reflection and calls it with one argument.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.reflect.Method;

/**
 * The app's default SharedPreferences. A get answers the caller's default when the stored value
 * has another type.
 */
public class PrefsHelper {

    /**
     * Looked up on every call, so callers hold no preferences object of their own.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key, String defValue) {
        try {
            // For example, an int stored under this key gives defValue instead of a
            // ClassCastException.
            return prefs(context).getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Writes through putString; the two names behave the same.
     */
    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        try {
            return prefs(context).getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        try {
            return prefs(context).getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Exempts the app from the hidden-API checks through dalvik.system.VMRuntime; failures are
     * ignored.
     */
    public static void relaxReflectionAccess() {
        try {
            // The Class methods forName and getDeclaredMethod are fetched reflectively, and the
            // VMRuntime lookups go through them.
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            Class<?> vmRuntimeClass = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
            // The null stands for getRuntime's empty parameter list.
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", null);
            Method setExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "setHiddenApiExemptions", new Class[] {String[].class});
            Object runtime = getRuntime.invoke(null);
            // The String array is wrapped in an Object array so that invoke passes it as one
            // argument rather than spreading it.
            setExemptions.invoke(runtime, new Object[] {new String[] {"L"}});
        } catch (Throwable e) {
            // not needed where the checks do not exist
        }
    }
}
