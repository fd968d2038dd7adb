/*
 * Gives one wrapper per ad unit ID around an AppLovin MAX rewarded ad, caching instances in a
 * static map so every getInstance call for an ID shares the same object and listeners. The
 * wrapper's own listener forwards each callback, reward events included, to an optional caller
 * listener and reports impressions and clicks through AdEventTracker under the video format. Paid
 * revenue is sent to Adjust in USD, then to the caller's revenue listener, then to the tracker.
 * Callers obtain the wrapper, set listeners, call loadAd, and show once isReady returns true.
 */
package com.anythink;

import android.app.Activity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;
import java.util.Map;

public class ATRewardVideoAdWrapper {

    /**
     * Returns the cached wrapper when one exists for the ID; the Activity argument is then
     * ignored. Example: getInstance("A", first) then getInstance("A", second) both return the
     * wrapper built with first.
     */
    public static ATRewardVideoAdWrapper getInstance(String adUnitId, Activity activity) {
        ATRewardVideoAdWrapper insF = instances.get(adUnitId);
        if (insF != null) {
            return insF;
        } else {
            ATRewardVideoAdWrapper ins = new ATRewardVideoAdWrapper(adUnitId, activity);
            instances.put(adUnitId, ins);
            return ins;
        }
    }

    /**
     * Keyed by ad unit ID; the shown code only adds entries and never removes them.
     */
    private static final Map<String, ATRewardVideoAdWrapper> instances = new HashMap<>();

    private MaxRewardedAd videoAd;
    /**
     * A single slot: because the wrapper is shared per ad unit, setListener replaces whatever
     * listener an earlier caller installed for the same ID.
     */
    private MaxRewardedAdListener mListener;
    private MaxAdRevenueListener maxAdRevenueListener;

    /**
     * Private so that construction only happens through getInstance and its cache.
     */
    private ATRewardVideoAdWrapper(String adUnitId, Activity activity) {
        // Obtained through the SDK's getInstance rather than a constructor.
        videoAd = MaxRewardedAd.getInstance(adUnitId, activity);
        videoAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onRewardedVideoStarted(MaxAd maxAd) {
                if (mListener != null) {
                    mListener.onRewardedVideoStarted(maxAd);
                }
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd maxAd) {
                if (mListener != null) {
                    mListener.onRewardedVideoCompleted(maxAd);
                }
            }

            // Rewards are only forwarded; no tracking event is sent for them.
            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                if (mListener != null) {
                    mListener.onUserRewarded(maxAd, maxReward);
                }
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (mListener != null) {
                    mListener.onAdLoaded(maxAd);
                }
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                if (mListener != null) {
                    mListener.onAdLoadFailed(s, maxError);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if (mListener != null) {
                    mListener.onAdDisplayed(maxAd);
                }
                // Reported under the video format after forwarding, with or without a caller
                // listener.
                AdEventTracker.trackAdEvent(AdEventTracker.EVENT_IMPRESSION, AdEventTracker.FORMAT_VIDEO, maxAd);
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                if (mListener != null) {
                    mListener.onAdHidden(maxAd);
                }
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (mListener != null) {
                    mListener.onAdClicked(maxAd);
                }
                AdEventTracker.trackAdEvent(AdEventTracker.EVENT_CLICK, AdEventTracker.FORMAT_VIDEO, maxAd);
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                if (mListener != null) {
                    mListener.onAdDisplayFailed(maxAd, maxError);
                }
            }
        });
        
        videoAd.setRevenueListener(new MaxAdRevenueListener() {
        
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
            
            // 实例化AdjustAdRevenue对象
            try {
                // In its own try so an Adjust failure is printed and the rest of the handler still
                // runs.
                AdjustAdRevenue adRevenue = new AdjustAdRevenue("applovin_max_sdk");
                // 将收益值等数据填入AdjustAdRevenue对象
                adRevenue.setRevenue(ad.getRevenue(), "USD"); // 货币需要按照ISO 4217货币代码标准填写
                adRevenue.setAdRevenueNetwork(ad.getNetworkName());        // 补充广告平台
                adRevenue.setAdRevenueUnit(ad.getAdUnitId());              // 广告单元
                adRevenue.setAdRevenuePlacement(ad.getPlacement());        // 广告位置
                // 进行广告收益数据上报
                Adjust.trackAdRevenue(adRevenue);
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            // Forwarded whether or not the Adjust report succeeded.
            if (maxAdRevenueListener != null) {
                maxAdRevenueListener.onAdRevenuePaid(ad);
            }
                // Tracking runs last, after Adjust and the caller listener.
                AdEventTracker.trackAdEvent(AdEventTracker.EVENT_REVENUE, AdEventTracker.FORMAT_VIDEO, ad);
            }
        });
    }

    /**
     * Overwrites the listener of the shared wrapper for this ad unit.
     */
    public void setListener(MaxRewardedAdListener mListener) {
        this.mListener = mListener;
    }

    public void setRevenueListener(MaxAdRevenueListener maxAdRevenueListener) {
        this.maxAdRevenueListener = maxAdRevenueListener;
    }

    public boolean isReady() {
        return videoAd.isReady();
    }

    public void showAd() {
        videoAd.showAd();
    }

    public void showAd(String placement) {
        videoAd.showAd(placement);
    }

    /**
     * Starts a load; onAdLoaded or onAdLoadFailed reaches the caller listener afterwards.
     */
    public void loadAd() {
        videoAd.loadAd();
    }
}
