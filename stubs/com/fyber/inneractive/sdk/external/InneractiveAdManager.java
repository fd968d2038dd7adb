// Stand-in for the InneractiveAdManager SDK: only its version is read here, and no served build of it loads under Robolectric.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
    public static String getVersion() {
        // Fixed text, not the version string the library reports.
        return "stand-in";
    }
}
