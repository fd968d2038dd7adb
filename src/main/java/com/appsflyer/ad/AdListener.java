package com.appsflyer.ad;

/**
 * Ad events of the rewarded, interstitial and banner singletons, each with the entry of the show.
 */
public interface AdListener {
    void onAdLoaded(String entry);

    void onAdLoadFailed(String entry);

    void onAdShow(String entry);

    void onAdClicked(String entry);

    /**
     * entry names the show that earned the reward.
     */
    void onAdRewarded(String entry);

    void onAdClosed(String entry);
}
