package session;

import android.app.Activity;

/**
 * What SessionTracker reports: activity starts and stops, pauses, and the time the app spent in
 * front.
 */
public interface SessionListener {
    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);

    /** An activity was paused after being resumed for duration ms since startTime. */
    void onSessionDetail(String sessionId, long sessionTime, String activityName, long startTime, long duration);

    /** The app left the front after gameTime ms of this session. */
    void onGameTime(String sessionId, long sessionTime, long gameTime);

    /**
     * Sent when the app leaves the front, after onGameTime, with the stretch start and length in
     * ms.
     */
    void onSessionEnd(String sessionId, long sessionTime, long curSessionStartTime, long duration);

    /** A session began. */
    void onKeepAlive();

    /**
     * Sent on every activity pause, after onSessionDetail.
     */
    void onPauseEvent();
}
