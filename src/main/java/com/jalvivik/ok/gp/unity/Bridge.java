/*
 * Gives Unity's scripting side static entry points that forward to OkSpin and BannerManager.
 * initSDK registers a listener before it starts the SDK. The listener turns each SDK callback into
 * a UnitySendMessage to the SpinEvents object, using the event name as the method name. Banner
 * show and hide calls are handed to BannerManager, which carries them out later on the main
 * thread.
 */
package com.jalvivik.ok.gp.unity;

import android.text.TextUtils;

import com.jalvivik.ok.gp.OkSpin;
import com.unity3d.player.UnityPlayer;

/**
 * SDK和Unity之间交互的桥梁.
 */
public class Bridge {
    private static final String EVENT_SDK_INIT_SUCCESS = "onInitSuccess";
    private static final String EVENT_SDK_ERROR = "onError";
    private static final String EVENT_BANNER_READY = "onBannerReady";
    private static final String EVENT_BANNER_CLICK = "onBannerClick";
    private static final String EVENT_INTERACTIVE_OPEN = "onInteractiveOpen";
    private static final String EVENT_INTERACTIVE_CLOSE = "onInteractiveClose";

    public static void initSDK(String appId) {
        OkSpin.setListener(new OkSpin.AdListener() {
            @Override
            public void onInitSuccess() {
                sendUnityEvent(EVENT_SDK_INIT_SUCCESS, null);
            }

            @Override
            public void onBannerReady(String placementId) {
                // The container is posted before Unity hears of the ready banner, so a showBanner
                // that Unity issues in response is posted later to the same main-thread handler
                // and finds the container already there.
                BannerManager.getInstance().createContainer();
                sendUnityEvent(EVENT_BANNER_READY, placementId);
            }

            @Override
            public void onBannerClick(String placementId) {
                sendUnityEvent(EVENT_BANNER_CLICK, placementId);
            }

            @Override
            public void onInteractiveOpen(String placementId) {
                sendUnityEvent(EVENT_INTERACTIVE_OPEN, placementId);
            }

            @Override
            public void onInteractiveClose(String placementId) {
                sendUnityEvent(EVENT_INTERACTIVE_CLOSE, placementId);
            }

            @Override
            public void onError(com.jalvivik.ok.gp.utils.Error error) {
                // 将Error转成字符串发送到unity侧
                sendUnityEvent(EVENT_SDK_ERROR, error.toString());
            }
        });
        OkSpin.initSDK(appId);
    }

    public static void debug(boolean debug) {
        OkSpin.debug(debug);
    }

    public static boolean isInit() {
        return OkSpin.isInit();
    }

    public static void loadBanner(String placementId) {
        OkSpin.loadBanner(placementId);
    }

    /**
     * Size and position are passed on as pixels without change; the call returns before the banner
     * is actually added.
     */
    public static void showBanner(String placementId, float w, float h, float x, float y) {
        BannerManager.getInstance().showBanner(placementId, w, h, x, y);
    }

    public static void hideBanner(String placementId) {
        BannerManager.getInstance().hideBanner(placementId);
    }

    public static boolean isReady(String placementId) {
        return OkSpin.isReady(placementId);
    }

    public static void openInteractive(String placementId) {
        OkSpin.openInteractive(placementId);
    }

    public static void setUserId(String userId) {
        OkSpin.setUserId(userId);
    }

    /**
     * Unlike the other entry points this is an instance method, so it has to be called on a Bridge
     * object.
     */
    public String getUserId() {
        return OkSpin.getUserId();
    }

    static void sendUnityEvent(String method, String msg) {
        try {
            // A null or empty message is sent as an empty string; any exception from the Unity
            // call is printed and not rethrown, so a callback never throws back into the SDK.
            UnityPlayer.UnitySendMessage("SpinEvents", method, TextUtils.isEmpty(msg) ? "" : msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
