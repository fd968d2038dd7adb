/*
 * Robolectric tests of the ad core: how showAd reports a missing ad and defers showing a loaded
 * one, the argument order of the AdError factories, CallbackGate's counting, and BannerSize
 * equality. Each test builds its objects directly, with a list's add method as the error handler,
 * so the reported errors can be inspected. The main looper is idled by hand to control when posted
 * work runs.
 */
package ads.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adsize.BannerSize;
import adunit.Ad;
import adunit.AdRequest;
import com.google.android.gms.ads.AdSize;

@RunWith(RobolectricTestRunner.class)
public class AdsCoreTest {

    /** The library's caller: loads ads into the map that showAd reads. */
    public static class Manager extends BaseAdManager {
        public Manager(AdErrorHandler handler) {
            super(handler);
        }

        /**
         * Returns the inherited ads map, which showAd looks up by unit id.
         */
        public java.util.Map<String, Ad> loadedAds() {
            return ads;
        }

        /**
         * Both load methods do nothing; the test fills the map itself.
         */
        @Override
        public void loadInterstitial(Context context, AdRequest request, InterstitialAdListener cb) {
        }

        @Override
        public void loadRewarded(Context context, AdRequest request, RewardedAdListener cb) {
        }
    }

    @Test
    public void showAdReportsMissingAdAndPostsLoadedOne() {
        List<AdErrorInfo> errors = new ArrayList<>();
        Manager manager = new Manager(errors::add);
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        // No ad under unit-1: the handler gets one NO_AD_ERROR in the GMA domain, with args unit
        // id, format, then message. Nothing is posted to the main looper.
        manager.showAd(activity, "rewarded", "unit-1");
        assertEquals(1, errors.size());
        assertEquals(AdErrorCode.NO_AD_ERROR, errors.get(0).getErrorCode());
        assertEquals("GMA", errors.get(0).getDomain());
        assertArrayEquals(new Object[] {"unit-1", "rewarded", "Could not find ad for placement 'unit-1'."}, errors.get(0).getArgs());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

        List<Activity> shownOn = new ArrayList<>();
        // Ad is built from a method reference, so showing it records the activity it was shown on.
        Ad ad = shownOn::add;
        manager.ads.put("unit-2", ad);
        manager.showAd(activity, "rewarded", "unit-2");
        // showAd posts the show to the main looper. Nothing runs until the looper is idled, then
        // the ad is shown once on the given activity.
        assertTrue(shownOn.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(activity), shownOn);
    }

    @Test
    public void errorFactoriesPutArgsInOrder() {
        AdRequest request = new AdRequest() {
            @Override
            public String getPlacementId() {
                return "p1";
            }

            @Override
            public String getAdFormat() {
                return "banner";
            }
        };
        // Each load or show factory puts the placement id and the ad format before its message,
        // while createSignalsError carries only the message.
        AdError show = AdError.createShowNotLoadedError(request);
        assertEquals(AdErrorCode.INTERNAL_SHOW_ERROR, show.getErrorCode());
        assertArrayEquals(new Object[] {"p1", "banner", "Cannot show ad that is not loaded for placement p1"}, show.getArgs());
        AdError load = AdError.createLoadMissingMetadataError(request);
        assertEquals(AdErrorCode.INTERNAL_LOAD_ERROR, load.getErrorCode());
        assertArrayEquals(new Object[] {"p1", "banner", "Missing queryInfoMetadata for ad p1"}, load.getArgs());
        AdError signals = AdError.createSignalsError("no signals");
        assertEquals(AdErrorCode.INTERNAL_SIGNALS_ERROR, signals.getErrorCode());
        assertArrayEquals(new Object[] {"no signals"}, signals.getArgs());
    }

    @Test
    public void callbackGateRunsTaskOnlyWhenNothingIsPending() {
        int[] runs = new int[1];
        CallbackGate gate = new CallbackGate();
        // setTask while an enter is pending does not run the task. The exit that brings the count
        // to zero runs it.
        gate.enter();
        gate.setTask(() -> runs[0]++);
        assertEquals(0, runs[0]);
        gate.exit();
        assertEquals(1, runs[0]);
        // Two enters need two exits: after the first exit one is still pending, so the count of
        // runs stays at 1.
        gate.enter();
        gate.enter();
        gate.exit();
        assertEquals(1, runs[0]);
        gate.exit();
        // the task stays set, so every later exit at zero runs it again
        assertEquals(2, runs[0]);
    }

    @Test
    public void bannerSizesCompareBySize() {
        // Equality and hash follow the wrapped size, so a new 320x50 equals BANNER. A different
        // size, or a string that names the same size, is not equal.
        assertEquals(BannerSize.BANNER, new BannerSize(new AdSize(320, 50)));
        assertEquals(BannerSize.BANNER.hashCode(), new BannerSize(new AdSize(320, 50)).hashCode());
        assertNotEquals(BannerSize.BANNER, BannerSize.FULL_BANNER);
        assertNotEquals(BannerSize.BANNER, "320x50");
    }
}
