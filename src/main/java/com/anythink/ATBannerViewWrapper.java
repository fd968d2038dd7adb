/*
 * Wraps an AppLovin MAX banner view so that each ad callback goes first to an optional caller
 * listener and impressions, clicks and paid revenue are also reported through AdEventTracker.
 * Revenue is sent to Adjust as an AdjustAdRevenue in USD, then to the caller's revenue listener,
 * then to the tracker. On every load the wrapper stops auto-refresh while the view has no parent
 * and restarts it once the view is attached, with isAutoRefresh recording the last start or stop
 * made through it. A caller attaches the view with addView, calls loadAd, and finishes with
 * recycle or clean, which destroy the view.
 */
package com.anythink;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public class ATBannerViewWrapper {
    private MaxAdView mBannerView = null;
    /**
     * Starts true and changes only through startAutoRefresh and stopAutoRefresh; onAdLoaded reads
     * it to decide whether a restart is needed.
     */
    private boolean isAutoRefresh = true;
    /**
     * May stay null; every callback checks it before forwarding, so a listener set after
     * construction receives all later events.
     */
    private MaxAdViewAdListener mListener;

    private MaxAdRevenueListener maxAdRevenueListener;

    public ATBannerViewWrapper(String adUnitId, Activity activity) {
        mBannerView = new MaxAdView(adUnitId, activity);

        mBannerView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {
                if (mListener != null) {
                    mListener.onAdExpanded(ad);
                }
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                if (mListener != null) {
                    mListener.onAdCollapsed(ad);
                }
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                // Example: a load that finishes before addView sees no parent and stops refresh,
                // leaving the flag false; after addView and another loadAd the parent is found and
                // refresh restarts.
                if (!isVisible()) {
                    stopAutoRefresh();
                } else if (!isAutoRefresh) {
                    startAutoRefresh();
                }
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
                // Tracking runs after forwarding and does not depend on a caller listener being
                // set.
                AdEventTracker.trackAdEvent(AdEventTracker.EVENT_IMPRESSION, AdEventTracker.FORMAT_BANNER, ad);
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
                AdEventTracker.trackAdEvent(AdEventTracker.EVENT_CLICK, AdEventTracker.FORMAT_BANNER, ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
                if (mListener != null) {
                    mListener.onAdDisplayFailed(ad, maxError);
                }
            }
        });

        mBannerView.setRevenueListener(new MaxAdRevenueListener() {

            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                // 实例化AdjustAdRevenue对象
                try {
                    // The Adjust report sits in its own try, so an exception there is printed and
                    // the caller listener and tracker still run; revenue is always labelled USD.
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
                AdEventTracker.trackAdEvent(AdEventTracker.EVENT_REVENUE, AdEventTracker.FORMAT_BANNER, ad);
            }
        });

    }

    public void setListener(MaxAdViewAdListener mListener) {
        this.mListener = mListener;
    }

    public void setRevenueListener(MaxAdRevenueListener maxAdRevenueListener) {
        this.maxAdRevenueListener = maxAdRevenueListener;
    }

    /**
     * Sizes are in pixels and go straight into the layout params; Android rejects adding a view
     * that already has a parent, so detach it first.
     */
    public void addView(FrameLayout bannerContainer, int widthPixel, int heightPixel) {
        bannerContainer.addView(mBannerView, new FrameLayout.LayoutParams(widthPixel, heightPixel));
    }

    /**
     * Having a parent is treated as visible; an exception while asking counts as not visible.
     */
    private boolean isVisible() {
        if (mBannerView != null) {
            try {
                return mBannerView.getParent() != null;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public void loadAd() {
        if (mBannerView != null) {
            mBannerView.loadAd();
        }
    }

    public void stopAutoRefresh() {
        if (mBannerView != null) {
            mBannerView.stopAutoRefresh();
            isAutoRefresh = false;
        }
    }

    public void startAutoRefresh() {
        if (mBannerView != null) {
            mBannerView.startAutoRefresh();
            isAutoRefresh = true;
        }
    }

    /**
     * Null while the banner is detached.
     */
    public ViewParent getParent() {
        return mBannerView.getParent();
    }

    /**
     * Returns the view itself, with the wrapper's listeners still installed on it.
     */
    public View getView(){
        return mBannerView;
    }

    /**
     * Stops refresh before detaching, so no reload starts on a banner that has been removed, then
     * destroys the view, which is not to be loaded or shown again. A parent that is not a
     * ViewGroup, or any other exception, is ignored.
     */
    public void recycle() {
        // Also sets isAutoRefresh to false.
        stopAutoRefresh();
        if (mBannerView != null) {
            try {
                if (mBannerView.getParent() != null) {
                    ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                }
            } catch (Exception e) {
            }
            // Runs even if removal from the parent failed.
            mBannerView.destroy();
        }
    }

    /**
     * Same as recycle.
     */
    public void clean(){
        recycle();
    }
}
