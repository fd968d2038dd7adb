/*
 * Drives a Robolectric activity through its lifecycle and checks what session tracking reports.
 * The first test registers a SessionListener through SessionTracker.start and records every
 * callback in order. It then checks that sequence and the session time kept in SdkPrefs. The
 * second test goes through Events.init instead and checks that a session's end reaches the
 * MobclickAgent stub as app_game_time events. Timings are only checked as lower bounds, so the
 * expected values do not depend on how fast the test runs.
 */
package session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;

import com.appsflyer.events.AppContext;
import com.appsflyer.events.Events;
import com.appsflyer.events.ReportSocketTest;
import com.appsflyer.events.SdkPrefs;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SessionTrackerTest {

    @Test
    public void startedThenStoppedActivityEndsASessionWithItsDuration() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        new SessionTracker().start(RuntimeEnvironment.getApplication(), new SessionListener() {
            public void onActivityStarted(Activity activity) {
                calls.add("started");
            }

            public void onActivityStopped(Activity activity) {
                calls.add("stopped");
            }

            public void onSessionDetail(String sessionId, long sessionTime, String activityName, long startTime, long duration) {
                // Booleans are recorded instead of raw values so that the expected list can be
                // fixed: the activity name must end in Activity, and the duration must cover the
                // 20 ms sleep below.
                calls.add("detail " + activityName.endsWith("Activity") + " " + (duration >= 20));
            }

            public void onGameTime(String sessionId, long sessionTime, long gameTime) {
                calls.add("game time " + (gameTime >= 20));
            }

            public void onSessionEnd(String sessionId, long sessionTime, long curSessionStartTime, long duration) {
                calls.add("end " + (sessionTime == SdkPrefs.getSessionTime()) + " " + (duration >= 20));
            }

            public void onKeepAlive() {
                calls.add("keep alive");
            }

            public void onPauseEvent() {
                calls.add("pause");
            }
        });
        // setup() runs create, start and resume in one call. The expected list puts keep alive
        // ahead of started, so the tracker reports it before the first activity start.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // The sleep between resume and pause makes every measured duration at least 20 ms. Without
        // it, the duration >= 20 and gameTime >= 20 checks could record false.
        Thread.sleep(20);
        controller.pause().stop();
        // Order is part of the check: detail comes before pause, while game time and end come only
        // after stop. End's session time must also equal the value SdkPrefs holds at that moment.
        assertEquals(List.of("keep alive", "started", "detail true true", "pause", "stopped", "game time true", "end true true"), calls);
        assertTrue(SdkPrefs.getSessionTime() > 0);
    }

    @Test
    public void sessionEndReachesUmengAsGameTime() throws Exception {
        // Shared state is reset first: the recorded report events, a fresh Events.init and
        // MobclickAgent's call log. The assertions then see only this activity's lifecycle.
        ReportSocketTest.resetEvents();
        Events.init(RuntimeEnvironment.getApplication());
        MobclickAgent.calls.clear();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.pause().stop();
        // Only the prefix is matched, because the value after "{} " comes from the measured time
        // and changes from run to run.
        assertTrue(MobclickAgent.calls.stream().anyMatch(call -> call.startsWith("onEventValue app_game_time {} ")));
        assertTrue(MobclickAgent.calls.contains("onEvent app_game_time_cnt"));
    }
}
