/*
 * Fetches the install referrer once through the Play Install Referrer client, then reports
 * selected query parameters from it to analytics, stores a shortened copy in preferences and hands
 * it to a pending NetworkMonitor listener. init opens the connection, and the listener's setup
 * callback reads the referrer and calls reportReferrer. Disconnects re-run init, first at once and
 * later on a 180 second timer, until the shared static retry counter reaches its limits. The
 * handled flag and retry counter are static, so they are shared across every init call in the
 * process.
 */
package com.lannorio.merge.sink;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import strings.StringDecoder;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import netmonitor.NetworkMonitor;
import app.util.AnalyticsHelper;
import app.util.PrefsHelper;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 通过 InstallReferrerClient 获取 referrer
 *
 */
public class InstallReferrerTracker {

    /**
     * Log tag used by trackReferrerParams; the other log calls decode their own tag.
     */
    public static String TAG = StringDecoder.decode(new byte[]{}, "");

    private InstallReferrerClient referrerClient;
    private Runnable retryRunnable = null;
    /**
     * Set once a non-empty referrer has been reported; after that, disconnects no longer trigger
     * immediate retries.
     */
    private static boolean referrerHandled = false;
    /**
     * Counts disconnects across all connection attempts: below 100 (while unhandled) a retry
     * happens at once, and from 120 retries stop.
     */
    private static int retryCount = 0;
    /**
     * Created when the class loads, so it is bound to that thread's Looper; delayed retries run on
     * that thread.
     */
    private static final Handler retryHandler = new Handler();

    // 单例
    private static class InstanceHolder {
        private static final InstallReferrerTracker INSTANCE = new InstallReferrerTracker();
    }
    public static InstallReferrerTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }
    private InstallReferrerTracker() {
    }

    /** 受限的 Context 不上报 */
    public void init(final Context context) {
        if (context.isRestricted()) {//受限的 Context 不上报
            return;
        }
        // A new client is built on every call, including retries, and always from the application
        // context so the activity is not held.
        referrerClient = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        try {
                            final ReferrerDetails response = referrerClient.getInstallReferrer();
                            // A referrer with neither timestamp set is ignored; break only leaves
                            // the switch, so the connection is still ended below.
                            if (response.getInstallBeginTimestampSeconds() <= 0 && response.getReferrerClickTimestampSeconds() <= 0) {
                                break;
                            }
                            final String referrer = response.getInstallReferrer();
                            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + referrer);
                            if (!TextUtils.isEmpty(referrer)) {
                                reportReferrer(context.getApplicationContext(), referrer);
                                // Marked handled only for a non-empty referrer; an empty one
                                // leaves retries active.
                                referrerHandled = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        //不支持的 ReferrerAPI
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        // 不可用的Referrer SRV API
                        break;
                }
                // Reached after every response code, so each setup attempt closes its connection
                // whatever the outcome.
                if(referrerClient != null) {
                    referrerClient.endConnection();
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                if(referrerClient != null) {
                    referrerClient.endConnection();
                }
                // Example: after 100 unhandled disconnects the count is 100, so the next one takes
                // the delayed branch; delayed retries then continue until the count reaches 120.
                if(!referrerHandled && retryCount < 100) {
                    retryCount++;
                    init(context.getApplicationContext());
                }else{
                    retryCount++;
                    // Once the limit is reached, any pending delayed retry is cancelled and
                    // nothing more is scheduled.
                    if(retryCount >= 120){
                        if (retryRunnable != null) {
                            retryHandler.removeCallbacks(retryRunnable);
                            retryRunnable = null;
                        }
                        return;
                    }
                    // One Runnable is reused, so removeCallbacks above can cancel whichever retry
                    // is pending.
                    if (retryRunnable == null) {
                        retryRunnable = new Runnable() {
                            @Override
                            public void run() {
                                init(context.getApplicationContext());
                            }
                        };
                    }
                    retryHandler.postDelayed(retryRunnable, 180*1000);
                }
            }
        });
    }

    private void reportReferrer(Context context, String referrer){
        // Analytics receives the full referrer; only the stored and forwarded copy is shortened.
        trackReferrerParams(context, referrer);
        // Caps the stored value at 1024 characters; a 1500-character referrer keeps its first
        // 1024.
        if (referrer.length() > 1024) {
            referrer = referrer.substring(0,1024);
        }
        PrefsHelper.saveString(context, StringDecoder.decode(new byte[]{}, ""), referrer);
        // The listener is called at most once and then cleared, so a later report does not notify
        // it again.
        if(NetworkMonitor.pendingListener != null) {
            NetworkMonitor.pendingListener.onReferrer(referrer);
            NetworkMonitor.pendingListener = null;
        }
    }

    /** 从referrer中提取关键参数并上报 */
    private void trackReferrerParams(Context context, String referrer) {
        // The referrer is appended to a decoded prefix and parsed as a Uri, whose query parameters
        // are then looked up by the listed keys.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, "") + referrer);
        List<String> params = Arrays.asList(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // LinkedHashMap keeps the order of the key list; keys whose value is missing or empty are
        // simply absent.
        Map<String, String> props = new LinkedHashMap<>();
        for (String key : params) {
            putQueryParam(uri, key, props);
        }
        for (Map.Entry<String, String> entry : props.entrySet()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + entry.getKey() + StringDecoder.decode(new byte[]{}, "") + entry.getValue());
        }
        AnalyticsHelper.onEvent(context, StringDecoder.decode(new byte[]{}, ""), props);
    }

    private void putQueryParam(Uri uri, String key, Map<String, String> props) {
        String value = uri.getQueryParameter(key);
        if (!TextUtils.isEmpty(value)) {
            props.put(key, value);
        }
    }
}
