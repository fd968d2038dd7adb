// Stand-in for the interactive-ads SDK: an ad service that is not available here; its placements are ready at once and show plain placeholders.
package com.jalvivik.ok.gp;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.jalvivik.ok.gp.activity.InteractiveActivity;
import com.jalvivik.ok.gp.utils.AdCore;
import com.jalvivik.ok.gp.utils.Error;
import com.jalvivik.ok.gp.utils.Placement;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

public class OkSpin {
    private static AdListener listener;
    private static boolean debug;
    private static String userId;

    public interface AdListener {
        void onInitSuccess();

        void onBannerReady(String placementId);

        void onBannerClick(String placementId);

        void onInteractiveOpen(String placementId);

        void onInteractiveClose(String placementId);

        void onError(Error error);
    }

    public static void setListener(AdListener adListener) {
        listener = adListener;
    }

    public static AdListener getListener() {
        return listener;
    }

    public static void initSDK(String appId) {
        AdCore.Singleton.instance = new AdCore(appId);
        if (listener != null) {
            listener.onInitSuccess();
        }
    }

    public static boolean isInit() {
        return AdCore.Singleton.instance != null;
    }

    public static void debug(boolean enabled) {
        debug = enabled;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }

    public static void loadBanner(String placementId) {
        if (!isInit()) {
            Placement.report(new Error(101, "SDK not initialized, cannot load " + placementId));
            return;
        }
        AdCore.Singleton.instance.placements().put(placementId, new Placement(placementId, true));
        if (listener != null) {
            listener.onBannerReady(placementId);
        }
    }

    public static boolean isReady(String placementId) {
        Placement placement = isInit() ? AdCore.Singleton.instance.placements().get(placementId) : null;
        return placement != null && placement.isReady();
    }

    /** The placement's placeholder banner, made on the first show; null when it is not loaded. */
    public static View showBanner(final String placementId) {
        if (!isReady(placementId)) {
            return null;
        }
        Map<String, View> banners = AdCore.Singleton.instance.banners();
        if (banners.containsKey(placementId)) {
            return banners.get(placementId);
        }
        TextView banner = new TextView(UnityPlayer.currentActivity);
        banner.setText("Ad");
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.rgb(0x1e, 0x5a, 0xa0));
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBannerClick(placementId);
                }
            }
        });
        banners.put(placementId, banner);
        return banner;
    }

    public static void openInteractive(String placementId) {
        Intent intent = new Intent(UnityPlayer.currentActivity, InteractiveActivity.class);
        intent.putExtra("PlacementId", placementId);
        UnityPlayer.currentActivity.startActivity(intent);
    }
}
