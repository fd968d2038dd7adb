// Stand-in for AppLovin MAX: an ad mediation service that is not available here.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

/**
 * A full-screen ad: shown once per load, the show's callbacks posted in order.
 */
abstract class FullscreenAd extends StandInAd {
    FullscreenAd(String adUnitId) {
        super(adUnitId);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        load();
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(final String placement) {
        final boolean shown = ready;
        ready = false;
        // Display, revenue and hide all arrive in one main-thread run; nothing waits for the user
        // to close the ad.
        main.post(new Runnable() {
            @Override
            public void run() {
                MaxAd ad = ad(placement);
                if (!shown) {
                    if (listener != null) {
                        listener.onAdDisplayFailed(ad, error("ad not ready"));
                    }
                    return;
                }
                if (listener != null) {
                    listener.onAdDisplayed(ad);
                }
                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(ad);
                }
                onShown(ad);
                if (listener != null) {
                    listener.onAdHidden(ad);
                }
            }
        });
    }

    /** Between the display and the close. */
    void onShown(MaxAd ad) {
    }
}
