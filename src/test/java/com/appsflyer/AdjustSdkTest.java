/*
 * Checks that AdjustSdk.trackEventByEventKey returns true only for a key present in the token map,
 * with or without revenue, currency and order id, and returns false for unmapped keys.
 */
package com.appsflyer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdjustSdkTest {

    @Test
    public void eventKeysTrackOnlyWhenMapped() {
        // an empty token, as the app passes: Adjust itself starts nothing
        AdjustSdk.init(RuntimeEnvironment.getApplication(), "");
        AdjustSdk.setTrackEventTokenMap(Map.of("level_up", "tok123"));
        assertTrue(AdjustSdk.trackEventByEventKey("level_up"));
        assertTrue(AdjustSdk.trackEventByEventKey("level_up", 1.5, "USD", "order-1"));
        assertFalse(AdjustSdk.trackEventByEventKey("unknown"));
        // Passing null clears the mapping, so a key that was tracked a moment ago now returns
        // false.
        AdjustSdk.setTrackEventTokenMap(null);
        assertFalse(AdjustSdk.trackEventByEventKey("level_up"));
    }
}
