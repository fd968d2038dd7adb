// Stand-in for the risk SDK core: a risk-control service that does not run here, so it reports nothing and has no values to answer with.
package com.pgl.sys.ces;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import security.risk.RiskSdk;
import security.risk.WifiProvider;

public class b_2 implements RiskSdk {
    private final Context context;
    private final String tokenId;
    private final int userType;
    private final WifiProvider wifiProvider;
    private final HashMap<String, Object> customInfo = new HashMap<>();
    private final HashMap<String, String> params = new HashMap<>();

    private b_2(Context context, String tokenId, int userType, WifiProvider wifiProvider) {
        this.context = context;
        this.tokenId = tokenId;
        this.userType = userType;
        this.wifiProvider = wifiProvider;
    }

    public static RiskSdk a(Context context, String tokenId, int userType, WifiProvider wifiProvider) {
        return new b_2(context, tokenId, userType, wifiProvider);
    }

    @Override
    public void setCustomInfo(HashMap<String, Object> customInfo) {
        this.customInfo.putAll(customInfo);
    }

    @Override
    public void reportNow(String eventType) {
        Log.i("RiskSdk", "report " + eventType + " for token " + tokenId + ": " + customInfo + " " + params);
    }

    @Override
    public String pullVer(String tokenID) {
        return "";
    }

    @Override
    public String pullSg() {
        return "";
    }

    @Override
    public void setParams(String name, String value) {
        params.put(name, value);
    }
}
