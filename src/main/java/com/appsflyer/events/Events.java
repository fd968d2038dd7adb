/*
 * Static entry point that turns app calls into typed event records and hands them to one
 * ReportSocket. init(Application) stores the context and starts a SessionTracker. The tracker's
 * callbacks report session length to the analytics agent and as an "app_game_time" event, and pass
 * keep-alive and pause on to the socket. init then builds the socket and logs the library version
 * and a launch event. Each log method returns with an error log until that socket exists, so init
 * must run first. Several then drop empty names, some pass the event through FilterManager, and
 * all send an EventData subtype through reportEvent with a type string and an immediately flag.
 */
package com.appsflyer.events;

import records.AdEventRecord;
import records.EventData;
import records.JsonEventRecord;
import records.NormalEventRecord;
import records.NormalStringEventRecord;
import records.UserEventRecord;
import records.UserStatusEventRecord;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AdjustSdk;
import com.appsflyer.LogTools;
import com.umeng.analytics.MobclickAgent;

import filter.FilterManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import session.SessionListener;
import session.SessionTracker;

/**
 * 事件日志打点入口，使用前需先调用 init
 */

public class Events {

    private static String TAG = "appsflyer_events";

    /**
     * Built once by init; while null it serves as the "not initialised" flag that every public
     * entry checks before doing anything.
     */
    private static ReportSocket eventReport;

    public static void init() {
    }

    /**
     * The context is replaced on every call, but everything after the null check runs only on the
     * first call that gets a socket built, because eventReport is assigned further down.
     */
    public static void init(Application application) {
        AppContext.setContext(application);

        if (eventReport != null) {
            return;
        }
        //输出一条log，记录当前SDK版本信息
        Log.v(TAG, "init core_version: 2.0.68");
        // Stored in milliseconds, unlike the whole seconds that SdkPrefs.nowSeconds gives.
        SdkPrefs.putLong(AppContext.getContext(), "KEY_APP_PAUSE_TIME",
                System.currentTimeMillis());
        try {
            // 管理app生命周期，统计会话时长
            SessionTracker sessionTracker = new SessionTracker();
            // The tracker is started before the socket exists, so its callbacks have to cope with
            // eventReport still being null.
            sessionTracker.start(application, new SessionListener() {
                @Override
                public void onActivityStarted(Activity appActivity) {
                }


                @Override
                public void onSessionEnd(final String sessionId, final long sessionTime, final long curSessionStarTime,
                                         final long duration) {
                    // session duration
                    try {
                        // duration is in milliseconds here (it is divided by 1000 below) and is
                        // narrowed to int for the agent's value argument.
                        MobclickAgent.onEventValue(AppContext.getContext(), "app_game_time_item",  new HashMap<String,String>(), (int)duration);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        MobclickAgent.onEvent(AppContext.getContext(), "app_game_time_cnt");
                    }  catch (Exception e) {
                    }


                    try {
                        // Builds {"session": {session_id, session_time, start_time, stay_time}},
                        // with stay_time in seconds; for example, a duration of 12500 gives 12.5.
                        Map params = new HashMap();
                        JSONObject session = new JSONObject();
                        session.put("session_id",sessionId);
                        session.put("session_time",sessionTime);
                        session.put("start_time",curSessionStarTime);
                        double t = (double) duration;
                        t = t / 1000;
                        session.put("stay_time",t);
                        params.put("session",session);

                        // immediately is true and filter is false, so session length is sent at
                        // once and FilterManager never sees it.
                        Events.log("app_game_time",params,true,false);//app客户端运行的时间
                        Log.v(TAG, "time: "+t);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onSessionDetail(String sessionId, long sessionTime, String activityName, long startTime, long duration) {
                    return;
                }

                @Override
                public void onGameTime(String sessionId, long sessionTime, long gameTime) {
                    try {
                        MobclickAgent.onEventValue(AppContext.getContext(), "app_game_time",   new HashMap<String,String>(), (int)gameTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onKeepAlive() {
                    // Checked because keep-alive can fire before init has built the socket, or
                    // after socket creation failed.
                    if (eventReport != null) {
                        eventReport.keepAlive();
                    }
                }

                @Override
                public void onPauseEvent() {
                    // Pausing flushes whatever the socket has queued.
                    onPause();
                }

                @Override
                public void onActivityStopped(Activity arg0) {
                }

            });
        }catch (Exception e){}

        //初始化报送socket
        try {

            // If this throws, eventReport stays null and every later log call is ignored with an
            // error log.
            eventReport = new ReportSocket();
        } catch (Exception e) {
        }

        // Reported without immediate send and without filtering; the map is an anonymous HashMap
        // subclass filled in its initialiser block.
        try {
            // 上报当前库版本
            log("newbyear_lib_ver", new HashMap<String, Object>() {
                {
                    put("name", "core");
                    put("value", "2.0.68");
                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // TRACKING EVENT (app_game_launcher)
        log("app_game_launcher", null, true, false);


        //注册打点工具
        try {
            // Sent to the analytics agent as well, after the same launch event has gone to the
            // socket.
            MobclickAgent.onEvent(AppContext.getContext(), "app_game_launcher");
            Log.v(TAG, "MobclickAgent-app_game_launcher");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 日志打点接口 用来发送事件
     */
    public static void log(String eventName, Map<String, Object> eventParams) {
        // Defaults: not immediate here, and filtering on through the three-argument overload.
        log(eventName, eventParams, false);//log默认不立即发送
    }

    public static void log(String eventName, Map<String, Object> eventParams, boolean immediately) {
        log(eventName, eventParams, immediately, true);
    }

    public static void log(String eventName, Map<String, Object> eventParams, boolean immediately, boolean filter) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        Log.v(TAG, "called log...");

        // Empty or null names are dropped before filtering.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        //打点过滤
        if (filter && !FilterManager.getInstance().filterEvent(eventName, eventParams)) {
            // A false result from filterEvent drops the event.
            Log.v(TAG, "filter pass: " + eventName);
            return;
        }
        reportEvent("NORMAL", new NormalEventRecord(eventName, eventParams), immediately);
    }

    /**
     *   广告事件上报
     */
    public static void logAd(String adPlatform, String adType, String adSpaceId, String adsource, String event, double value) {
        // Page, error code, error message and msg default to null.
        logAd(adPlatform, adType, adSpaceId, adsource,event, value, null, null, null, null);
    }

    public static void logAd(String adPlatform, String adType, String adSpaceId, String adsource, String event, double value,
                             String pageId, String errorCode, String errorMsg, String msg) {
        if(eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        Log.v(TAG, "called logAd...sdk: " + adPlatform + " type: " + adType +  " event: " + event + " revenue: " + value);

        // Uses the two-argument reportEvent, so ad events are always sent immediately; there is no
        // empty-name check and no filter.
        reportEvent("AD_EVENT", new AdEventRecord(adPlatform, adType, adSpaceId, adsource, event, value, pageId, errorCode, errorMsg, msg));
    }


    public static void logAd(String adPlatform, String adType, String adSpaceId, String adsource, String event, float value) {
        // Widening is exact but exposes float rounding: 0.1f arrives as 0.10000000149011612.
        logAd(adPlatform, adType, adSpaceId, adsource, event, ((Float)value).doubleValue());
    }

    public static void logNormal(String eventName, String options) {
        logNormal(eventName, options, false);
    }

    public static void logNormal(String eventName, String options, boolean immediately) {
        if(eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        Log.v(TAG, "called logNormal...");

        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        //打点过滤
        if (!FilterManager.getInstance().filterNormal(eventName, options)) {
            Log.v(TAG, "filter pass: " + eventName);
            return;
        }
        reportEvent("NORMAL", new NormalStringEventRecord(eventName, options), immediately);
    }

    public static void logNormal(String eventName, JSONObject eventParams){
        logNormal(eventName, eventParams, false);
    }

    /**
     * This overload has no empty-name check and no filtering.
     */
    public static void logNormal(String eventName, JSONObject eventParams, boolean immediately) {
        if(eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        Log.v(TAG, "called logNormal...");

        reportEvent("NORMAL", new JsonEventRecord(eventName, eventParams), immediately);
    }


    public static void logNormalForJson(String eventName, String eventParamsJson){
        logNormalForJson(eventName, eventParamsJson, false);
    }

    public static void logNormalForJson(String eventName, String eventParamsJson,boolean immediately) {
        if(eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        Log.v(TAG, "called logNormalForJson...");

        // Malformed JSON is printed and nothing is reported.
        try {
            logNormal(eventName, new JSONObject(eventParamsJson), immediately);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 用户行为事件上报
     */
    public static void logUserEvent(String eventName, int status) {
        logUserEvent(eventName, status, false);
    }

    public static void logUserEvent(String eventName, int status, boolean immediately) {
        if(eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        Log.v(TAG, "called logUserEvent..." + "name: " + eventName);

        if(TextUtils.isEmpty(eventName)) {
            return;
        }

        // The record goes to the socket first; the name is then forwarded through trackEvent.
        reportEvent("USER_EVENT", new UserEventRecord(eventName, status), immediately);

        trackEvent(eventName);
    }

    /**
     * 用户状态上报
     *
     * @param eventName 状态名
     * @param status 状态值
     */
    public static void logUserStatus(String eventName, String status) {
        logUserStatus(eventName, status, false);
    }

    public static void logUserStatus(String eventName, String status, boolean immediately) {
        if(eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        Log.v(TAG, "called logUserStatus..." + "name: " + eventName);

        if(TextUtils.isEmpty(eventName)) {
            return;
        }

        reportEvent("USER_STATUS", new UserStatusEventRecord(eventName, status), immediately);

        // Only names ending in "_turn_on" are forwarded; "push_turn_on" is, "push_turn_off" is
        // not.
        if(eventName.endsWith("_turn_on")) {
            trackEvent(eventName);
        }
    }

    public static void onLoginStateChanged(boolean loginState) {
        Log.v(TAG, "called onLoginStateChanged: " + loginState);
        if(eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }
        eventReport.setOnline(loginState);
    }

    /** 登陆成功
     *
     * @param uid 用户id
     * @param urlPrefix 地址
     */
    public static void onLoginSuccess(final String uid, final String urlPrefix) {
        if(eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        // Both values are required; the empty check also means the charAt call below never sees an
        // empty string.
        if(TextUtils.isEmpty(uid) || TextUtils.isEmpty(urlPrefix)) {
            Log.e(TAG, "uid or urlPrefix is empty");
            return;
        }

        Log.v(TAG, "called onLoginSuccess...");

        // Posted to the main-thread handler, so this method returns before the prefs are written
        // and the socket reconnects.
        AppContext.getHandler().post(new Runnable() {
            @Override
            public void run() {
                LogTools.v(TAG, "onLoginSuccess called uid: = " + uid + " url: " + urlPrefix);
                String adrSring = urlPrefix;

                if (adrSring.charAt(adrSring.length() - 1) == '/') {
                    adrSring = adrSring.substring(0, adrSring.length() - 1);
                }
                // KEY_WSS_URL keeps the original scheme; only the prefix stored below is
                // rewritten.
                SdkPrefs.putString(AppContext.getContext(), "KEY_WSS_URL", adrSring);
                adrSring = adrSring.replace("wss:", "https:");
                LogTools.v(TAG, "onLoginSuccess called buildUrl: " + adrSring);

                SdkPrefs.putString(AppContext.getContext(), "KEY_UID", uid);
                SdkPrefs.putString(AppContext.getContext(), "KEY_URL_PREFIX", adrSring);
                // Runs only after the uid and both URL keys have been written.
                eventReport.reconnect();
            }
        });
    }

    public static void setLogDebug(boolean isTestMode) {
    }

    public static void onNetworkConnected() {
        if(eventReport == null) {
            return;
        }
        // Called from outside without the init check's error log; it does nothing before init.
        eventReport.resetAndConnect();
    }

    private static void onPause() {
        Log.v(TAG, "called onPause");
        if(eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }
        eventReport.flushNow();
    }

    private static void onResume() {
        Log.v(TAG, "called onResume");
        if(eventReport == null) {
            return;
        }
        eventReport.resume();
    }

    private static void reportEvent(String eventType, EventData payload) {
        // Defaults to immediate sending; the two-argument logAd path relies on this.
        reportEvent(eventType, payload, true);
    }

    private static void reportEvent(String eventType, EventData payload, boolean immediately) {
        if(eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        eventReport.reportEvent(eventType, payload, immediately);
    }


    /**
     * Failures in the forwarding call are printed and swallowed, so reporting to the socket is not
     * affected.
     */
    private static void trackEvent(String eventName) {
        try {
            AdjustSdk.trackEventByInternalKey(eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
