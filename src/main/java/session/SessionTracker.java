/*
 * Counts started activities through the application's lifecycle callbacks to tell when the app
 * comes to the front and when it leaves, and reports each step to a single SessionListener. The
 * start that raises the count from zero opens a stretch: it makes a new id and time, saves the
 * time in the prefs and calls onKeepAlive. Each pause reports how long the activity was resumed.
 * The stop that brings the count back to zero saves the pause time and reports game time and
 * session end. All state lives in this object's fields, shared by the callbacks.
 */
package session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.appsflyer.events.AppContext;
import com.appsflyer.events.SdkPrefs;

import java.util.UUID;

/**
 * The app is in front while any of its activities is started. Each stretch in front is one
 * session, with a random id and a session time in seconds kept in the core prefs.
 */
public class SessionTracker {
    /**
     * Activities started and not yet stopped; zero means no activity is in front.
     */
    private int startedActivities;
    private String sessionId;
    private long sessionTime;
    /**
     * Wall-clock ms at which the current stretch began. The stretch's length is measured from
     * here, while sessionTime is in seconds.
     */
    private long stretchStart;
    /**
     * One field shared by all activities, so a pause is measured from the most recent resume of
     * any activity.
     */
    private long resumeTime;

    public void start(Application application, final SessionListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old count, so only the step from 0 to 1 opens a
                // session. Further starts only forward the activity.
                if (startedActivities++ == 0) {
                    sessionId = UUID.randomUUID().toString();
                    sessionTime = SdkPrefs.nowSeconds();
                    stretchStart = System.currentTimeMillis();
                    SdkPrefs.putLong(AppContext.getContext(), SdkPrefs.KEY_SESSION_TIME, sessionTime);
                    listener.onKeepAlive();
                }
                listener.onActivityStarted(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumeTime = System.currentTimeMillis();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long now = System.currentTimeMillis();
                // Example: resumed at 1000 ms and paused at 4500 ms reports startTime 1000 and
                // duration 3500.
                listener.onSessionDetail(sessionId, sessionTime, activity.getClass().getName(), resumeTime, now - resumeTime);
                listener.onPauseEvent();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                listener.onActivityStopped(activity);
                // The pre-decrement means only the step from 1 to 0 closes the stretch. Example: a
                // stretch started at 10000 ms and closed at 70000 ms reports 60000 both as game
                // time and as session duration.
                if (--startedActivities == 0) {
                    long now = System.currentTimeMillis();
                    SdkPrefs.putLong(AppContext.getContext(), "KEY_APP_PAUSE_TIME", now);
                    listener.onGameTime(sessionId, sessionTime, now - stretchStart);
                    listener.onSessionEnd(sessionId, sessionTime, stretchStart, now - stretchStart);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
