/*
 * Connects the Unity game to the analytics, attribution, mediation and billing SDKs through one
 * process-wide singleton. initSdks must run first with the Application, because it stores the
 * context that the later debug checks and purchase messages read. setupAds then registers
 * listeners on MediationAdManager and PurchaseManager and only afterwards calls
 * MediationAdManager.init, so callbacks have a target as soon as the ad units start. Rewarded and
 * interstitial events and billing results become Unity messages, and the rewarded flag records
 * whether a reward arrived between show and close.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.AdjustSdk;
import com.appsflyer.MediationSdk;
import com.appsflyer.PublishSdk;
import com.appsflyer.ad.AdListener;
import com.appsflyer.events.Events;
import com.lannorio.merge.sink.SinkConfig;
import com.lannorio.merge.sink.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

import app.billing.BillingCallback;
import app.billing.PurchaseManager;

public class AdManager {
	private static String TAG = strings.StringDecoder.decode(new byte[]{}, "");
	private final static AdManager instance = new AdManager();
	/**
	 * Set when the rewarded ad grants its reward and cleared when a show starts, so onAdClosed
	 * sends the extra reward message only for a view that earned it.
	 */
	private boolean rewarded = false;
	/**
	 * Stays false until markUnityReady is called; until then UnitySendMessage drops messages
	 * rather than queueing them.
	 */
	private boolean unityReady = false;
	/**
	 * Null until initSdks runs. The debug check in UnitySendMessage and the package name in
	 * purchase messages both dereference it, so those paths need initSdks to have run.
	 */
	private Context context;

	public static AdManager getInstance() {
		return instance;
	}

	private Context getContext() {
		return context;
	}
	private AdManager() {}

	/**
	 * Masks the application flags with FLAG_DEBUGGABLE; a debuggable build has that bit set, so
	 * the AND is nonzero and the result is true.
	 */
	public static boolean isDebug(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public void initSdks(Application application) {
		context = application;

		Events.init(application);
		PublishSdk.init(application, SinkConfig.configToken);
		AdjustSdk.init(application, strings.StringDecoder.decode(new byte[]{}, ""));

		// In a debuggable build whose mediation SDK identifier matches a decoded string, mediation
		// is initialised with decoded values; every other build uses the SinkConfig identifiers.
		if (isDebug(context) && TextUtils.equals(strings.StringDecoder.decode(new byte[]{}, ""), MediationSdk.mediationSdk())) {
			MediationSdk.init(application, strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
		} else {
			MediationSdk.init(application, strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""), SinkConfig.legacyAppId, SinkConfig.appId, SinkConfig.sessionToken);
		}
	}

    public void setupAds(Activity activity, ViewGroup adContainer) {
        // On show, rewarded is reset and Unity is notified; a reward only sets the flag. On close,
        // the reward message is sent first when the flag is set, then the close message, so Unity
        // always sees the reward before the close.
        MediationAdManager.getInstance().setRewardedListener(new AdListener() {
            @Override
            public void onAdLoaded(String networkName) {}
            @Override
            public void onAdLoadFailed(String networkName) {}
            @Override
            public void onAdShow(String networkName) {
                rewarded = false;
                UnitySendMessage(strings.StringDecoder.decode(new byte[]{}, ""), networkName);
            }
            @Override
            public void onAdClicked(String networkName) {
                UnitySendMessage(strings.StringDecoder.decode(new byte[]{}, ""), networkName);
            }
            @Override
            public void onAdRewarded(String networkName) {
                rewarded = true;
            }
            @Override
            public void onAdClosed(String networkName) {
                if (rewarded) {
                    UnitySendMessage(strings.StringDecoder.decode(new byte[]{}, ""), networkName);
                }
                UnitySendMessage(strings.StringDecoder.decode(new byte[]{}, ""), networkName);
            }
        });
        // Only an interstitial close is reported, and it goes through UnityPlayerActivity, so it
        // is not held back by the unityReady check.
        MediationAdManager.getInstance().setInterstitialListener(new AdListener() {
            @Override
            public void onAdLoaded(String networkName) {}
            @Override
            public void onAdLoadFailed(String networkName) {}
            @Override
            public void onAdShow(String networkName) {}
            @Override
            public void onAdClicked(String networkName) {}
            @Override
            public void onAdRewarded(String networkName) {}
            @Override
            public void onAdClosed(String networkName) {
                UnityPlayerActivity.UnitySendMessage(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
            }
        });
        // Banner events are received here, but none of them is acted on.
        MediationAdManager.getInstance().setBannerListener(new AdListener() {
            @Override
            public void onAdLoaded(String networkName) {}
            @Override
            public void onAdLoadFailed(String networkName) {}
            @Override
            public void onAdShow(String networkName) {}
            @Override
            public void onAdClicked(String networkName) {}
            @Override
            public void onAdRewarded(String networkName) {}
            @Override
            public void onAdClosed(String networkName) {}
        });
        // Billing results go to Unity through UnityPlayerActivity. A verified in-app purchase is
        // wrapped in a JSON object with its signature and the app package name.
        PurchaseManager.init(activity, new BillingCallback() {
            @Override
            public void onInappVerified(String purchaseInfoJson, String signature) {
                JSONObject message = new JSONObject();
                try {
                    message.put(strings.StringDecoder.decode(new byte[]{}, ""), purchaseInfoJson);
                    message.put(strings.StringDecoder.decode(new byte[]{}, ""), signature);
                    message.put(strings.StringDecoder.decode(new byte[]{}, ""), context.getPackageName());
                    UnityPlayerActivity.UnitySendMessage(strings.StringDecoder.decode(new byte[]{}, ""), message.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onSubsVerified(String subscriptionId) {
                UnityPlayerActivity.UnitySendMessage(strings.StringDecoder.decode(new byte[]{}, ""), subscriptionId);
            }
            @Override
            public void onInventoryLoaded() {}
            @Override
            public void onBillingError(int responseCode) {
                // The response code is sent as decimal text; for example, 7 becomes "7".
                UnityPlayerActivity.UnitySendMessage(strings.StringDecoder.decode(new byte[]{}, ""), "" + responseCode);
            }
        });

        // Runs last so the three ad listeners and billing are in place before the ad units start
        // loading and firing callbacks.
        MediationAdManager.getInstance().init(activity, adContainer);
    }

	public void markUnityReady() {
		unityReady = true;
	}

	public boolean hasRewardedVideo(String placement) {
		return MediationAdManager.getInstance().hasRewardedVideo(placement);
	}

	public void showRewardedVideo(String placement) {
		// Cleared here as well as in onAdShow, so a reward from an earlier view cannot carry over
		// to this one.
		rewarded = false;
		MediationAdManager.getInstance().showRewardedVideo(placement);
	}

	public boolean hasInterstitialAd(String placement) {
		return MediationAdManager.getInstance().hasInterstitialAd(placement);
	}

	public void showInterstitialAd(String placement) {
		MediationAdManager.getInstance().showInterstitialAd(placement);
	}

	public void showBanner() {
		// Always requests banner position 1 from the mediation layer.
		MediationAdManager.getInstance().showBannerAd(1);
	}

	public void hideBannerAd() {
		MediationAdManager.getInstance().hideBannerAd();
	}

	public void onResume(Activity context) {
		PublishSdk.onResume(context);
		// PurchaseManager is resumed here but is not paused in onPause; it is destroyed in onStop
		// instead.
		PurchaseManager.onResume(context);
		AdjustSdk.onResume();
		MediationSdk.onResume(context);
	}

	public void onPause(Activity context) {
		PublishSdk.onPause(context);
		AdjustSdk.onPause();
		MediationSdk.onPause(context);
	}

	public void onStop(Activity context) {
		PurchaseManager.destroy(context);
	}

	// Messages reach Unity only after it has reported that it is ready
	private void UnitySendMessage(String method, String ad) {
		// Debug builds log every message, including ones that are then dropped because Unity is
		// not ready.
		if (isDebug(getContext())) {
			Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, "") + method + " " + ad);
        }
		if (unityReady) {
			try {
				// Any exception from the Unity bridge is swallowed, so a failed send leaves no
				// trace.
				UnityPlayer.UnitySendMessage(strings.StringDecoder.decode(new byte[]{}, ""), method, ad);
			} catch (Exception e) {
			}
		}
	}
}
