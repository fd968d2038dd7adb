/*
 * Wraps one rewarded-video wrapper obtained for the unit id, loads it in init, and forwards its
 * events, including the reward, to the AdListener with the entry last passed to showRewardedVideo.
 * It loads again after each close and retries failed loads and displays after a growing delay
 * posted on the handler from AppContext. A display time is held until close; if the ad stays
 * unready more than 45 seconds after a display with no close, hasRewardedVideo clears it and
 * forces a new load. The unit id must be set before init.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.ATRewardVideoAdWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import com.appsflyer.events.AppContext;

public class AppsFlyerRewarded {
    private static final String TAG = "AppsFlyerRewarded";
    private static final AppsFlyerRewarded INSTANCE = new AppsFlyerRewarded();
    private ATRewardVideoAdWrapper videoAd;
    private String unitId = "";
    private int adFailedCnt = 0;
    /**
     * Nonzero only between a display and its close or the stall check in hasRewardedVideo; zero
     * means no display is pending.
     */
    private long lastShowAdTime = 0L;
    private AdListener adListener = null;
    /**
     * Static and set only by showRewardedVideo, so load callbacks carry the previous show's entry,
     * or "" before any show.
     */
    public static String videoEntry = "";

    public static AppsFlyerRewarded getInstance() {
        return INSTANCE;
    }

    private AppsFlyerRewarded() {
    }

    public AppsFlyerRewarded init(Activity activity) {
        if(TextUtils.isEmpty(unitId)) {
            Log.e(TAG, "unit is is empty");
            return this;
        }
        if(TextUtils.equals(unitId, "null")) {
            Log.e(TAG, "unit is is null");
            return this;
        }
        videoAd =  ATRewardVideoAdWrapper.getInstance(unitId, activity);

        videoAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                if(null != adListener) {
                    // The reward reports the stored entry, so the caller can tell which placement
                    // earned it.
                    adListener.onAdRewarded(videoEntry);
                }
            }

         

            @Override
            public void onAdDisplayed(MaxAd ad) {
                lastShowAdTime = System.currentTimeMillis();
                if (null != adListener) {
                    adListener.onAdShow(videoEntry);
                }
                resetTryReloadAd();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Cleared so hasRewardedVideo does not treat a closed ad as stalled.
                lastShowAdTime = 0;
                if (null != adListener) {
                    adListener.onAdClosed(videoEntry);
                }
                resetTryReloadAd();
                // The next ad is requested right after a close, with the failure count already
                // reset.
                if (videoAd != null)
                    videoAd.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (null != adListener) {
                    adListener.onAdClicked(videoEntry);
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
                    adListener.onAdLoaded(videoEntry);
                }
                resetTryReloadAd();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError e) {
                Log.e(TAG, "onRewardedVideoAdFailed: " + e.getAdLoadFailureInfo());
                if (null != adListener) {
                    adListener.onAdLoadFailed(videoEntry);
                }
                tryReloadAd();
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
               
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
               
            }
        });

        // init ad
        videoAd.loadAd();
        return this;
    }

    public boolean hasRewardedVideo(String entry) {
        if (videoAd == null) {
            return false;
        }

        if (videoAd.isReady()) {
            return true;
        } else {
            // Only when a display never got its close: for example, displayed at t and checked at
            // t + 50000 ms, 50000 > 45000, so the time is cleared and a load requested; this call
            // still returns false.
            if (lastShowAdTime > 0) {
                if (System.currentTimeMillis() - lastShowAdTime > 45 * 1000) {
                    lastShowAdTime = 0;
                    videoAd.loadAd();
                }
            }
        }

        return false;
    }

    public void showRewardedVideo(String entry) {
        if (hasRewardedVideo(entry)) {
            // Stored before showAd so the display, click, reward and close callbacks report this
            // entry.
            videoEntry = entry;
            videoAd.showAd(entry);
        }
    }

    public AppsFlyerRewarded setAdListener(AdListener adListener) {
        this.adListener = adListener;
        return this;
    }

    public AppsFlyerRewarded setUnitId(String unitId) {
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
            if (videoAd != null) {
                videoAd.loadAd();
            }
        }
    };

    /**
     * 2^n ms with n clamped to 9, so 1, 2, 4 ... 512 ms, then 512 ms each time until a load,
     * display or close resets the count.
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
