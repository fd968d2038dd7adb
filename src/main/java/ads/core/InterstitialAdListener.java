/*
 * Load, show and lifecycle callbacks for an interstitial ad; failures carry an int code and a
 * message.
 */
package ads.core;

public interface InterstitialAdListener {
    void onAdClicked();

    void onAdImpression();

    void onAdOpened();

    void onAdClosed();

    void onAdFailedToShow(int errorCode, String errorMessage);

    void onAdFailedToLoad(int errorCode, String errorMessage);

    void onAdLoaded();
}
