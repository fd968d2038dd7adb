/*
 * Builds one interstitial wrapper per init call, loads it, and reloads after each close so another
 * ad is ready; failed loads and failed displays are retried after a growing delay posted on the
 * handler from AppContext. showInterstitialAd acts only when the wrapper reports ready, and stores
 * the caller's entry, which every listener callback then reports. The unit id must be set before
 * init, or no wrapper is created and has/show calls return false or do nothing. The last display
 * or close time is kept for callers to read.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.ATInterstitialWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import com.appsflyer.events.AppContext;

import java.util.Date;

public class AppsFlyerInterstitial {
    private static final String TAG = "AppsFlyerInterstitial";
    private static final AppsFlyerInterstitial INSTANCE = new AppsFlyerInterstitial();
    private ATInterstitialWrapper interstitialAd;
    /**
     * Wall-clock milliseconds, written on both display and close, so after a dismissed ad it holds
     * the close time.
     */
    private long lastShowInterstitialTime = 0L;
    private AdListener adListener = null;
    private String unitId = "";

    /**
     * Consecutive failures since the last successful load, display or close; it sets the retry
     * delay.
     */
    private int adFailedCnt = 0;
    /**
     * Static and set only by showInterstitialAd, so load callbacks report the entry of the
     * previous show, or "" before any show.
     */
    public static String interstitialEntry = "";

    public static AppsFlyerInterstitial getInstance() {
        return INSTANCE;
    }

    private AppsFlyerInterstitial() {
    }

    public AppsFlyerInterstitial init(Activity activity) {
        if(TextUtils.isEmpty(unitId)) {
            Log.e(TAG, "unit is is empty");
            return this;
        }
        if(TextUtils.equals(unitId, "null")) {
            Log.e(TAG, "unit is is null");
            return this;
        }
        interstitialAd = new ATInterstitialWrapper(unitId, activity);
        interstitialAd.setListener(new MaxAdListener() {


            @Override
            public void onAdLoadFailed(String adUnitId, MaxError e) {
                Log.e(TAG, "onInterstitialAdLoadFail: " + e.getAdLoadFailureInfo());
                if (null != adListener) {
                    adListener.onAdLoadFailed(interstitialEntry);
                }

                tryReloadAd();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (null != adListener) {
                    adListener.onAdShow(interstitialEntry);
                }
                // A display also resets the failure count, ending any retry series.
                updateShowAdTime();
                resetTryReloadAd();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                resetTryReloadAd();
                // Preloads the next ad right after a close, with the failure count already reset.
                if (interstitialAd != null)
                    interstitialAd.loadAd();
                if (null != adListener) {
                    adListener.onAdClosed(interstitialEntry);
                }

                updateShowAdTime();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (null != adListener) {
                    adListener.onAdClicked(interstitialEntry);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError e) {
                Log.e(TAG, "onAdDisplayFailed: " + e.getAdLoadFailureInfo());
                tryReloadAd();
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                if (null != adListener) {
                    adListener.onAdLoaded(interstitialEntry);
                }
                resetTryReloadAd();

            }
        });

        interstitialAd.loadAd(); // Load
        return this;
    }

    /**
     * Returns true only when init built a wrapper and that wrapper reports ready.
     */
    public boolean hasInterstitialAd(String entry) {
        if (interstitialAd == null) {
            return false;
        }

        if (interstitialAd.isReady()) {
            return true;
        }

        return false;
    }

    // Display interstitial ad
    public void showInterstitialAd(String entry) {
        // If interstitial ad is loaded, display interstitial ad
        if (hasInterstitialAd(entry)) {
            // Stored before showAd so callbacks fired by this display report this entry.
            interstitialEntry = entry;
            interstitialAd.showAd(entry);
        }
    }

    public long getLastShowInterstitialTime() {
        return lastShowInterstitialTime;
    }

    public void updateShowAdTime() {
        lastShowInterstitialTime = new Date().getTime();
    }

    public AppsFlyerInterstitial setAdListener(AdListener adListener) {
        this.adListener = adListener;
        return this;
    }

    public AppsFlyerInterstitial setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    /**
     * One shared instance, so every retry posts the same runnable; it does nothing without a
     * wrapper.
     */
    private final Runnable loadAdRunnable = new Runnable() {
        @Override
        public void run() {
            if (interstitialAd != null) {
                interstitialAd.loadAd();
            }
        }
    };

    /**
     * The delay is 2^n ms with n capped at 9: successive failures wait 1, 2, 4 ... 512 ms. After
     * the tenth the count is 10, is clamped back to 9 on the next call, and the delay stays at 512
     * ms until a reset.
     */
    private void tryReloadAd() {
        if (adFailedCnt > 9) {
            adFailedCnt = 9;
        }

        int timeSpeed = (int) Math.pow(2, adFailedCnt);

        AppContext.getHandler().postDelayed(loadAdRunnable, timeSpeed);

        adFailedCnt++;
    }

    private void resetTryReloadAd() {
        adFailedCnt = 0;
    }
}
