// Stand-in for the AppLovin SDK's string helper: part of an ad service SDK that is not available here.
package com.applovin.impl.sdk.utils;

public class StringUtils {
    public static boolean isValidString(String value) {
        return value != null && !value.isEmpty();
    }
}
