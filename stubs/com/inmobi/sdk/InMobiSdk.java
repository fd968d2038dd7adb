// Stand-in for the InMobiSdk SDK: only its version is read here, and no served build of it loads under Robolectric.
package com.inmobi.sdk;

public class InMobiSdk {
    public static String getVersion() {
        // Fixed text, not the version string the library reports.
        return "stand-in";
    }
}
