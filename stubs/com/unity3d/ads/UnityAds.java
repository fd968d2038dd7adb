// Stand-in for the UnityAds SDK: only its version is read here, and no served build of it loads under Robolectric.
package com.unity3d.ads;

public class UnityAds {
    public static String getVersion() {
        // Fixed text, unlike the Unity Ads SDK, which returns its own version.
        return "stand-in";
    }
}
