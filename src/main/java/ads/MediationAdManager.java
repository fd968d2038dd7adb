/*
 * Wraps the AppsFlyerRewarded, AppsFlyerInterstitial and AppsFlyerBanner singletons behind one
 * singleton that AdManager talks to. init starts the mediation SDK with the activity and then
 * attaches an internal listener to each ad unit. Each internal listener logs shows and clicks
 * through logEvent and forwards every event to the matching outside listener, if one is set. The
 * internal listeners read those fields when a callback fires, so a setter called before or after
 * init applies to later events. The has, show and hide methods pass straight through to the unit
 * singletons.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.appsflyer.MediationSdk;
import com.appsflyer.ad.AdListener;
import com.appsflyer.ad.AppsFlyerBanner;
import com.appsflyer.ad.AppsFlyerInterstitial;
import com.appsflyer.ad.AppsFlyerRewarded;
import com.lannorio.merge.sink.App;
import com.umeng.analytics.MobclickAgent;

public class MediationAdManager {
	private final static String TAG = strings.StringDecoder.decode(new byte[]{}, "");
	private final static MediationAdManager instance = new MediationAdManager();

	private MediationAdManager() {}

	public static MediationAdManager getInstance() {
		return instance;
	}

	/**
	 * Outside listeners set by AdManager. Each may be null, and every forwarding call checks for
	 * that, so an event with no listener is simply dropped.
	 */
	private AdListener bannerListener = null;
	private AdListener interstitialListener = null;
	private AdListener rewardedListener = null;

	public void init(Activity activity, ViewGroup adContainer) {
		// Starts the mediation SDK before any ad unit, then initialises rewarded, interstitial and
		// banner in that order.
		MediationSdk.initSdk(activity);

		initRewardedAds(activity);
		initInterstitialAds(activity);
		initBannerAds(activity, adContainer);
	}

	public boolean hasRewardedVideo(String placement) {
		return AppsFlyerRewarded.getInstance().hasRewardedVideo(placement);
	}

	public void showRewardedVideo(String placement) {
		AppsFlyerRewarded.getInstance().showRewardedVideo(placement);
	}

	public boolean hasInterstitialAd(String placement) {
		return AppsFlyerInterstitial.getInstance().hasInterstitialAd(placement);
	}

	public void showInterstitialAd(String placement) {
		AppsFlyerInterstitial.getInstance().showInterstitialAd(placement);
	}

	/**
	 * pos is passed through unchanged; AdManager always sends 1.
	 */
	public void showBannerAd(int pos) {
		AppsFlyerBanner.getInstance().showBannerAd(pos);
	}
	public void hideBannerAd() {
		AppsFlyerBanner.getInstance().hideBannerAd();
	}

	public void setBannerListener(AdListener bannerListener) {
		this.bannerListener = bannerListener;
	}

	public void setInterstitialListener(AdListener interstitialListener) {
		this.interstitialListener = interstitialListener;
	}

	public void setRewardedListener(AdListener rewardedListener) {
		this.rewardedListener = rewardedListener;
	}

	private void initRewardedAds(Activity activity) {
		// The listener is set before init is called on the chained result, so the unit already has
		// a target when it starts loading.
		AppsFlyerRewarded.getInstance().setAdListener(new AdListener() {
			@Override
			public void onAdLoaded(String networkName) {
				if (rewardedListener != null) {
					rewardedListener.onAdLoaded(networkName);
				}
			}
			@Override
			public void onAdLoadFailed(String networkName) {
				if (rewardedListener != null) {
					rewardedListener.onAdLoadFailed(networkName);
				}
			}
			@Override
			public void onAdShow(String networkName) {
				// Show and click are recorded in analytics before the outside listener is called,
				// so they are counted even when no listener is set.
				logEvent(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
				if (rewardedListener != null) {
					rewardedListener.onAdShow(networkName);
				}
			}
			@Override
			public void onAdClicked(String networkName) {
				logEvent(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
				if (rewardedListener != null) {
					rewardedListener.onAdClicked(networkName);
				}
			}
			@Override
			public void onAdRewarded(String networkName) {
				if (rewardedListener != null) {
					rewardedListener.onAdRewarded(networkName);
				}
			}
			@Override
			public void onAdClosed(String networkName) {
				if (rewardedListener != null) {
					rewardedListener.onAdClosed(networkName);
				}
				// Closing a rewarded ad also updates the interstitial unit's show time, after the
				// outside listener has run.
				AppsFlyerInterstitial.getInstance().updateShowAdTime();
			}
		}).init(activity);
	}

	private void initInterstitialAds(Activity activity) {
		// Forwards events the same way as the rewarded unit, except that its close has no extra
		// step.
		AppsFlyerInterstitial.getInstance().setAdListener(new AdListener() {
			@Override
			public void onAdLoaded(String networkName) {
				if (interstitialListener != null) {
					interstitialListener.onAdLoaded(networkName);
				}
			}
			@Override
			public void onAdLoadFailed(String networkName) {
				if (interstitialListener != null) {
					interstitialListener.onAdLoadFailed(networkName);
				}
			}
			@Override
			public void onAdShow(String networkName) {
				logEvent(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
				if (interstitialListener != null) {
					interstitialListener.onAdShow(networkName);
				}
			}
			@Override
			public void onAdClicked(String networkName) {
				logEvent(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
				if (interstitialListener != null) {
					interstitialListener.onAdClicked(networkName);
				}
			}
			@Override
			public void onAdRewarded(String networkName) {
				if (interstitialListener != null) {
					interstitialListener.onAdRewarded(networkName);
				}
			}
			@Override
			public void onAdClosed(String networkName) {
				if (interstitialListener != null) {
					interstitialListener.onAdClosed(networkName);
				}
			}
		}).init(activity);
	}

	private void initBannerAds(Activity activity, ViewGroup adContainer) {
		// The banner unit is the only one that also receives the ad container at init, since it is
		// given a view to place its ad in.
		AppsFlyerBanner.getInstance().setAdListener(new AdListener() {
			@Override
			public void onAdLoaded(String networkName) {
				if (bannerListener != null) {
					bannerListener.onAdLoaded(networkName);
				}
			}
			@Override
			public void onAdLoadFailed(String networkName) {
				if (bannerListener != null) {
					bannerListener.onAdLoadFailed(networkName);
				}
			}
			@Override
			public void onAdShow(String networkName) {
				logEvent(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
				if (bannerListener != null) {
					bannerListener.onAdShow(networkName);
				}
			}
			@Override
			public void onAdClicked(String networkName) {
				logEvent(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
				if (bannerListener != null) {
					bannerListener.onAdClicked(networkName);
				}
			}
			@Override
			public void onAdRewarded(String networkName) {
				if (bannerListener != null) {
					bannerListener.onAdRewarded(networkName);
				}
			}
			@Override
			public void onAdClosed(String networkName) {
				if (bannerListener != null) {
					bannerListener.onAdClosed(networkName);
				}
			}
		}).init(activity, adContainer);
	}

	/**
	 * Sends an analytics event through MobclickAgent with App.instance as context. The event name
	 * is eventName and network joined around a decoded string, and adId is the value. Callers pass
	 * decoded strings here, not the networkName from the callback.
	 */
	private void logEvent(String eventName, String network, String adId) {
		MobclickAgent.onEvent(App.instance, eventName + strings.StringDecoder.decode(new byte[]{}, "") + network, adId);
	}
}
