/*
 * End-to-end checks of the app shell: each test launches the game screen with AppStart.launch and
 * calls its sink_* methods by name as the Unity game would. Results are read from Robolectric
 * shadows and from records kept by the libraries: UnityPlayer.sentMessages for messages to the
 * game, MobclickAgent.calls for Umeng calls and StandInStore for billing. These records and
 * AppLovinSdk.failingLoads are static, so they are cleared before every test. Messages counted
 * here begin with two spaces, so count compares only what follows them.
 */
package com.lannorio.merge.sink;

import static com.lannorio.merge.sink.AppStart.call;
import static com.lannorio.merge.sink.AppStart.idle;
import static com.lannorio.merge.sink.AppStart.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;

import app.state.AdjustStore;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.StandInStore;
import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.AdjustSdk;
import com.appsflyer.MediationSdk;
import com.appsflyer.ad.MediationAdsTest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void clearRecords() {
        UnityPlayer.sentMessages.clear();
        MobclickAgent.calls.clear();
        StandInStore.clear();
        AppLovinSdk.failingLoads = 0;
    }

    static long count(String message) {
        // Counts exact matches, so a message sent twice counts 2; used to prove a result reached
        // the game once.
        return UnityPlayer.sentMessages.stream().filter(message::equals).count();
    }

    @Test
    public void startShowsSplashOverUnityAndPassesLifecycle() {
        // The application object itself is stored in App.instance at startup.
        assertSame(RuntimeEnvironment.getApplication(), App.instance);
        ActivityController<UnityPlayerActivity> controller = launch();
        UnityPlayer player = controller.get().mUnityPlayer;
        assertSame(controller.get(), UnityPlayer.currentActivity);
        // The game screen passes start and resume on to its UnityPlayer.
        assertTrue(player.started && player.resumed);
        assertEquals(1, player.getChildCount());

        // The overlay is still there after 9 seconds and gone by 11, so it is removed between the
        // two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(1, player.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, player.getChildCount());

        controller.pause().stop();
        // Pause and stop reach the player too, and destroy makes it quit.
        assertFalse(player.started || player.resumed);
        controller.destroy();
        assertTrue(player.quit);
    }

    @Test
    public void deviceInfoComesFromTheDevice() throws Exception {
        UnityPlayerActivity game = launch().get();
        assertEquals("1.0", call(game, "sink_client_version"));
        assertEquals(1, call(game, "sink_client_version_value"));
        assertEquals(Locale.getDefault().getLanguage(), call(game, "sink_language"));
        assertEquals(Build.VERSION.SDK_INT, call(game, "sink_sys_ver"));
        assertEquals(Build.MODEL, call(game, "sink_device_model"));
        assertEquals(UMConfigure.getUMIDString(game), call(game, "sink_umengid"));
        assertTrue(((String) call(game, "sink_idGroup")).contains(UMConfigure.getUMIDString(game)));
        assertEquals("Game Shell", call(game, "sink_getApplicationName"));
        assertEquals(3, call(game, "sink_compileType"));
        assertEquals(false, call(game, "sink_isVirtualPrivateNetwork"));

        ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default active network is mobile; clearing it turns the answer into none
        // and availability into false.
        assertEquals("mobile", call(game, "sink_internet"));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("none", call(game, "sink_internet"));
        assertEquals(false, call(game, "sink_isInternetAvailable"));
    }

    @Test
    public void analyticsReachUmengAndAbnormalReportsOncePerVersion() throws Exception {
        UnityPlayerActivity game = launch().get();
        // AppStart.call turns the JSON text into a Map, which the Umeng record prints as
        // {item=gem}; the value call passes a null map and 42.
        call(game, "sink_umengEventParam", "level", "3");
        call(game, "sink_umengEvent", "shop", "{\"item\":\"gem\"}");
        call(game, "sink_umengEventValue", "play_time", "42");
        assertTrue(MobclickAgent.calls.contains("onEvent level 3"));
        assertTrue(MobclickAgent.calls.contains("onEvent shop {item=gem}"));
        assertTrue(MobclickAgent.calls.contains("onEventValue play_time null 42"));

        call(game, "sink_reportAbnormal", "NullPointerException at Level.load");
        // Reported twice under the same app version, the error reaches Umeng only once.
        call(game, "sink_reportAbnormal", "NullPointerException at Level.load");
        assertEquals(1, MobclickAgent.calls.stream().filter("reportError NullPointerException at Level.load"::equals).count());
    }

    @Test
    public void trackEventTokensFromTheGame() throws Exception {
        UnityPlayerActivity game = launch().get();
        call(game, "sink_setTrackEventTokenMap", "{\"level_up\":\"tok123\"}");
        // The game's JSON map is stored in AdjustStore, and AdjustSdk then tracks only the keys in
        // it.
        assertEquals(Map.of("level_up", "tok123"), AdjustStore.getEventTokens());
        call(game, "sink_trackEventByEventKey", "level_up");
        assertTrue(AdjustSdk.trackEventByEventKey("level_up"));
        assertFalse(AdjustSdk.trackEventByEventKey("unknown"));
    }

    @Test
    public void toastAndShareResultToldOnceOnNextResume() throws Exception {
        ActivityController<UnityPlayerActivity> controller = launch();
        UnityPlayerActivity game = controller.get();
        call(game, "sink_hint", "hello");
        // The toast is posted to the main thread, so the looper is drained before reading it.
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        call(game, "sink_partake", "join me");
        idle();
        // Sharing starts for a result inside a chooser; the text travels in an extra of the
        // wrapped intent.
        Intent chooser = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("join me", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(""));

        controller.pause().resume();
        // A resume right after sharing reports nothing; only once 3.5 seconds have passed does the
        // next resume send true, and later resumes send no more.
        assertEquals(0, count("  true"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        controller.pause().resume();
        assertEquals(1, count("  true"));
        controller.pause().resume();
        assertEquals(1, count("  true"));
    }

    @Test
    public void launcherPageTimeReachesUmengOnce() throws Exception {
        UnityPlayerActivity game = launch().get();
        for (int hides = 1; hides <= 2; hides++) {
            call(game, "sink_hideSP");
            // Drains the work the hide posted before the Umeng calls are counted.
            idle();
            // the shown time is reported on the first hide only
            assertEquals(1, MobclickAgent.calls.stream().filter(call -> call.startsWith("onEventValue ")).count());
        }
    }

    @Test
    public void storeWebAndAppLinksStartTheirIntents() throws Exception {
        UnityPlayerActivity game = launch().get();
        call(game, "sink_openAppInGP");
        assertEquals("market://details?id=com.lannorio.merge.sink", shadowOf(App.instance).getNextStartedActivity().getDataString());
        call(game, "sink_updataApp", "com.example.other");
        assertEquals("market://details?id=com.example.other", shadowOf(App.instance).getNextStartedActivity().getDataString());
        call(game, "sink_openWP", "https://example.com/news");
        Intent web = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.com/news", web.getDataString());

        // False until the package is installed in the shadow package manager, then true.
        assertEquals(false, call(game, "sink_checkAppInstalled", "com.example.other"));
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(game.getPackageManager()).installPackage(other);
        assertEquals(true, call(game, "sink_checkAppInstalled", "com.example.other"));

        call(game, "sink_mail", "1");
        Intent mail = shadowOf(App.instance).getNextStartedActivity();
        // The mail intent uses ACTION_SENDTO with a bare mailto: URI and the subject Feedback.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void shockVibratesAndCancels() throws Exception {
        UnityPlayerActivity game = launch().get();
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        call(game, "sink_shock", "200", "100");
        // isVibrating is polled for up to about a second, 100 steps of 10 ms, since the vibration
        // may not start at once.
        for (int i = 0; i < 100 && !shadowOf(vibrator).isVibrating(); i++) {
            Thread.sleep(10);
        }
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        call(game, "sink_shockCancel");
        assertTrue(shadowOf(vibrator).isCancelled());
    }

    @Test
    public void billingAgainstTheStore() throws Exception {
        UnityPlayerActivity game = launch().get();
        // One in-app product and one subscription, each with a current price, the price in micros
        // (990000 for $0.99), currency and original price.
        StandInStore.addProduct("gem_pack", BillingClient.SkuType.INAPP, "$0.99", 990000, "USD", "$1.99");
        StandInStore.addProduct("vip_month", BillingClient.SkuType.SUBS, "$4.99", 4990000, "USD", "$6.99");
        // originalData and nowData list the product ids to query; prices are then read by id, and
        // an id outside the query gets no price.
        call(game, "sink_GetPrice", "{\"originalData\":[\"gem_pack\"],\"nowData\":[\"vip_month\"]}");
        idle();
        assertEquals(true, call(game, "sink_isInitSuccess"));
        assertEquals("$0.99", call(game, "sink_getNowPrice", "gem_pack"));
        assertEquals("$1.99", call(game, "sink_getOriginalPrice", "gem_pack"));
        assertEquals("", call(game, "sink_getNowPrice", "unknown"));

        // unpaid: the flow ends canceled and the game is told the code
        call(game, "sink_CallApi", "gem_pack");
        idle();
        assertEquals(1, count("  " + BillingClient.BillingResponseCode.USER_CANCELED));
        assertEquals("Canceled", ShadowToast.getTextOfLatestToast());

        // paid by the test's own call: consumed, tracked and reported to the game
        StandInStore.markPaid("gem_pack");
        call(game, "sink_CallApi", "gem_pack");
        idle();
        assertEquals(1, count("  " + BillingClient.BillingResponseCode.OK));
        // The revenue event joins price, currency and micros with dashes: $0.99-USD-990000.
        assertTrue(MobclickAgent.calls.contains("onEvent app_iap_revenue $0.99-USD-990000"));
        // The purchased package name is also sent to the game as a one-entry JSON object.
        assertEquals(1, count("  {\"\":\"com.lannorio.merge.sink\"}"));
    }

    @Test
    public void adsShownForTheGame() throws Exception {
        // the app's own unit ids are hidden strings: a caller of MediationSdk.init gives some
        MediationSdk.init(App.instance, "app-reward-unit", "app-interstitial-unit", "app-banner-unit", null, null);
        // Clears the banner kept from earlier tests so this screen builds its own.
        MediationAdsTest.resetBanner();
        UnityPlayerActivity game = launch().get();
        assertEquals(true, call(game, "sink_iscacheVideoAdSuccess", "level_end"));
        call(game, "sink_showAd", "level_end");
        idle();
        // A rewarded show sends the placement back to the game three times.
        assertEquals(3, count("  level_end"));

        assertEquals(true, call(game, "sink_iscacheIntersititialAd", "menu"));
        // Showing the interstitial must add exactly one message of this form, whatever came
        // before.
        long closedBefore = count("  ");
        call(game, "sink_showInterAd", "menu");
        idle();
        assertEquals(closedBefore + 1, count("  "));

        call(game, "sink_showBan");
        // The banner is added as the player's last child and is an AppLovin MAX banner view.
        View banner = game.mUnityPlayer.getChildAt(game.mUnityPlayer.getChildCount() - 1);
        assertEquals("com.applovin.mediation.ads.MaxAdView", banner.getClass().getName());
    }

    @Test
    public void offerWallOpensForTheTransmittedUser() throws Exception {
        UnityPlayerActivity game = launch().get();
        call(game, "sink_openFb");
        // Before a user id is transmitted, opening the offer wall logs nothing under the OfferWall
        // tag.
        assertTrue(ShadowLog.getLogsForTag("OfferWall").isEmpty());
        call(game, "sink_transmitUID", "user-7");
        call(game, "sink_openFb");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("OfferWall");
        // After sink_transmitUID the wall opens for that user, and App.UID holds the id.
        assertEquals("OfferWall open Fyber for user user-7", logs.get(logs.size() - 1).msg);
        assertEquals("user-7", App.UID);
    }

    @Test
    public void networkChangeIsPushedToTheGameOnce() {
        // a re-created game screen registers no second callback
        launch().recreate();
        ConnectivityManager cm = (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            // Calls each registered callback as if a network came up; the game must receive the
            // current type, mobile, once.
            callback.onAvailable(cm.getActiveNetwork());
        }
        assertEquals(1, count("  mobile"));
    }
}
