// Stand-in for the interactive-ads SDK's core: an ad service that is not available here; it only keeps the placements and their banners.
package com.jalvivik.ok.gp.utils;

import android.view.View;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdCore {
    private final String appId;
    private final Map<String, Placement> placements = new ConcurrentHashMap<>();
    private final Map<String, View> banners = new ConcurrentHashMap<>();

    public static class Singleton {
        public static AdCore instance;
    }

    public AdCore(String appId) {
        this.appId = appId;
    }

    public Map<String, Placement> placements() {
        return placements;
    }

    public Map<String, View> banners() {
        return banners;
    }
}
