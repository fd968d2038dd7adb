/*
 * Sets up AppLovin MAX mediation. init stores the context, starts event logging, gives the
 * rewarded, interstitial and banner singletons their unit ids and logs the versions of the bundled
 * ad network SDKs. initSdk is called later with an Activity; it starts AppLovin and attaches the
 * user id from SDKUtils, polling for that id on the AppContext handler if it is not ready yet.
 * init must run first, because the retry uses the context and handler held by AppContext.
 */
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.appsflyer.ad.AppsFlyerBanner;
import com.appsflyer.ad.AppsFlyerInterstitial;
import com.appsflyer.ad.AppsFlyerRewarded;
import com.appsflyer.events.Events;
import com.appsflyer.events.SDKUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chartboost.sdk.Chartboost;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;

import app.state.SdkPrefs;
import com.appsflyer.events.AppContext;

import java.util.HashMap;
import java.util.Map;

public class MediationSdk {
    private static final String TAG = "appsflyer_MediationSdk";

    public static void init(Application app, Map<String, String> map) {
        // A missing key yields null, and appId and appKey are passed on as null.
        String unitReward = map.get("MAX_UNIT_ID_REWARD");
        String unitInterstitial = map.get("MAX_UNIT_ID_INTERSTITIAL");
        String unitBanner = map.get("MAX_UNIT_ID_BANNER");
        init(app, unitReward, unitInterstitial, unitBanner, null, null);
    }

    public static void init(Application app, String unitReward, String unitInterstitial, String unitBanner, String appId, String appKey) {
        // Read before AppContext.setContext, so it depends only on app.
        boolean isDebug = SdkPrefs.isDebug(app);
        AppContext.setContext(app);
        Events.init(app);

        // The unit ids are set on the ad singletons here, before AppLovin itself is started in
        // initSdk.
        AppsFlyerRewarded.getInstance().setUnitId(unitReward);
        AppsFlyerInterstitial.getInstance().setUnitId(unitInterstitial);
        AppsFlyerBanner.getInstance().setUnitId(unitBanner);

        Log.v(TAG, "MediationSdk_version: max 1.0.39");
        if (isDebug) {
            Log.v(TAG, "ads: reward: " + unitReward + " interstitial: " + unitInterstitial + " banner: " + unitBanner + " appId: " + appId + " appKey: " + appKey);
            AppLovinSdk.getInstance(app).getSettings().setVerboseLogging(true);
        } else {
            // Outside debug only a prefix is logged: for an id longer than six characters, its
            // first five, so abcdef12 logs abcde; ids of six characters or fewer are not logged.
            if (!TextUtils.isEmpty(unitReward) && unitReward.length() > 6) {
                Log.v(TAG, "reward: " + unitReward.substring(0, 5));
            }
        }

        logVersion();
    }

    public static void initSdk(Activity activity) {
        try {
            // The mediation provider is set before initializeSdk is called.
            AppLovinSdk.getInstance(activity).setMediationProvider("max");
            AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                    Log.v(TAG, "onSdkInitialized...");
                }
            });

            // If the user id is not ready, the retry below is scheduled 2 seconds later.
            String userId = SDKUtils.getUid();
            if (!TextUtils.isEmpty(userId)) {
                Log.v(TAG, "init fetch User ID success...");
                AppLovinSdk.getInstance(activity).setUserIdentifier(userId);
            } else {
                // The attempt counter is static and never reset, so repeated initSdk calls share
                // the same limit.
                AppContext.getHandler().postDelayed(RUNNABLE, 2000);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Counts runs of RUNNABLE over the whole process.
     */
    private static int FETCH_UID_CNT;
    // Retries fetching the user id every 2 seconds, giving up after 8 attempts
    private static final Runnable RUNNABLE = new Runnable() {
        @Override
        public void run() {
            // The counter is raised before the check, so runs 1 to 7 try to fetch and the eighth
            // returns without fetching. Together with the first try in initSdk, that makes at most
            // eight fetches over about 14 seconds.
            FETCH_UID_CNT++;
            if (FETCH_UID_CNT >= 8) {
                return;
            }
            String userId = SDKUtils.getUid();
            if (!TextUtils.isEmpty(userId)) {
                Log.v(TAG, "fetch User ID success...");
                // Uses the application context from AppContext, because the Activity given to
                // initSdk is not kept.
                AppLovinSdk.getInstance(AppContext.getContext()).setUserIdentifier(userId);
            } else {
                AppContext.getHandler().postDelayed(RUNNABLE, 2000);
            }
        }
    };

    /**
     * Some versions are fixed strings and others are read from the SDKs at runtime; max and
     * applovin both report AppLovinSdk.VERSION.
     */
    private static void logVersion() {
        logVersion("mediation_max", "1.0.39");
        logVersion("max", AppLovinSdk.VERSION);
        logVersion("facebook", "6.8.0");
        logVersion("applovin", AppLovinSdk.VERSION);
        logVersion("mintegral", "MAL_15.7.21");
        logVersion("iron_source", IronSourceUtils.getSDKVersion());
        logVersion("unity", UnityAds.getVersion());
        logVersion("vungle", "6.10.2");
        logVersion("adcolony", AdColony.getSDKVersion());
        logVersion("fyber", InneractiveAdManager.getVersion());
        logVersion("tapjoy", Tapjoy.getVersion());
        logVersion("chartboost", Chartboost.getSDKVersion());
        logVersion("inmobi", InMobiSdk.getVersion());
        logVersion("pangle", TTAdSdk.getAdManager().getSDKVersion());
    }

    /**
     * Each call logs one newbyear_lib_ver event carrying the name and value.
     */
    private static void logVersion(final String name, final String value) {
        Events.log("newbyear_lib_ver", new HashMap<String, Object>() {
            {
                put("name", name);
                put("value", value);
            }
        });
    }

    public static void showMediationDebugger(Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }

    public static String mediationSdk() {
        return "MAX";
    }

    /**
     * These lifecycle hooks are kept for callers and do nothing in the MAX build.
     */
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
