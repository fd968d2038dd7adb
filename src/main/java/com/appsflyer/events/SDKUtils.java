/*
 * Reads the uid that login stored, or "" if none is stored.
 */
package com.appsflyer.events;

public class SDKUtils {
    public static String getUid() {
        return SdkPrefs.getString(AppContext.getContext(), "KEY_UID", "");
    }
}
