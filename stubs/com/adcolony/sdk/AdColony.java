// Stand-in for the AdColony SDK: only its version is read here, and no served build of it loads under Robolectric.
package com.adcolony.sdk;

public class AdColony {
    public static String getSDKVersion() {
        // Gives fixed text in this stub, where AdColony returns its SDK version.
        return "stand-in";
    }
}
