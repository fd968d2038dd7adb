// Stand-in for AppLovin MAX: an ad mediation service that is not available here.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

/**
 * A banner: a plain placeholder view that pays its (zero) revenue on each load.
 */
public class MaxAdView extends TextView {
    private final StandInAd banner;
    private boolean autoRefresh;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        setText("Ad");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x1e, 0x5a, 0xa0));
        banner = new StandInAd(adUnitId) {
        };
    }

    public void setListener(MaxAdViewAdListener listener) {
        banner.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        banner.revenueListener = listener;
    }

    public void loadAd() {
        if (banner.load()) {
            banner.main.post(new Runnable() {
                @Override
                public void run() {
                    if (banner.revenueListener != null) {
                        banner.revenueListener.onAdRevenuePaid(banner.ad(null));
                    }
                }
            });
        }
    }

    public void startAutoRefresh() {
        // Only sets a flag: no further loads follow, while the library's banner reloads on its
        // own.
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    /** Drops the listeners: a destroyed banner reports nothing more. */
    public void destroy() {
        banner.listener = null;
        banner.revenueListener = null;
    }
}
