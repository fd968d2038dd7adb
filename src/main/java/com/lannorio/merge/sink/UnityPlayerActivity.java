/*
 * Hosts the Unity player as the activity's only content view and exposes a set of public sink_
 * methods. These methods return device and build facts, log analytics events, drive ads, offer
 * walls and purchases, and read or write preferences. onCreate records launch analytics, starts
 * network monitoring, builds the player and covers it with a splash overlay that hides after ten
 * seconds or earlier through sink_hideSP. Each lifecycle callback drives the player and also
 * reports its stage to Unity through unityOnLifecycle. Many sink_ methods post their work with
 * runOnUiThread so it runs on the main thread whatever thread calls them. The static
 * directorInitSuccess flag gates the static UnitySendMessage helper.
 */
package com.lannorio.merge.sink;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.appsflyer.AdjustSdk;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import strings.StringDecoder;
import offerwall.OfferWall;
import ads.AdManager;
import netmonitor.NetworkMonitor;
import netlistener.NetworkListener;
import app.util.AnalyticsHelper;
import app.util.NetUtil;
import app.util.PrefsHelper;
import utils.VibrateHelper;
import model.PriceInfo;
import securestore.CryptoHelper;
import analytics.events.LauncherPageHelper;
import app.billing.PurchaseManager;
import app.billing.PurchaseUtil;

import java.util.Locale;
import java.util.Map;

public class UnityPlayerActivity extends Activity {
    /**
     * Tag for every Log call in this class; as an instance field it is decoded once when each
     * activity object is constructed.
     */
    private String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Assigned in onCreate; every lifecycle, input and memory callback below dereferences it, so
     * none of them may run before onCreate has set it.
     */
    protected UnityPlayer mUnityPlayer;
    /**
     * Static, so it outlives any one activity instance; onCreate and sink_SceneInitSuccess set it
     * true and nothing here resets it, while the static UnitySendMessage drops messages while it
     * is false.
     */
    public static boolean directorInitSuccess = false;
    /**
     * Created in initNetWork and kept so onDestroy can unregister it; onDestroy skips it when
     * null.
     */
    public NetworkChangedReceiver networkChangedReceiver;

    /**
     * Created lazily, once, inside sink_transmitUID; the three sink_open methods do nothing while
     * it is null, so no offer wall opens before a UID has been passed in.
     */
    private OfferWall mOfferWall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The platform only accepts window features before content is added, so this has to
        // precede setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Launch analytics come first so the event is logged even if later setup fails.
        calculateLauncherPage();
        // The timer started here is stopped by sink_hideSP with its own decoded key.
        LauncherPageHelper.startTimer(this, StringDecoder.decode(new byte[]{}, ""));
        NetworkMonitor.init(this);
        // Handles a push extra on the launch intent; intents that arrive later go through
        // onNewIntent instead.
        receiverPushMessage(getIntent());
        // The listener only calls the static UnityPlayer.UnitySendMessage, so it can be registered
        // before mUnityPlayer exists.
        initNetWork();
        mUnityPlayer = new UnityPlayer(this);


        // The player fills the whole window and takes focus so key events reach it.
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Restores the UID that sink_transmitUID saved to preferences, or the empty string when
        // none has been stored yet.
        App.UID = PrefsHelper.getString(this, StringDecoder.decode(new byte[]{}, ""), "");
        // The overlay sits above the player until either the delayed task below or sink_hideSP
        // hides it.
        SplashOverlay.getInstance().showOverlay(this, mUnityPlayer);
        // A 10,000 ms fallback, so the splash does not stay up if sink_hideSP is never called.
        mUnityPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashOverlay.getInstance().hideOverlay();
            }
        }, 10000);

        statisticsOsArch();

        // Set before ads are configured, so static UnitySendMessage calls made during ad setup
        // already go through.
        directorInitSuccess = true;

        // Writes 0 under a preference key on every launch.
        PrefsHelper.putInt(App.instance, StringDecoder.decode(new byte[]{}, ""), 0);
        // The ad manager is given the player first and only then marked ready.
        AdManager.getInstance().setupAds(this, mUnityPlayer);
        AdManager.getInstance().markUnityReady();

    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent calls see this one rather than the launch
        // intent.
        setIntent(intent);
        receiverPushMessage(intent);
    }

    /**
     * Starts from one decoded label and switches to a second when the device is on API 21 or
     * higher and lists at least one 64-bit ABI, or to a third on any exception. It then appends
     * Build.MODEL with nothing in between, so label X and model "Pixel 7" give "XPixel 7". The
     * result is sent as the parameter of a single analytics event.
     */
    private void statisticsOsArch() {
        String osArch = StringDecoder.decode(new byte[]{}, "");
        try {
            // SUPPORTED_64_BIT_ABIS exists only from Lollipop onward, so the SDK check must come
            // first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_64_BIT_ABIS.length > 0) {
                osArch = StringDecoder.decode(new byte[]{}, "");
            }
        } catch (Exception e) {
            osArch = StringDecoder.decode(new byte[]{}, "");
        }
        if (!TextUtils.isEmpty(Build.MODEL)) {
            osArch = osArch + "" + Build.MODEL;
        }

        AnalyticsHelper.onEvent(this, StringDecoder.decode(new byte[]{}, ""), osArch);
    }

    /**
     * Only logs the extra; getStringExtra returns null when the key is absent, and then nothing is
     * logged.
     */
    private void receiverPushMessage(Intent intent) {
        String message = intent.getStringExtra(StringDecoder.decode(new byte[]{}, ""));
        if (message != null) {
            Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + message);
        }

    }

    private void initNetWork() {
        networkChangedReceiver = new NetworkChangedReceiver(this);
        NetworkMonitor.setListener(new NetworkListener() {
            @Override
            public void onNetworkChanged(String networkType) {
                // Each network change is forwarded to Unity as the type string the monitor
                // supplies.
                UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), networkType);
            }
        });

    }

    // Quit Unity
    @Override
    protected void onDestroy() {

        // Unity is told about the stage while the player is still running, before quit.
        unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));
        mUnityPlayer.quit();


        super.onDestroy();
        // Unregistering an unknown receiver throws, so this depends on the receiver having been
        // registered elsewhere.
        if (networkChangedReceiver != null) {
            unregisterReceiver(networkChangedReceiver);
        }
        AdManager.getInstance().onStop(this);
    }

    // Pause Unity
    @Override
    protected void onPause() {
        super.onPause();
        // Unity is told before the player pauses; onResume does the reverse and resumes the player
        // before telling it.
        unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));
        mUnityPlayer.pause();

        AdManager.getInstance().onPause(this);
    }

    // Resume Unity
    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));
        // Logs a one-time event the first time the activity resumes.
        calculateOnResume();
        // When the share delay has passed, the check is read again to build the message sent to
        // Unity, and the helper is then recycled.
        if (ShareHelper.isShareDelayPassed()) {
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), String.valueOf(ShareHelper.isShareDelayPassed()));
            ShareHelper.recycle();
        }
        AdManager.getInstance().onResume(this);
    }

    // Start Unity
    @Override
    protected void onStart() {
        super.onStart();
        unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));
        mUnityPlayer.start();
    }

    // Stop Unity
    @Override
    protected void onStop() {
        super.onStop();
        unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));
        mUnityPlayer.stop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level counts as low memory; other trim levels are passed to
        // the superclass alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    // Pass configuration changes to the UnityPlayer
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events are injected here; the rest take normal dispatch, which
        // reaches onKeyDown and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key goes to the player, and its return value decides whether the event counts as
        // consumed.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch and generic motion events are handed to the player in the same way, with its
        // return value as the result.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * A preference flag that defaults to true marks the first launch: that run logs one event and
     * clears the flag, and every later run logs a different event, so each onCreate logs exactly
     * one of the two.
     */
    public void calculateLauncherPage() {
        if (PrefsHelper.getBoolean(this,
                StringDecoder.decode(new byte[]{}, ""), true)) {
            AnalyticsHelper.onEvent(this,
                    StringDecoder.decode(new byte[]{}, ""));
            PrefsHelper.putBoolean(this,
                    StringDecoder.decode(new byte[]{}, ""), false);

        } else {
            AnalyticsHelper.onEvent(this,
                    StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Same pattern with its own flag but no else branch, so only the first resume ever logs; later
     * resumes do nothing here.
     */
    public void calculateOnResume() {
        if (PrefsHelper.getBoolean(this,
                StringDecoder.decode(new byte[]{}, ""), true)) {
            AnalyticsHelper.onEvent(this,
                    StringDecoder.decode(new byte[]{}, ""));
            PrefsHelper.putBoolean(this,
                    StringDecoder.decode(new byte[]{}, ""), false);

        }
    }

    /**
     * Sends every lifecycle stage to one fixed decoded object and method, with the stage name as
     * the message.
     */
    public void unityOnLifecycle(String methodName) {
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), methodName);
    }

    private void initAccountCheck() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public boolean sink_isInternetAvailable() {
        return NetUtil.isInternetAvailable(this);
    }


    public int sink_client_version_value() {
        return AppUtils.getVersionCode();
    }

    /**
     * Returns a decoded base string, with a decoded suffix appended when PurchaseUtil reports a
     * test package.
     */
    public String sink_pg() {
        String pg = StringDecoder.decode(new byte[]{}, "");
        if (PurchaseUtil.isTestPackage(this)) {
            pg += StringDecoder.decode(new byte[]{}, "");
        }
        return pg;
    }

    public boolean sink_isdebug() {
        return AppUtils.isDebug();
    }

    public String sink_language() {
        return AppUtils.getLanguage();
    }

    public String sink_client_version() {
        // The version name is logged at error level and then fetched again for the return value.
        Log.e(TAG, AppUtils.getVersionName());
        return AppUtils.getVersionName();
    }

    public String sink_equipment_manufacturer() {
        return AppUtils.getManufacturer();
    }

    public String sink_channelName() {
        return AppUtils.getChannelName();
    }

    public int sink_sys_ver() {
        return AppUtils.getSdkVersion();
    }


    public String sink_device_model() {
        return AppUtils.getDeviceModel();
    }

    public String sink_internet() {
        return AppUtils.getNetworkType();
    }

    /**
     * Reports AppUtils.isRoot; sink_isActing and sink_isVirtualPrivateNetwork below report the
     * proxy and VPN checks.
     */
    public boolean sink_isBase() {
        return AppUtils.isRoot();
    }

    public String sink_system_version() {
        return AppUtils.getSystemVersion();
    }

    public boolean sink_isActing() {
        return AppUtils.isProxy();
    }

    public boolean sink_isVirtualPrivateNetwork() {
        return AppUtils.isVpn();
    }

    public String sink_umengid() {
        return AppUtils.getUmengId();
    }

    public String sink_androidid() {
        return AppUtils.getAndroidId();
    }

    public String sink_client_hash() {
        // The hash is returned only for release builds; other builds get the empty string.
        if (AppUtils.isReleaseBuild()) return AppUtils.getClientHash();
        return "";
    }

    public String sink_getCouCode() {
        // Locale.getCountry gives the empty string when the default locale has no country.
        return Locale.getDefault().getCountry();
    }

    public void sink_SceneInitSuccess() {
        // A second way to open the static UnitySendMessage gate, besides onCreate.
        directorInitSuccess = true;
    }

    public String sink_getFToken() {
        // Release builds read a stored token, defaulting to empty; other builds get a fixed
        // decoded string.
        if (AppUtils.isReleaseBuild()) {
            return PrefsHelper.getString(this, StringDecoder.decode(new byte[]{}, ""), "");

        }
        return StringDecoder.decode(new byte[]{}, "");
    }

    public String sink_getAdSource() {
        return PrefsHelper.getString(this, StringDecoder.decode(new byte[]{}, ""), "");
    }

    public void sink_clearAdSource() {
        // Overwrites a stored ad-source value with the empty string.
        PrefsHelper.putString(this, StringDecoder.decode(new byte[]{}, ""), "");

    }

    public void sink_mail(String id) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread and includes App.INVITE_CODE, which is whatever
                // sink_sendInviteCode last stored.
                AppUtils.sendMail(UnityPlayerActivity.this, FeedbackConfig.RECIPIENT, R.string.feedback_subject, getString(R.string.feedback_text), App.INVITE_CODE, "");
            }
        });
    }


    public void sink_replicate(String parameter, String id) {
        AppUtils.copyText(parameter, id);
    }

    public void sink_partake(String id) {
        AppUtils.share(id);
    }

    public void sink_hint(String id) {
        AppUtils.showToast(id);
    }

    public void sink_sendInviteCode(String code) {
        // Stored statically so that sink_mail can include it later.
        App.INVITE_CODE = code;
    }

    public void sink_umengEvent(String type) {
        AnalyticsHelper.onEvent(this, type);
    }

    public void sink_umengEventParam(String id, String parameter) {
        AnalyticsHelper.onEvent(this, id, parameter);
    }


    public void sink_umengEvent(String id, Map<String, String> params) {
        AnalyticsHelper.onEvent(this, id, params);
    }

    public void sink_umengEventValue(String id, int i) {
        // A value event that has no parameter map, hence the null.
        AnalyticsHelper.onEventValue(this, id, null, i);
    }


    public void sink_openAppInGP() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opens the store page for this app's own package; sink_rateStar does the same.
                AppUtils.openInGooglePlay(getPackageName());
            }
        });
    }

    public void sink_updataApp(String id) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.updateApp(id);
            }
        });
    }

    public void sink_rateStar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.openInGooglePlay(getPackageName());
            }
        });
    }


    public void sink_setAdData(String adData) {
        // The ad data, ad limit data and interstitial value methods only write their argument to
        // the log.
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + adData);
    }

    public void sink_setAdLimitData(String adLimitData) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + adLimitData);
    }


    public void sink_setIntstitlAI(int inteS) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + inteS);

    }

    public void sink_cacheInterstitialAd(String placementId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public boolean sink_iscacheIntersititialAd(String placementId) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        // Answers synchronously on the caller's thread, unlike the show methods, which post to the
        // UI thread.
        return AdManager.getInstance().hasInterstitialAd(placementId);
    }

    public void sink_showInterAd(String placementId) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showInterstitialAd(placementId);
            }
        });

    }

    public void sink_cacheVideoAd(String placementId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().hasRewardedVideo(placementId);
            }
        });
    }

    public boolean sink_iscacheVideoAdSuccess(String placement) {
        // Answers on the caller's thread with whatever the ad manager reports for the placement.
        return AdManager.getInstance().hasRewardedVideo(placement);
    }

    public void sink_showAd(String placementId) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showRewardedVideo(placementId);
            }
        });
    }

    public void sink_transmitUID(String uid) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + uid);
        // The activity is captured so the lambda can reach its fields and pass it as a Context.
        UnityPlayerActivity activity = this;
        runOnUiThread(() -> {
            // The UID is given to App, to PurchaseManager and to preferences, where onCreate reads
            // it back on the next launch. The offer wall is built and initialised only on the
            // first call; later calls update the UID but keep the existing wall.
            App.UID = uid;
            PurchaseManager.setUid(uid);
            PrefsHelper.putString(activity, StringDecoder.decode(new byte[]{}, ""), uid);
            if (activity.mOfferWall==null){
                activity.mOfferWall = new OfferWall(activity);
                activity.mOfferWall.init();
            }
        });
    }

    public void sink_openFb() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing until sink_transmitUID has created the offer wall; sink_openIs and
                // sink_openTj behave the same way.
                if (mOfferWall != null) {
                    Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
                    mOfferWall.openFb();
                }
            }
        });
    }

    public void sink_openIs() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mOfferWall != null) {
                    Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
                    mOfferWall.openIs();
                }
            }
        });
    }

    public void sink_openTj() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mOfferWall != null) {
                    Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
                    mOfferWall.openTj();
                }
            }
        });
    }

    public void sink_showBan() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showBanner();
            }
        });
    }

    public void sink_hideBan() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().hideBannerAd();
            }
        });
    }

    public void sink_hideSP() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stops the launch timer before the splash is hidden, which can be earlier than
                // the 10-second fallback from onCreate.
                LauncherPageHelper.stopTimer(UnityPlayerActivity.this, StringDecoder.decode(new byte[]{}, ""));
                SplashOverlay.getInstance().hideOverlay();
            }

        });


    }

    public void sink_seeHistory() {
        runOnUiThread(() -> {
            // Restores purchases on the UI thread; sink_SeeHistory below does the same.
            PurchaseManager.restorePurchases();
        });
    }

    public void sink_openAppInGPByPg(String id) {
        // Opens the store page for the package id given, not for this app.
        runOnUiThread(() -> AppUtils.openInGooglePlay(id));
    }

    public void sink_openWP(String id) {
        runOnUiThread(() -> {
            AppUtils.openWebPage(id);
        });
    }

    public boolean sink_checkAppInstalled(String id) {
        return AppUtils.isAppInstalled(id);
    }


    public void sink_openApplication(String id) {
        runOnUiThread(() -> AppUtils.openApp(id));
    }

    public void sink_shock(long seconds, int type) {
        // Each call vibrates on a new thread; sink_shockCancel cancels on the UI thread instead.
        new Thread(new Runnable() {
            @Override
            public void run() {
                VibrateHelper.vibrate(UnityPlayerActivity.this, seconds, type);
            }
        }).start();

    }

    public void sink_shockCancel() {
        UnityPlayerActivity activity = this;
        runOnUiThread(() -> VibrateHelper.cancel(activity));

    }


    /**
     * Works only on API 23 and higher. When verify is non-empty, id, a decoded separator and
     * verify are joined before encryption, so id "42" and verify "v1" give "42", the separator,
     * then "v1". The key argument is used only in error logging and reporting. Any exception, and
     * any lower API level, returns the empty string.
     */
    public String sink_encryString(String key, String id, String verify) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                CryptoHelper cryptoHelper = CryptoHelper.getInstance(App.instance);
                String idNew = id;
                if (!TextUtils.isEmpty(verify)) {
                    idNew = id + StringDecoder.decode(new byte[]{}, "") + verify;
                }
                return cryptoHelper.encrypt(idNew, null);
            } catch (Exception e) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + key);
                MobclickAgent.reportError(App.instance, StringDecoder.decode(new byte[]{}, "") + key + StringDecoder.decode(new byte[]{}, "") + e.toString());
                e.printStackTrace();
                return "";
            }
        }

        return "";
    }

    public String sink_decryString(String key, String id, String verify) {
        // An empty id returns the empty string before any decryption is tried.
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {

                CryptoHelper cryptoHelper = CryptoHelper.getInstance(App.instance);
                String data = cryptoHelper.decrypt(id, null);
                // With no verify, or an empty plain text, the decrypted value is returned as it
                // is.
                if (TextUtils.isEmpty(verify) || TextUtils.isEmpty(data)) {
                    return data;
                }
                // The plain text must end with the verify suffix added on encryption
                String verifyNew = StringDecoder.decode(new byte[]{}, "") + verify;
                if (data.endsWith(verifyNew)) {
                    // endsWith makes the last occurrence the trailing suffix, so only that suffix
                    // is removed; "42", the separator and "v1" with verify "v1" give "42". A plain
                    // text without the suffix falls through to the empty string.
                    return data.substring(0, data.lastIndexOf(verifyNew));
                }
            } catch (Exception e) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + key);
                MobclickAgent.reportError(App.instance, StringDecoder.decode(new byte[]{}, "") + key + StringDecoder.decode(new byte[]{}, "") + e.toString());
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }


    public String sink_adid() {
        return PrefsHelper.getString(this, StringDecoder.decode(new byte[]{}, ""), "");
    }

    public String sink_idGroup() {
        return AppUtils.getIdGroup();
    }

    public void sink_reportAbnormal(String id) {
        // Report each distinct message only once per client version
        int hashCode = (sink_client_version_value() + id).hashCode();
        if (hashCode != PrefsHelper.getInt(App.instance, StringDecoder.decode(new byte[]{}, ""), 0)) {
            MobclickAgent.reportError(App.instance, id);
            PrefsHelper.putInt(App.instance, StringDecoder.decode(new byte[]{}, ""), hashCode);

        }
    }

    public int sink_compileType() {
        // Returns 3 for release builds, 1 for dev builds and 2 for anything else; release is
        // checked first, so a build that is both returns 3.
        if (AppUtils.isReleaseBuild()) {
            return 3;
        }
        if (AppUtils.isDevBuild()) return 1;
        return 2;
    }


    private void initFBEvent() {
    }

    public void sink_onFB(String event) {
    }

    public void sink_onFB(String event, double value) {
    }

    public void sink_onFB(String event, double value, String currency) {
    }

    public void sink_onFB(String event, String json) {
    }

    public void sink_setUsereLevel(int level) {
    }

    public void sink_firetLevel(String s) {
    }

    public void sink_failLv(String s) {
    }

    public void sink_endLevel(String s) {
    }

    public void sink_googleLogin() {
    }

    public boolean sink_fbIsLogin() {
        return true;
    }

    public void sink_fbSignOut() {
    }

    public void sink_firebookLogin() {
    }

    public void sink_btnPurchase(String itemId) {

    }

    public void sink_btnSubscription(String subscription) {
    }

    public void sink_verifyMobile(String mobile) {
    }

    public String sink_identification_code() {
        return "";
    }

    public void sink_GetPrice(String json) {
        runOnUiThread(() -> {
            // The JSON is parsed with Gson on the UI thread, and both price fields go to
            // PurchaseManager.queryInventory.
            PriceInfo priceInfo = App.getGson().fromJson(json, PriceInfo.class);
            PurchaseManager.queryInventory(priceInfo.originalData, priceInfo.nowData);
        });

    }

    public void sink_SeeHistory() {
        runOnUiThread(() -> {
            PurchaseManager.restorePurchases();
        });

    }

    public boolean sink_isInitSuccess() {
        // Reports whether the purchase inventory has loaded; this is separate from
        // directorInitSuccess.
        return PurchaseManager.isInventoryLoaded();
    }

    public void sink_CallApi(String json) {
        // Starts a purchase on the UI thread from the JSON passed in.
        runOnUiThread(() -> PurchaseManager.purchaseSku(json));
    }

    public String sink_getNowPrice(String avspModel) {
        return PurchaseManager.getPrice(avspModel);
    }

    public String sink_getOriginalPrice(String avspModel) {
        // Returns what PurchaseManager.getSkuDescription gives for the model.
        return PurchaseManager.getSkuDescription(avspModel);
    }

    public String sink_cfc() {
        return AppUtils.getCfc();
    }

    public void sink_setTrackEventTokenMap(String json) {
        AppUtils.setTrackEventTokenMap(json);
    }

    public void sink_trackEventByEventKey(String eventKey) {

        AdjustSdk.trackEventByEventKey(eventKey);
    }

    public String sink_getApplicationName() {
        String name = "";
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // Reads the app label through its resource id; any exception, such as a failed
            // resource lookup, leaves the result empty.
            int labelRes = packageInfo.applicationInfo.labelRes;
            name = getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }


    public static void UnitySendMessage(String F, String T) {
        // Until the static flag is true, calls are silently dropped. F and T are passed as the
        // method and message arguments of UnityPlayer.UnitySendMessage, aimed at a fixed decoded
        // object.
        if (UnityPlayerActivity.directorInitSuccess == true) {
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), F, T);
        }
    }

}
