/*
 * Places banner views obtained from OkSpin over the Unity activity. All view work is posted to the
 * main looper, so it runs there in call order. createContainer adds one transparent full-screen
 * FrameLayout to UnityPlayer.currentActivity. showBanner adds a banner to that container at the
 * given size and position and records it by placement id, so hideBanner can later set it GONE.
 * Because showBanner adds to the container, createContainer has to be posted before it.
 */
package com.jalvivik.ok.gp.unity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalvivik.ok.gp.OkSpin;
import com.jalvivik.ok.gp.utils.DeviceUtil;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理Banner在Unity容器中的显示.
 */
public class BannerManager {
    /**
     * Holds the last view shown for each placement id, and a repeat show replaces the entry; it is
     * touched only inside posted runnables, so only on the main thread.
     */
    private final Map<String, View> mBannerViews = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FrameLayout mBannerContainer;

    private BannerManager() {
        // 私有构造
    }

    static BannerManager getInstance() {
        return BannerHolder.INSTANCE;
    }

    synchronized void createContainer() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (BannerManager.class) {
                    // The null check means repeated calls add a single container; Bridge calls
                    // this on every banner-ready event.
                    if (mBannerContainer == null) {
                        mBannerContainer = new FrameLayout(UnityPlayer.currentActivity);
                        mBannerContainer.setBackgroundColor(Color.TRANSPARENT);
                        FrameLayout.LayoutParams params =
                                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        UnityPlayer.currentActivity.addContentView(mBannerContainer, params);
                    }
                }
            }
        });
    }

    void showBanner(final String placementId, final float width, final float height, final float x, final float y) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                View view = OkSpin.showBanner(placementId);
                if (view != null) {
                    mBannerViews.put(placementId, view);
                    // The view is detached from any earlier parent first, because addView throws
                    // for a view that already has one.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    // Width and height are truncated to whole pixels (320.7 gives 320), and x and
                    // y are pixel positions inside the container.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (width), (int) (height));
                    view.setX(x);
                    view.setY(y);
                    view.setVisibility(View.VISIBLE);
                    mBannerContainer.addView(view, params);
                }
            }
        });
    }

    void hideBanner(final String placementId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Hiding only sets the view GONE; it stays in the container and in the map, and a
                // placement that was never shown is ignored.
                View view = mBannerViews.get(placementId);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    private int px2dip(float pxValue) {
        DisplayMetrics dm = DeviceUtil.getDisplay(UnityPlayer.currentActivity);
        // Converts pixels to dp against the 160 dpi baseline, rounding to the nearest value: 300
        // px at 480 dpi gives 300*160/480+0.5 = 100.5, which the cast makes 100.
        return (int) (pxValue * 160 / dm.densityDpi + 0.5f);
    }

    /**
     * The JVM creates INSTANCE once, when getInstance first touches this holder class.
     */
    private static final class BannerHolder {
        private static final BannerManager INSTANCE = new BannerManager();
    }
}
