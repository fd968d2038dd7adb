// Stand-in for the Chartboost SDK: only its version is read here, and no served build of it loads under Robolectric.
package com.chartboost.sdk;

public class Chartboost {
    public static String getSDKVersion() {
        // Fixed text, not the version string the library reports.
        return "stand-in";
    }
}
