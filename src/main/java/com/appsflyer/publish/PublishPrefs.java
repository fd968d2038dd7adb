/*
 * Keeps ints in a private preferences file named after the package, and reads the debug flag and
 * the Umeng app key. Writes use commit, so they reach disk before putInt returns. A null context
 * makes putInt do nothing and getInt return its default.
 */
package com.appsflyer.publish;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Silences lint's warning about commit, which every write here uses.
 */
@SuppressLint("ApplySharedPref")
public class PublishPrefs {

    private static SharedPreferences getPrefs(Context context) {
        // The package name plus a fixed suffix, so each app gets its own file.
        return context.getSharedPreferences(context.getPackageName() + ".android_publish", Context.MODE_PRIVATE);
    }

    public static boolean isDebug(Context context) {
        return app.state.SdkPrefs.isDebug(context);
    }

    public static void putInt(Context context, String key, int value) {
        if (context == null) return;
        // commit blocks the caller until the write is stored.
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int def) {
        if (context == null) return def;
        return getPrefs(context).getInt(key, def);
    }

    /**
     * The Umeng app key from the manifest meta-data UMENG_APPKEY, "" when there is none.
     */
    public static String getAppKey(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String key = metaData == null ? null : metaData.getString("UMENG_APPKEY");
            return key == null ? "" : key;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
