// Stand-in for Umeng analytics: an analytics service whose served SDK does not load under Robolectric; it logs and keeps each call.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.UUID;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String umid;

    /**
     * Only records the call, while Umeng starts its analytics here.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        MobclickAgent.record("init " + appKey + " " + channel + " " + deviceType);
    }

    public static void setEncryptEnabled(boolean enabled) {
        MobclickAgent.record("setEncryptEnabled " + enabled);
    }

    public static void setLogEnabled(boolean enabled) {
        MobclickAgent.record("setLogEnabled " + enabled);
    }

    /** The device id, made on first use and kept. */
    public static synchronized String getUMIDString(Context context) {
        if (umid == null) {
            umid = UUID.randomUUID().toString().replace("-", "");
        }
        return umid;
    }
}
