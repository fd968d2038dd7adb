/*
 * Wraps one SharedPreferences file, named after the package with ".android_core" appended, behind
 * long and string accessors that tolerate a null Context. Writes use commit, which blocks until
 * the value is saved, and the lint suppression accepts that. Also gives the current time in
 * seconds and the stored session time.
 */
package com.appsflyer.events;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint("ApplySharedPref")
public class SdkPrefs {

    /**
     * The session time that SessionTracker keeps for the current session. */
    public static final String KEY_SESSION_TIME = "KEY_SESSION_TIME";

    /**
     * SDK 使用的首选项存储 */
    private static SharedPreferences prefs;

    /**
     * Synchronized, lazy opening: the first non-null Context fixes the file, and later contexts
     * are ignored.
     */
    private static synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName() + ".android_core", Context.MODE_PRIVATE);
        }

        return prefs;
    }

    /**
     * 保存一个long型值
     */
    public static void putLong(Context context, String key, long value) {
        // A null context drops the write silently.
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putLong(key, value).commit();
    }
    /**
     * 读取一个long型值
     */
    public static long getLong(Context context, String key, long defValue) {
        // A null context yields the caller's default without touching storage.
        if (context == null) {
            return defValue;
        }
        return getPrefs(context).getLong(key, defValue);
    }

    /**
     * 保存一个字符串值。*/
    public static void putString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putString(key, value).commit();
    }

    /**
     * 读取一个字符串值
     */
    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getPrefs(context).getString(key, defaultValue);
    }

    /**
     * 获取现在的时间 秒
     */

    public static int nowSeconds() {
        // Integer division drops the milliseconds: 1700000000999 ms becomes 1700000000.
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * The session time of the current session in seconds, 0 before any session.
     */
    public static int getSessionTime() {
        // Narrows the stored long to int, and returns 0 when nothing is stored or the context is
        // null.
        return (int) getLong(AppContext.getContext(), KEY_SESSION_TIME, 0);
    }

}
