/*
 * Wraps the Adjust attribution SDK behind static calls. init stores the context and starts event
 * logging; when an app token is given, it also starts Adjust in sandbox or production mode, chosen
 * by the debug flag in SdkPrefs. An attribution listener saves the reported network and the first
 * non-organic network into preferences, forwards the attribution to one optional listener and logs
 * its fields as an event. Callers register event tokens with setTrackEventTokenMap and then track
 * events by key. init must run first, because the getters and the tracking calls read the context
 * that AdjustStore holds.
 */
package com.appsflyer;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.appsflyer.events.Events;

import java.util.HashMap;
import java.util.Map;

import app.state.AdjustStore;
import app.state.SdkPrefs;

public class AdjustSdk {
    private static final String TAG = "appsflyer_AdjustSdk";

    /**
     * Holds at most one listener, which receives each attribution after the preferences are
     * updated; a new call replaces the old one, and null turns forwarding off.
     */
    private static OnAttributionChangedListener onAttributionChangedListener;

    /**
     * Last network reported by an attribution callback, or an empty string before the first one.
     */
    public static String getAdjustNetwork() {
        return SdkPrefs.getString(AdjustStore.getAppContext(), "KEY_ADJUST_NETWORK", "");
    }

    /**
     * First network other than organic that was ever reported; the listener writes it only while
     * the stored value is empty, so it is kept once set.
     */
    public static String getAdjustNoOrganicNetwork() {
        return SdkPrefs.getString(AdjustStore.getAppContext(), "KEY_ADJUST_NO_ORGANIC_NETWORK", "");
    }

    /**
     * A null appToken skips starting Adjust, but the channel and version events below are still
     * logged.
     */
    public static void init(Application app, String appToken) {
        AdjustStore.setContext(app);
        Events.init(app);

        if (appToken != null) {
            boolean isDebug = SdkPrefs.isDebug(app);
            // The same debug flag also turns on verbose Adjust logging just below.
            String environment = isDebug ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
            AdjustConfig config = new AdjustConfig(app, appToken, environment);
            if (isDebug) {
                config.setLogLevel(LogLevel.VERBOSE);
            }
            config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
                @Override
                public void onAttributionChanged(AdjustAttribution attribution) {
                    // stat
                    try {
                        // The network is stored only when non-empty, so an empty update keeps the
                        // earlier value. Example: reports of Organic, then NetA, then NetB leave
                        // NetB as the network and NetA as the first non-organic one.
                        if (!TextUtils.isEmpty(attribution.network)) {
                            Log.v(TAG, "adjust_onAttributionChanged: " + attribution.network);
                            SdkPrefs.putString(AdjustStore.getAppContext(), "KEY_ADJUST_NETWORK", attribution.network);

                            // Lower-casing makes the organic check ignore case, so Organic and
                            // ORGANIC both match; the stored value keeps its original casing.
                            String network = attribution.network.toLowerCase();
                            if (!TextUtils.isEmpty(network) && !TextUtils.equals(network, "organic")
                                    && TextUtils.isEmpty(SdkPrefs.getString(AdjustStore.getAppContext(), "KEY_ADJUST_NO_ORGANIC_NETWORK", ""))) {
                                SdkPrefs.putString(AdjustStore.getAppContext(), "KEY_ADJUST_NO_ORGANIC_NETWORK", attribution.network);
                                Events.logUserStatus("SdkChannel", attribution.network, true);
                            }
                        }

                        // This sits in the same try as the preference writes, so an exception
                        // there also skips the forwarded callback.
                        if (onAttributionChangedListener != null) {
                            onAttributionChangedListener.onAttributionChanged(attribution);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A separate try lets the attribution event be logged even if the block above
                    // threw; fields that are null go into the map as null.
                    try {
                        Map<String, Object> itemMap = new HashMap<>();
                        itemMap.put("trackerToken", attribution.trackerToken);
                        itemMap.put("trackerName", attribution.trackerName);
                        itemMap.put("network", attribution.network);
                        itemMap.put("campaign", attribution.campaign);
                        itemMap.put("adgroup", attribution.adgroup);
                        itemMap.put("creative", attribution.creative);
                        itemMap.put("clickLabel", attribution.clickLabel);
                        itemMap.put("adid", attribution.adid);
                        itemMap.put("costType", attribution.costType);
                        itemMap.put("costAmount", attribution.costAmount);
                        itemMap.put("costCurrency", attribution.costCurrency);
                        Events.log("adjust_attribution", itemMap, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Attribution callbacks can only arrive after this call starts Adjust with the config.
            Adjust.onCreate(config);
        }
        Log.v(TAG, "adjust_version: 1.0.22");

        // stat
        String noOrganicNetwork = getAdjustNoOrganicNetwork();
        // On later launches the stored first non-organic network is reported again as the
        // SdkChannel user status; otherwise the current attribution is used if one is already
        // known, and organic is skipped.
        if (!TextUtils.isEmpty(noOrganicNetwork)) {
            Events.logUserStatus("SdkChannel", noOrganicNetwork, true);
        } else {
            try {
                AdjustAttribution attr = Adjust.getAttribution();
                String network = "";
                // A null attribution leaves the network empty, so nothing is logged.
                if (attr != null) {
                    network = attr.network;
                }
                Log.v(TAG, "adjust_onAttribution: " + network);
                if (!TextUtils.isEmpty(network)) {
                    String net = network.toLowerCase();
                    if (!TextUtils.equals(net, "organic")) {
                        Events.logUserStatus("SdkChannel", network, true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Records this wrapper's version and the Adjust SDK's version as two separate
        // newbyear_lib_ver events.
        Events.log("newbyear_lib_ver", new HashMap<String, Object>() {
            {
                put("name", "marketing_adjust");
                put("value", "1.0.22");
            }
        });
        Events.log("newbyear_lib_ver", new HashMap<String, Object>() {
            {
                put("name", "adjust");
                put("value", Adjust.getSdkVersion());
            }
        });
    }

    /**
     * onPause and onResume forward the activity lifecycle to Adjust, so callers must invoke them
     * from their own lifecycle callbacks.
     */
    public static void onPause() {
        Adjust.onPause();
    }

    public static void onResume() {
        Adjust.onResume();
    }

    public static void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        onAttributionChangedListener = listener;
    }

    public static void setTrackEventTokenMap(Map<String, String> map) {
        // A null argument is replaced by an empty map before it is saved.
        AdjustStore.saveEventTokens(map == null ? new HashMap<String, String>() : map);
    }

    /**
     * Revenue is attached only when rev is zero or more and a currency is given; the overloads
     * pass -1.0 to mean no revenue. Example: rev 1.99 with USD sets revenue, while rev 1.99 with a
     * null currency tracks the event without it. Returns true once the event is handed to Adjust.
     */
    private static boolean trackEvent(String key, String token, double rev, String currency, String orderId) {
        AdjustEvent event = new AdjustEvent(token);
        if (rev >= 0.0 && !TextUtils.isEmpty(currency)) {
            event.setRevenue(rev, currency);
        }

        if (!TextUtils.isEmpty(orderId)) {
            event.setOrderId(orderId);
        }

        Adjust.trackEvent(event);
        // The debug check reads the context from AdjustStore, so this needs init to have run.
        if (SdkPrefs.isDebug(AdjustStore.getAppContext())) {
            Log.v(TAG, "trackEvent: k--v:" + key + "--" + token + " rev:" + rev + " currency:" + currency + " orderId:" + orderId);
        }
        return true;
    }

    public static boolean trackEventByEventKey(String key) {
        // Tracks with no revenue and no order id.
        return trackEventByEventKey(key, -1.0, null, null);
    }

    public static boolean trackEventByEventKey(String key, double rev, String currency) {
        return trackEventByEventKey(key, rev, currency, null);
    }

    /**
     * Returns false and logs at info level when the key has no token in the map given to
     * setTrackEventTokenMap.
     */
    public static boolean trackEventByEventKey(String key, double rev, String currency, String orderId) {
        if (AdjustStore.getEventTokens().containsKey(key)) {
            String token = AdjustStore.getEventTokens().get(key);
            return trackEvent(key, token, rev, currency, orderId);
        } else {
            Log.i(TAG, "no token by key: " + key);
        }
        return false;
    }

    public static boolean trackEventByInternalKey(String key) {
        return trackEventByInternalKey(key, -1.0, null, null);
    }

    public static boolean trackEventByInternalKey(String key, double rev, String currency) {
        return trackEventByInternalKey(key, rev, currency, null);
    }

    /**
     * Uses the same lookup and tracking as trackEventByEventKey; the only difference is that a
     * missing key is logged at debug level.
     */
    public static boolean trackEventByInternalKey(String key, double rev, String currency, String orderId) {
        if (AdjustStore.getEventTokens().containsKey(key)) {
            String token = AdjustStore.getEventTokens().get(key);
            return trackEvent(key, token, rev, currency, orderId);
        } else {
            Log.d(TAG, "no token by key: " + key);
        }
        return false;
    }
}
