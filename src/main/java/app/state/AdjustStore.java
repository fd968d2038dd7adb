/*
 * Static holders for the Application and a map of event tokens, set by callers and readable from
 * anywhere.
 */
package app.state;

import android.app.Application;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Fields used commonly could be use almost everywhere. like getApplication.
 */
public class AdjustStore {
    private static Application mApp;

    /**
     * saveEventTokens stores the given map itself and ignores null, so getEventTokens returns the
     * caller's map and later changes to it show through.
     */
    private static Map<String, String> mParams = new HashMap<>();
    private static Set<String> setEventKeySent = new HashSet<>();

    public static void setContext(Application application) {
        mApp = application;
    }

    public static Application getAppContext() {
        return mApp;
    }

    public static Map<String, String> getEventTokens() {
        return mParams;
    }

    public static void saveEventTokens(Map<String, String> params) {
        if (params == null) return;
        mParams = params;
    }

}
