// Stand-in for the AppLovin SDK's JSON helper: part of an ad service SDK that is not available here.
package com.applovin.impl.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static void putString(JSONObject json, String key, String value) {
        if (json != null && key != null && value != null) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                // a non-null key and value are always accepted
            }
        }
    }
}
