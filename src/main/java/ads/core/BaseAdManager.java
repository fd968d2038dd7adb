/*
 * Shared show and signal logic for ad managers. Subclasses fill the ads map by ad unit id, and
 * showAd looks an ad up there. A missing ad is reported as a no-ad error through the handler; a
 * found one has its show call posted to the main thread. Signal collection is handed straight to
 * signalCollector.
 */
package ads.core;

import android.app.Activity;
import android.content.Context;

import adunit.Ad;
import signals.AdSignalCallback;
import signals.AdSignalCollector;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseAdManager implements AdManager {

    /**
     * Keyed by ad unit id; showAd only reads from it and never removes entries.
     */
    protected Map<String, Ad> ads = new ConcurrentHashMap<>();

    protected Ad currentAd;
    protected AdErrorHandler errorHandler;
    protected AdSignalCollector signalCollector;

    public BaseAdManager(AdErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public void collectSignals(Context applicationContext, String[] appKeys, String[] adFormats, AdSignalCallback cb) {
        this.signalCollector.collectSignals(applicationContext, appKeys, adFormats, cb);
    }

    @Override
    public void showAd(final Activity activity, String adFormat, String adUnitId) {
        final Ad ad = ads.get(adUnitId);
        if (ad == null) {
            errorHandler.handleError(AdError.noAdError(adUnitId, adFormat, "Could not find ad for " + "placement '" + adUnitId + "'."));
        } else {
            // currentAd is set before the show is posted, so it names the ad being shown even
            // while the UI call is still queued.
            currentAd = ad;
            UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ad.show(activity);
                }
            });
        }
    }
}
