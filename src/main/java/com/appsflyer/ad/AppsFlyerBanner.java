/*
 * Keeps one process-wide banner wrapper, loads it once a unit id and host activity are known, and
 * attaches its view at the bottom of a host container when shown. Callers set the unit id and
 * listener first, then call init, because init triggers the only automatic load, and loading is
 * skipped while the id is empty or the text "null". Wrapper events are forwarded to the AdListener
 * with an empty entry string. A failed load is remembered, so the next showBannerAd recycles the
 * wrapper and starts a fresh load instead of attaching anything.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.ATBannerViewWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class AppsFlyerBanner {
    private static final String TAG = "AppsFlyerBanner";
    private static final AppsFlyerBanner INSTANCE = new AppsFlyerBanner();
    private int width = 0;
    private int height = 0;
    private Activity activity = null;
    private ViewGroup viewGroup = null;
    private AdListener adListener = null;
    private String unitId = "";
    private boolean isLoadFailed = false;

    /**
     * Static, so once created the wrapper is reused for the life of the process and later loadAd
     * calls return early instead of building another, until hideBannerAd recycles it.
     */
    private static ATBannerViewWrapper bannerAd;

    public static AppsFlyerBanner getInstance() {
        return INSTANCE;
    }

    private AppsFlyerBanner() {
    }

    public void init(Activity activity, ViewGroup viewGroup) {
        this.activity = activity;
        this.viewGroup = viewGroup;

        // Load banner
        loadAd();

        // Full screen width at a 6.4:1 aspect; for example a 1080 px wide display gives 1080 / 6.4
        // = 168.75, cast down to a 168 px height. These values are read only when the view is
        // attached in showBannerAd.
        width = activity.getResources().getDisplayMetrics().widthPixels;
        height = (int) (width / 6.4f);
    }

    private void loadAd() {
        // unitId defaults to "", so without a prior setUnitId no wrapper is created and later show
        // calls find bannerAd null and do nothing.
        if(TextUtils.isEmpty(unitId)) {
            Log.e(TAG, "unit is is empty");
            return;
        }
        // The literal text "null" is rejected the same way as an empty id.
        if(TextUtils.equals(unitId, "null")) {
            Log.e(TAG, "unit is is null");
            return;
        }
        // Cleared before the existing-wrapper check, so any loadAd call forgets an earlier failure
        // even when it returns without loading.
        isLoadFailed = false;
        if(bannerAd != null)
            return;

        bannerAd = new ATBannerViewWrapper(unitId, activity);
        bannerAd.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                if(adListener != null) {
                    adListener.onAdLoaded("");
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if(adListener != null)
                    adListener.onAdShow("");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if(adListener != null)
                    adListener.onAdClosed("");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if(adListener != null)
                    adListener.onAdClicked("");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError e) {
                // Remembered so the next showBannerAd recycles this wrapper and requests a new one
                // rather than attaching this view.
                isLoadFailed = true;
                Log.e(TAG, "onBannerFailed " + e.getAdLoadFailureInfo());
                if(adListener != null) {
                    adListener.onAdLoadFailed("");
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError e) {

            }
        });
        bannerAd.loadAd(); // Load
    }

    /**
     * True once init has stored an activity; loadAd and the addContentView fallbacks need it.
     */
    private boolean isAvailable() {
        return null != activity;
    }

    public void showBannerAd(int position) {
        // Nothing is shown on this call; the caller must call showBannerAd again after the new
        // load completes.
        if(isLoadFailed){
            hideBannerAd();
            return;
        }
        if (bannerAd == null || !isAvailable()) {
            return;
        }

        // A view already in a hierarchy is left alone, so repeated calls do not add it twice;
        // Android rejects adding a view that already has a parent.
        if (bannerAd.getView().getParent() != null) {
            return;
        }

        if (null != viewGroup) {
            // Each branch anchors the banner at the bottom using the layout-params type that
            // matches the container.
            if (viewGroup instanceof FrameLayout) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
                viewGroup.addView(bannerAd.getView(), params);
            } else if (viewGroup instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                viewGroup.addView(bannerAd.getView(), params);
            } else {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                params.bottomMargin = 0;
                params.gravity = Gravity.BOTTOM | Gravity.CENTER;
                activity.addContentView(bannerAd.getView(), params);
            }
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.bottomMargin = 0;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            activity.addContentView(bannerAd.getView(), params);
        }


        // Auto refresh
        bannerAd.startAutoRefresh();
    }

    public void hideBannerAd() {
        // The recycled wrapper is dropped, so the loadAd that follows builds and loads a new one.
        if(bannerAd != null)
            bannerAd.recycle();
        bannerAd = null;
        // Skipped before init, because the wrapper is built with the stored activity.
        if(isAvailable())
            loadAd();
    }

    public AppsFlyerBanner setAdListener(AdListener adListener) {
        this.adListener = adListener;
        return this;
    }

    /**
     * Must be called before init for the automatic load to run; both setters return this for
     * chaining.
     */
    public AppsFlyerBanner setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }
}
