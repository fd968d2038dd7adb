// Stand-in for Umeng analytics: an analytics service whose served SDK does not load under Robolectric; it logs and keeps each call.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /** Every call, as "method arguments...", for tests to read. */
    public static final List<String> calls = new ArrayList<>();

    public enum EScenarioType {
        E_UM_NORMAL
    }

    /**
     * Every call ends here: the real agent sends events to Umeng, while this stub only keeps the
     * line in calls and logs it.
     */
    public static void record(String call) {
        synchronized (calls) {
            calls.add(call);
        }
        Log.i("Umeng", call);
    }

    public static void onEvent(Context context, String eventId) {
        record("onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("onEvent " + eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        record("onEvent " + eventId + " " + attributes);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
        record("onEventValue " + eventId + " " + attributes + " " + value);
    }

    public static void reportError(Context context, String error) {
        record("reportError " + error);
    }

    public static void onPause(Context context) {
        record("onPause " + context.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        record("onResume " + context.getClass().getSimpleName());
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        record("setScenarioType " + type);
    }
}
