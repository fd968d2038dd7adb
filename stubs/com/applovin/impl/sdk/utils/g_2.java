// Stand-in for the AppLovin SDK's URL and error helpers: there is no AppLovin host here, so an endpoint is its own URL.
package com.applovin.impl.sdk.utils;

import android.util.Log;

import com.applovin.impl.sdk.k_2;

import java.util.HashMap;
import java.util.Map;

public class g_2 {
    public static void a(int error, k_2 sdk) {
        Log.e("AppLovinSdk", "request error " + error);
    }

    public static String c(String endpoint, k_2 sdk) {
        return endpoint;
    }

    public static String d(String endpoint, k_2 sdk) {
        return endpoint;
    }

    public static Map<String, String> s(k_2 sdk) {
        return new HashMap<>();
    }
}
