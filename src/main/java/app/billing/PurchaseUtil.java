/*
 * Returns true when the app's package name equals either of two fixed test package names.
 */
package app.billing;

import android.content.Context;
import android.text.TextUtils;

public final class PurchaseUtil {
    public static boolean isTestPackage(Context context) {
        return TextUtils.equals("com.sampledev.kotlin.trivialdrive", context.getPackageName())
                || TextUtils.equals("com.tape.luyin", context.getPackageName());
    }

}
