// Stand-in for the interactive-ads SDK's device helper: part of an ad service that is not available here.
package com.jalvivik.ok.gp.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceUtil {
    public static DisplayMetrics getDisplay(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
