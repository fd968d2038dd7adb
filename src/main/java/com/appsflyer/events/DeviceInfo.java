package com.appsflyer.events;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 获取应用的 versionCode 和 versionName，并判断应用是否处于调试状态
 */

class DeviceInfo {

    /* VersionName*/

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }


    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // getLongVersionCode exists only from API 28.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The long value carries the major version in its high 32 bits; the low 32 bits
                // are the version code.
                versionCode = (int) getPackageInfo(context).getLongVersionCode();
            } else {
                versionCode = Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
            }
        } catch (Exception e) {
        }
        return versionCode;
    }

    /**
     * 软件包信息
     * @param context
     * @return
     */
    public static PackageInfo getPackageInfo(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        // getPackageName()是你当前类的包名，0代表是获取版本信息

        try {
            // Flags 0 request no extra fields beyond the basic package data.
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // For a missing package, the method returns null.
            e.printStackTrace();
        }
        return packInfo;
    }

    /**
     * 判断app是否处于调试状态 返回
     * @param context
     * @return
     */
    public static boolean isDebuggable(Context context){
        // True only when the manifest marks the app debuggable.
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

}
