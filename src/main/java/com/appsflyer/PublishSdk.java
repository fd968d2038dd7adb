/*
 * Starts Umeng analytics and reports errors through it. init reads the debug flag and stores the
 * context. If an app key is given, it configures Umeng and passes the device locale as the
 * channel. It then starts event logging, resets the last reported error and logs its version.
 * onPause and onResume forward to MobclickAgent, and reportError suppresses an immediate repeat of
 * the same message.
 */
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.events.Events;
import com.appsflyer.events.AppContext;
import com.appsflyer.publish.PublishPrefs;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

public class PublishSdk {
    private static final String TAG = "appsflyer_PublishSdk";

    public static void init(Application app, String appKey) {
        boolean isDebug = PublishPrefs.isDebug(app);
        AppContext.setContext(app);

        if (appKey != null) {
            String loc = null;
            // Each step is null-checked; a missing or empty locale is passed as null.
            if (app.getResources()!=null && app.getResources().getConfiguration()!=null && app.getResources().getConfiguration().locale!=null){
                loc = app.getResources().getConfiguration().locale.toString();
            }
            UMConfigure.init(app, appKey, TextUtils.isEmpty(loc) ? null : loc,
                    UMConfigure.DEVICE_TYPE_PHONE,null);
            // Encryption is always on, while logging follows the debug flag.
            UMConfigure.setEncryptEnabled(true);
            UMConfigure.setLogEnabled(isDebug);
            MobclickAgent.setScenarioType(app, MobclickAgent.EScenarioType.E_UM_NORMAL);
        }

        Events.init(app);
        // Resetting the stored hash to 0 lets the first error of each launch be reported even if
        // it matches the last one from the previous run.
        PublishPrefs.putInt(app, "KEY_REPORT_ERROR", 0);

        Log.v(TAG, "publish_version: 2.0.7");
        Events.log("newbyear_lib_ver", new HashMap<String, Object>() {
            {
                put("name", "publish");
                put("value", "2.0.7");
            }
        });
    }

    public static void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    public static void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void reportError(String msg) {
        // Skip reporting when the same error was the last one reported
        int code = (PublishPrefs.getAppKey(AppContext.getContext()) + msg).hashCode();
        int last = PublishPrefs.getInt(AppContext.getContext(), "KEY_REPORT_ERROR", 0);
        // Only the latest hash is kept: reporting X twice in a row sends it once, while X, Y, X
        // sends all three.
        if (code != last) {
            MobclickAgent.reportError(AppContext.getContext(), msg);
            PublishPrefs.putInt(AppContext.getContext(), "KEY_REPORT_ERROR", code);
        }
    }
}
