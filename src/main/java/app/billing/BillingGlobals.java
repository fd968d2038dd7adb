/*
 * Process-wide static state shared by the billing classes: user id, callback and current activity.
 */
package app.billing;

import android.app.Activity;

/**
 * user UID
 *
 */
public class BillingGlobals {
    public static String UID = "";
    public static BillingCallback listener;
    public static Activity currentActivity;
}
