/*
 * Posts runnables to the main looper.
 */
package ads.core;

import android.os.Handler;
import android.os.Looper;

public class UiUtils {
    public static void runOnUiThread(Runnable r) {
        runOnUiThread(r, 0);
    }

    public static void runOnUiThread(Runnable r, long delayMillis) {
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting happens even with zero delay, so the runnable runs later on the main thread and
        // never inline.
        handler.postDelayed(r, delayMillis);
    }
}
