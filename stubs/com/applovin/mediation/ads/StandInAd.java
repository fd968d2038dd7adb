// Stand-in for AppLovin MAX: an ad mediation service that is not available here.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

/**
 * What the full-screen and banner ads share: a load that succeeds (unless a test asked for failing
 * loads through AppLovinSdk.failingLoads), the ad they hand out, and callbacks posted to the main
 * looper.
 */
abstract class StandInAd {
    final String adUnitId;
    final Handler main = new Handler(Looper.getMainLooper());
    MaxAdListener listener;
    MaxAdRevenueListener revenueListener;
    boolean ready;

    StandInAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The ad of one show: revenue 0 from the network "AppLovin". */
    MaxAd ad(final String placement) {
        return new MaxAd() {
            public String getAdUnitId() {
                return adUnitId;
            }

            public String getNetworkName() {
                return "AppLovin";
            }

            public String getPlacement() {
                return placement;
            }

            public String getCreativeId() {
                return null;
            }

            public double getRevenue() {
                return 0;
            }
        };
    }

    static MaxError error(final String info) {
        return new MaxError() {
            public String getAdLoadFailureInfo() {
                return info;
            }
        };
    }

    /** Posts the load's outcome; returns whether it succeeds. */
    boolean load() {
        final boolean fails;
        synchronized (AppLovinSdk.class) {
            fails = AppLovinSdk.failingLoads > 0;
            if (fails) {
                AppLovinSdk.failingLoads--;
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                ready = !fails;
                if (listener == null) {
                    return;
                }
                if (fails) {
                    listener.onAdLoadFailed(adUnitId, error("no fill (stand-in)"));
                } else {
                    listener.onAdLoaded(ad(null));
                }
            }
        });
        return !fails;
    }
}
