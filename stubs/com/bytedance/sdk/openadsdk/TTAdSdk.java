// Stand-in for the Pangle (TTAdSdk) SDK: only its version is read here, and no served build of it loads under Robolectric.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static class TTAdManager {
        public String getSDKVersion() {
            // Fixed text, not the version string the library reports.
            return "stand-in";
        }
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
