// Stand-in for the interactive-ads SDK's web view pool: an ad service that is not available here.
package com.jalvivik.ok.gp.utils;

import com.jalvivik.ok.gp.code.InteractiveWebView;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class WebViewPool {
    private static final WebViewPool INSTANCE = new WebViewPool();
    private final Map<String, InteractiveWebView> views = new HashMap<>();

    public static WebViewPool getInstance() {
        return INSTANCE;
    }

    /** The one view of this placement, made on first use. */
    public synchronized InteractiveWebView acquire(String placementId) {
        InteractiveWebView view = views.get(placementId);
        if (view == null) {
            view = new InteractiveWebView(UnityPlayer.currentActivity.getApplicationContext(), placementId);
            views.put(placementId, view);
        }
        return view;
    }
}
