/*
 * Times named events. startTimer records a start timestamp per key, and stopTimer or
 * stopTimerWithLimit computes the elapsed milliseconds. That duration goes to the static listener
 * if one is set, and the key is then forgotten. The listener is called while the timestamp map's
 * lock is held.
 */
package analytics.events;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件计时助手类
 */
public class LauncherPageHelper {
    private static final Map<String, Long> lastEventTimes = new HashMap<String, Long>();
    private static EventValueListener listener = null; 

    public static void setListener(EventValueListener lsr){
        listener = lsr;
    }

    public static void onEventValue(Context ctx, String eventId, Map<String, String> attributes, int duration) {
        // With no listener set, reports are dropped silently.
        if (listener != null)
            listener.onEventValue(ctx, eventId, attributes, duration);
    }

    /**
     * register event start timing
     * @param ctx
     * @param key
     */
    public static void startTimer(Context ctx, String key) {
        synchronized (lastEventTimes) {
            lastEventTimes.put(key, System.currentTimeMillis());
        }
    }

    /**
     * Callback event
     * @param ctx
     * @param key
     */
    public static void stopTimer(Context ctx, String key) {
        stopTimerWithLimit(ctx, key, Integer.MAX_VALUE);
    }

    /**
     * event duration limit, unit s
     * @param ctx
     * @param key
     * @param limit
     */
    public static void stopTimerWithLimit(Context ctx, String key, int limit) {    	
        synchronized (lastEventTimes) {
            Long start = lastEventTimes.get(key);
            if (start != null) {
                int duration = (int)(System.currentTimeMillis() - start);
                // limit is in seconds: with limit 5, a 3200 ms run is reported, while a 6000 ms
                // run or a zero duration is not. stopTimer passes Integer.MAX_VALUE, and the long
                // multiply keeps that from overflowing.
                if (duration > 0 && duration < limit * 1000L)
                    onEventValue(ctx, key, null, duration);
                // The key is removed whether or not it was reported, so a second stop without a
                // new start does nothing.
                lastEventTimes.remove(key);
            }
        }
    }
}
