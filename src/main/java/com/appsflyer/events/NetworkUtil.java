/*
 * Reports whether the device has a connected network. It first needs a ConnectivityManager and an
 * active network that is available. From Lollipop on, it scans all networks, skipping type 17, for
 * one in the CONNECTED state. On older versions it takes any NetworkInfo whose isConnected is
 * true.
 */
package com.appsflyer.events;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * 判断网络连接状态 返回连接成功信息
 */
class NetworkUtil {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing system service counts as not connected.
        if (cm == null) return false;

        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo == null) return false;
        // An active network that is not available ends the check before any scan.
        if (!netInfo.isAvailable())
            return false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = cm.getAllNetworks();
            NetworkInfo netInfoTmp;
            // The first match returns true; if only skipped or non-connected networks remain, the
            // loop falls through to false.
            for (Network networkTmp : networks) {
                netInfoTmp = cm.getNetworkInfo(networkTmp);
                if(netInfoTmp != null) {
                    if (netInfoTmp.getType() == 17) {
                        continue; //ignore VPN network
                    }

                    if (netInfoTmp.getState().equals(NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }
            }
        } else {
            NetworkInfo[] netInfos = cm.getAllNetworkInfo();
            if (netInfos == null) return false;
            for (NetworkInfo anInfo : netInfos) {
                if (anInfo.isConnected()) {
                    return true;
                }
            }
        }

        // Reached when no scanned network qualified.
        return false;
    }

}
