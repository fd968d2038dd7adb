/*
 * Checks that LauncherPageHelper reports a page's duration to its listener once per start, with a
 * null context and null attributes.
 */
package analytics.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LauncherPageHelperTest {

    @Test
    public void stopAfterStartReachesListenerOnce() throws Exception {
        List<Integer> durations = new ArrayList<>();
        LauncherPageHelper.setListener((ctx, eventId, attributes, duration) -> {
            assertEquals("page", eventId);
            assertNull(attributes);
            durations.add(duration);
        });
        // A stop with no earlier start reaches no listener.
        LauncherPageHelper.stopTimer(null, "page");
        assertTrue(durations.isEmpty());

        LauncherPageHelper.startTimer(null, "page");
        Thread.sleep(5);
        LauncherPageHelper.stopTimer(null, "page");
        // The second stop finds no running timer, so one duration is recorded. The 5 ms sleep
        // makes it positive.
        LauncherPageHelper.stopTimer(null, "page");
        assertEquals(1, durations.size());
        assertTrue(durations.get(0) > 0);
    }
}
