/*
 * Wraps an AppLovin MAX interstitial for one ad unit and Activity, installing its own listeners
 * that forward every callback to an optional caller listener. Impressions and clicks are also
 * reported through AdEventTracker under the interstitial format. Paid revenue goes to Adjust in
 * USD, then to the caller's revenue listener, then to the tracker. Each construction creates a new
 * MaxInterstitialAd; a caller loads it, waits for onAdLoaded or checks isReady, then shows it.
 */
package com.anythink;

import android.app.Activity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class ATInterstitialWrapper {
    private MaxInterstitialAd interstitialAd;

    /**
     * Both listeners may stay null; callbacks check them, so they can be set or replaced at any
     * time after construction.
     */
    private MaxAdListener mListener;
    private MaxAdRevenueListener maxAdRevenueListener;

    public ATInterstitialWrapper(String adUnitId, Activity activity) {
        interstitialAd = new MaxInterstitialAd(adUnitId, activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (mListener != null) {
                    mListener.onAdLoaded(ad);
                }
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                if (mListener != null) {
                    mListener.onAdLoadFailed(s, maxError);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (mListener != null) {
                    mListener.onAdDisplayed(ad);
                }
                // Tracking follows forwarding and does not need a caller listener.
                AdEventTracker.trackAdEvent(AdEventTracker.EVENT_IMPRESSION, AdEventTracker.FORMAT_INTERSTITIAL, ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (mListener != null) {
                    mListener.onAdHidden(ad);
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (mListener != null) {
                    mListener.onAdClicked(ad);
                }
                AdEventTracker.trackAdEvent(AdEventTracker.EVENT_CLICK, AdEventTracker.FORMAT_INTERSTITIAL, ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
                if (mListener != null) {
                    mListener.onAdDisplayFailed(ad, maxError);
                }
            }
        });

        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                // 实例化AdjustAdRevenue对象
                try {
                    // Wrapped in try so a failing Adjust report does not stop the caller listener
                    // or tracker below.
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
                
                // Forwarded regardless of the Adjust outcome.
                if (maxAdRevenueListener != null) {
                    maxAdRevenueListener.onAdRevenuePaid(ad);
                }
                AdEventTracker.trackAdEvent(AdEventTracker.EVENT_REVENUE, AdEventTracker.FORMAT_INTERSTITIAL, ad);
            }
        });
    }

    /**
     * Delegates to the SDK; the show methods below do not check readiness themselves.
     */
    public boolean isReady() {
        return interstitialAd.isReady();
    }

    public void loadAd() {
        interstitialAd.loadAd();
    }

    public void showAd() {
        interstitialAd.showAd();
    }

    /**
     * The placement goes to the SDK; the revenue handler reports ad.getPlacement() to Adjust.
     */
    public void showAd(String placement) {
        interstitialAd.showAd(placement);
    }

    public void setListener(MaxAdListener mListener) {
        this.mListener = mListener;
    }

    public void setRevenueListener(MaxAdRevenueListener maxAdRevenueListener) {
        this.maxAdRevenueListener = maxAdRevenueListener;
    }
}
