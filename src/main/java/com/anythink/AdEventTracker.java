/*
 * Static helpers that turn one ad event from the wrappers into several analytics reports.
 * trackAdEvent maps the MAX network name to a short source name, logs the event through
 * Events.logAd, then calls reportEvent, which builds an event name from format and event type.
 * That name goes to AdjustSdk.trackEventByInternalKey and, by reflection, to Umeng's
 * MobclickAgent.onEvent with the source name. Each of the two reports in reportEvent has its own
 * try, so a failure in one is printed and does not stop the other.
 */
package com.anythink;

import android.content.Context;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.appsflyer.AdjustSdk;
import com.appsflyer.events.Events;

import com.appsflyer.events.AppContext;

import java.lang.reflect.InvocationTargetException;

public class AdEventTracker {

    // 事件类型

    /**
     * impression（展示完成）
     */
    public static final String EVENT_IMPRESSION = "impression";

    /**
     * click（点击广告）
     */
    public static final String EVENT_CLICK = "click";

    /**
     * revenue（上报有效营收）
     */
    public static final String  EVENT_REVENUE = "revenue";

    // 广告类型

    /**
     * banner（横幅广告）
     */
    public static final String FORMAT_BANNER = "banner";

    /**
     * interstitial（插屏广告）
     */
    public static final String FORMAT_INTERSTITIAL = "interstitial";

    /**
     * video（激励视频广告）
     */
    public static final String FORMAT_VIDEO = "video";

    /**
     * 转换广告平台名称，未知平台原样返回
     */
    public static String mapNetworkName(String networkName) {
        // String switch: matches are exact and case-sensitive, and a null name throws
        // NullPointerException. Example: "Google AdMob" gives "admob", while "Google admob" is
        // logged as unknown and returned unchanged; the Ogury case expects thin spaces around the
        // hyphen, so ordinary spaces fall to default.
        switch (networkName) {
            case "AdColony":
                return "adcolony";
            case "Chartboost":
                return "chartboost";
            case "Facebook":
                return "facebook";
            case "Fyber Marketplace":
                return "fyber";
            case "Ogury\u2009-\u2009Presage":
                return "ogury_presage";
            case "Smaato":
                return "smaato";
            case "Snap":
                return "snap";
            case "Tapjoy":
                return "tapjoy";
            case "Unity Ads":
                return "unity";
            case "Vungle":
                return "vungle";
            case "Yandex":
                return "yandex";
            case "Maio":
                return "maio";
            case "myTarget":
                return "mytarget";
            case "Mintegral":
                return "mintegral";
            case "Google Ad Manager":
                return "ad_manager";
            case "InMobi":
                return "inmobi";
            case "AppLovin":
                return "applovin";
            case "Nend":
                return "nend";
            case "LINE":
                return "line";
            case "Google AdMob":
                return "admob";
            case "Verizon":
                return "verizon";
            case "Pangle":
                return "pangle";
            case "IronSource":
                return "iron_source";
            case "HyprMX":
                return "hyprmx";
            default:
                Log.e("appsflyer_AdNetworkUtil", "max-未知广告平台:" + networkName);
                return networkName;
        }
    }

    public static void trackAdEvent(String event, String maxFormat, MaxAd ad) {
        // Computed once and used for both the Events log and reportEvent; Events.logAd is outside
        // any try, so an exception there reaches the wrapper's callback and skips reportEvent.
        String mediaSource = mapNetworkName(ad.getNetworkName());

        // AppsFlyer打点
        Events.logAd(
                "applovin",
                maxFormat,
                ad.getAdUnitId(),
                "default",
                event,
                ad.getRevenue(),
                "max",
                ad.getAdUnitId(),
                mediaSource,
                ad.getCreativeId()
        );

        // 上报广告事件，事件名规则：广告格式_sdk_事件
        reportEvent(maxFormat, event, mediaSource);
    }

    private static void reportEvent(String maxFormat, String event, String mediaSource) {
        noteEvent(event, maxFormat);
        // Example: format "banner" and event "click" give "banner_sdk_click".
        String AdsEventName = maxFormat + "_sdk_" + event;

        try {
            // Exceptions are printed and ignored so the Umeng report below still runs.
            AdjustSdk.trackEventByInternalKey(AdsEventName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**
         * 通过反射调用友盟，避免类找不到引起的问题
         */
        try {
            // Reflection lets this run without Umeng on the classpath; a missing class is printed
            // and the event is simply not sent there. onEvent is invoked as a static method with
            // the app context, event name and source name.
            Class<?> clzz = Class.forName("com.umeng.analytics.MobclickAgent");
            clzz.getMethod("onEvent", Context.class, String.class, String.class)
                    .invoke(null, AppContext.getContext(), AdsEventName, mediaSource);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void noteEvent(String event, String maxFormat) {
    }

}
