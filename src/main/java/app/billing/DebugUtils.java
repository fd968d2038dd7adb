/*
 * Reports whether the app is debuggable by testing the FLAG_DEBUGGABLE bit in its application
 * flags.
 */
package app.billing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;

@SuppressLint("ApplySharedPref")
public class DebugUtils {

    public static boolean isDebug(Context con) {
        return (0 != (con.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

}
