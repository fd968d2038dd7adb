/*
 * Drives the rewarded, interstitial and banner wrappers set up by MediationSdk on Robolectric's
 * paused main looper, recording each AdListener callback as a string so the order of events can be
 * compared exactly. Before each test the SDK gets unit ids, a fresh activity is built, and the
 * static Umeng call log and count of loads to fail are reset. Work posted by the wrappers runs
 * only when the test drains the looper through idle or advances its clock with idleFor.
 */
package com.appsflyer.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.MediationSdk;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediationAdsTest {
    /**
     * Callback log in arrival order; each entry is the event word plus the placement, e.g. "show
     * level_end", and banner events carry an empty placement.
     */
    private final List<String> seen = new ArrayList<>();
    private Activity activity;

    private final AdListener recorder = new AdListener() {
        public void onAdLoaded(String entry) {
            seen.add("loaded " + entry);
        }

        public void onAdLoadFailed(String entry) {
            seen.add("load failed " + entry);
        }

        public void onAdShow(String entry) {
            seen.add("show " + entry);
        }

        public void onAdClicked(String entry) {
            seen.add("clicked " + entry);
        }

        public void onAdRewarded(String entry) {
            seen.add("rewarded " + entry);
        }

        public void onAdClosed(String entry) {
            seen.add("closed " + entry);
        }
    };

    /**
     * Runs every main-looper task already due; delayed tasks such as load retries stay queued
     * until the clock is moved with idleFor.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void initMediation() {
        // a caller of the public init gives the unit ids; the app's own are hidden strings
        MediationSdk.init(RuntimeEnvironment.getApplication(), "reward-unit", "interstitial-unit", "banner-unit", null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both are static and outlive a test, so they are cleared to keep assertions about Umeng
        // calls and failed loads limited to this test's actions.
        MobclickAgent.calls.clear();
        AppLovinSdk.failingLoads = 0;
    }

    @Test
    public void rewardedShowsRewardsClosesTracksAndReloads() {
        AppsFlyerRewarded rewarded = AppsFlyerRewarded.getInstance().setAdListener(recorder).init(activity);
        idle();
        assertTrue(rewarded.hasRewardedVideo("level_end"));
        // Drops the initial load callback so the list checked below holds only what the show
        // triggers.
        seen.clear();

        rewarded.showRewardedVideo("level_end");
        idle();
        // The order is show, reward, close, then a reload for the next show, which is why
        // hasRewardedVideo is true again afterwards.
        assertEquals(List.of("show level_end", "rewarded level_end", "closed level_end", "loaded level_end"), seen);
        assertTrue(MobclickAgent.calls.contains("onEvent video_sdk_impression applovin"));
        assertTrue(MobclickAgent.calls.contains("onEvent video_sdk_revenue applovin"));
        assertTrue(rewarded.hasRewardedVideo("next"));
    }

    @Test
    public void interstitialRetriesFailedLoadsWithGrowingDelayAndShowsWhenReady() {
        // With this set to 2, the first two loads fail and the third succeeds.
        AppLovinSdk.failingLoads = 2;
        AppsFlyerInterstitial interstitial = AppsFlyerInterstitial.getInstance().setAdListener(recorder).init(activity);
        idle();
        assertFalse(interstitial.hasInterstitialAd("menu"));
        interstitial.showInterstitialAd("menu");
        idle();
        // Showing before an ad is ready produces no show callback; only the first load failure has
        // been recorded.
        assertEquals(1, seen.size());
        assertTrue(seen.get(0).startsWith("load failed"));

        // the first retry comes after 1 ms, the second after 2 ms
        long start = SystemClock.uptimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(2, seen.size());
        // After the first retry at 1 ms the next one is due 2 ms later: with start at 1000, the
        // next task falls due at 1003, so the delay grows from 1 ms to 2 ms.
        assertEquals(start + 1 + 2, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2));
        assertTrue(interstitial.hasInterstitialAd("menu"));

        interstitial.showInterstitialAd("menu");
        idle();
        // Entries 0 to 2 are the two load failures and the successful load, so the show and close
        // land at 3 and 4.
        assertEquals("show menu", seen.get(3));
        assertEquals("closed menu", seen.get(4));
        assertTrue(interstitial.getLastShowInterstitialTime() > 0);
    }

    /** The banner wrapper lives for the process; a test that needs a new one starts from none. */
    public static void resetBanner() throws Exception {
        // The field is private and static, so it is set to null through reflection.
        Field bannerAd = AppsFlyerBanner.class.getDeclaredField("bannerAd");
        bannerAd.setAccessible(true);
        bannerAd.set(null, null);
    }

    @Test
    public void bannerRecyclesAfterFailedLoadThenShowsAtTheBottom() throws Exception {
        resetBanner();
        AppLovinSdk.failingLoads = 1;
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AppsFlyerBanner banner = AppsFlyerBanner.getInstance().setAdListener(recorder);
        banner.init(activity, container);
        idle();
        banner.showBannerAd(0);
        // The first load failed, so showing adds nothing to the container yet.
        assertEquals(0, container.getChildCount());
        // the failed banner is replaced by a new one that loads
        idle();
        // Banner callbacks carry an empty placement, hence the trailing space in each entry.
        assertEquals(List.of("load failed ", "loaded "), seen);

        banner.showBannerAd(0);
        assertEquals(1, container.getChildCount());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getChildAt(0).getLayoutParams();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, params.width);
        // The height is the width divided by 6.4: a 320-pixel-wide screen gives a 50-pixel banner,
        // placed along the bottom edge.
        assertEquals((int) (width / 6.4f), params.height);
        assertEquals(Gravity.BOTTOM, params.gravity);
    }
}
