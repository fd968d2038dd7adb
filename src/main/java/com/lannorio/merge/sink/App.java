/*
 * Application entry point that wires app-wide services in onCreate: it wraps the default
 * uncaught-exception handler with a filter, routes launcher-page event values to MobclickAgent,
 * starts the flavor lifecycle listener, initializes logging, starts a background fetch of the
 * advertising id, then initializes the install-referrer tracker and the ad SDKs. The fetch thread
 * sets the static isfetchedIDFA flag when it ends, which AppActivity polls before moving on.
 * Resumed and paused callbacks are forwarded to the flavor listener; the other lifecycle callbacks
 * do nothing.
 */
package com.lannorio.merge.sink;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import ads.AdManager;
import analytics.events.EventValueListener;
import analytics.events.LauncherPageHelper;
import strings.StringDecoder;
import app.util.AnalyticsHelper;
import util.EventKeys;
import util.LogUtil;
import app.util.PrefsHelper;

import java.util.Map;

public class App
        extends MultiDexApplication
        implements Application.ActivityLifecycleCallbacks {

    /**
     * Assigned in onCreate so other code can reach the application statically; null before that.
     */
    public static App instance;
    private static Gson gson = new Gson();

    public static String UID = "";
    public static String INVITE_CODE = "";

    /**
     * volatile because the fetch thread writes it while AppActivity reads it on the main thread;
     * it becomes true whether the fetch succeeded or failed.
     */
    public static volatile boolean isfetchedIDFA = false;

    public static Gson getGson() {
        return gson;
    }


    private LifeCycleListener mLifeCycleListenerFlavor = new LifeCycleListenerFlavor();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so later steps, including the fetch thread's analytics
        // event that passes instance, see a non-null value.
        instance = this;

        // Any exception while installing the handler is swallowed so the rest of startup still
        // runs.
        fixGMSException();

        LauncherPageHelper.setListener(new EventValueListener() {
            @Override
            public void onEventValue(Context context, String s, Map<String, String> map, int i) {
                MobclickAgent.onEventValue(context, s, map, i);
            }
        });

        mLifeCycleListenerFlavor.init(this);
        // The flavor listener is initialized first, so it is ready by the time resumed and paused
        // callbacks are forwarded to it.
        registerActivityLifecycleCallbacks(this);
        LogUtil.init(StringDecoder.decode(new byte[]{}, ""), AppConfig.isAlternateMode());

        PrefsHelper.relaxReflectionAccess();

        // Runs on its own thread because AdvertisingIdClient.getAdvertisingIdInfo may not be
        // called on the main thread; onCreate returns without waiting.
        fetchIDFA();

        InstallReferrerTracker.getInstance().init(this);

        AdManager.getInstance().initSdks(this);
    }

    private void fixGMSException() {
        try {
            handleGMSException();
        } catch (Exception e) {
        }
    }

    private void handleGMSException() {
        // Captures the handler in place at this moment; matching throwables stop in the new
        // handler, all others are passed on to this one.
        Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                if (isGMSException(thread, throwable)) return;
                previousHandler.uncaughtException(thread, throwable);
            }
        });
    }

    /**
     * Use it to classify whether the expected exception type occurs.
     */
    private boolean isGMSException(Thread thread, Throwable throwable) {
        if (throwable == null) return false;
        // Throwables on the thread with id 1, the Android main thread, are never matched, so
        // main-thread crashes always reach the previous handler.
        if (thread.getId() == 1) return false;

        // A match needs both the first stack frame's text and the message to contain their decoded
        // strings; an empty stack trace or a null message means no match.
        if (throwable.getStackTrace() != null && throwable.getStackTrace().length > 0) {
            if (throwable.getStackTrace()[0].toString().contains(StringDecoder.decode(new byte[]{}, ""))
                    && throwable.getMessage() != null
                    && throwable.getMessage().contains(StringDecoder.decode(new byte[]{}, ""))) {
                return true;
            }
        }

        return false;
    }

    private void fetchIDFA() {
        new Thread() {
            @Override
            public void run() {
                // Stays false when the id is empty or the call throws, so the analytics event then
                // reports "false".
                boolean result = false;

                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.this);
                    final String id = adInfo.getId();

                    if (!TextUtils.isEmpty(id)) {
                        PrefsHelper.saveString(App.this, StringDecoder.decode(new byte[]{}, ""), id);
                        result = true;
                    }

                    Log.d(StringDecoder.decode(new byte[]{}, ""), id);
                } catch (Exception e) {

                }

                // Set after the attempt whatever its outcome, so AppActivity's wait ends even when
                // no id could be read.
                isfetchedIDFA = true;

                AnalyticsHelper.onEvent(instance, EventKeys.ID_FETCH_RESULT, "" + result);
            }
        }.start();
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mLifeCycleListenerFlavor.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mLifeCycleListenerFlavor.onActivityPaused(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }
}
