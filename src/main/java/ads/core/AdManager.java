/*
 * Entry points for an ad backend: collect signals for app keys and formats, load interstitial or
 * rewarded ads with their listeners, and show a loaded ad by ad unit id.
 */
package ads.core;

import android.app.Activity;
import android.content.Context;

import adunit.AdRequest;
import signals.AdSignalCallback;

public interface AdManager {
    void collectSignals(Context applicationContext, String[] appKeys, String[] adFormats, AdSignalCallback cb);
    void loadInterstitial(Context applicationContext, AdRequest request, InterstitialAdListener cb);
    void loadRewarded(Context applicationContext, AdRequest request, RewardedAdListener cb);
    void showAd(final Activity activity, String adFormat, String adUnitId);
}
