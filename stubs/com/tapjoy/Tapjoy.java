// Stand-in for the Tapjoy SDK: only its version is read here, and no served build of it loads under Robolectric.
package com.tapjoy;

public class Tapjoy {
    public static String getVersion() {
        // Fixed text, unlike the Tapjoy SDK, which returns its own version.
        return "stand-in";
    }
}
