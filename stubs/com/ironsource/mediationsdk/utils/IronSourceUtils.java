// Stand-in for the IronSourceUtils SDK: only its version is read here, and no served build of it loads under Robolectric.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    public static String getSDKVersion() {
        // Fixed text, not the version string the library reports.
        return "stand-in";
    }
}
