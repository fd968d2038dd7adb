/*
 * Callbacks for a rewarded ad's load, show, reward and impression events; failures report an int
 * code with a message.
 */
package ads.core;

public interface RewardedAdListener {
    void onUserEarnedReward();

    void onRewardedAdClosed();

    void onRewardedAdOpened();

    void onRewardedAdFailedToShow(int errorCode, String errorMessage);

    void onRewardedAdFailedToLoad(int errorCode, String errorMessage);

    void onRewardedAdLoaded();

    void onAdImpression();
}
