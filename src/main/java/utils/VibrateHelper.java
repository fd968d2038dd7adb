/*
 * Starts or cancels a vibration through the system vibrator service, and returns quietly when the
 * device has none.
 */
package utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class VibrateHelper {
    /**
     * One vibration of the given length; type is its amplitude when it is 1 to 255, else the
     * device's default amplitude.
     */
    public static void vibrate(Context context, long millis, int type) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // Before API 26 there is no VibrationEffect, so only the length is used and type is
        // ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            vibrator.vibrate(millis);
            return;
        }
        // Example: type 128 vibrates at amplitude 128, while type 0 or type 300 falls back to the
        // default amplitude.
        int amplitude = type >= 1 && type <= 255 ? type : VibrationEffect.DEFAULT_AMPLITUDE;
        vibrator.vibrate(VibrationEffect.createOneShot(millis, amplitude));
    }

    public static void cancel(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A missing service makes cancel a no-op instead of failing.
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
