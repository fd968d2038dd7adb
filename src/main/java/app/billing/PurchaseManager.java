/*
 * Static entry point for the billing feature; each call forwards to the BillingViewModel
 * singleton. init must run first: it sets logging from the debuggable flag, stores the activity
 * and callback in BillingGlobals, creates the billing manager and logs a library-version event.
 * The other calls depend on that state, and purchaseSku also needs BillingGlobals.currentActivity
 * to be non-null.
 */
package app.billing;

import android.app.Activity;

import androidx.collection.ArrayMap;

import com.appsflyer.events.Events;

public class PurchaseManager {

    public static void init(final Activity context, BillingCallback listener) {
        // Non-debuggable builds turn logging off; debuggable builds keep it on.
        Logger.setDebug(DebugUtils.isDebug(context));
        BillingGlobals.currentActivity = context;
        BillingGlobals.listener = listener;
        BillingViewModel.getInstance().init(context);

        Events.log("newbyear_lib_ver", new ArrayMap<String, Object>() {
            {
                put("name", "billing");
                put("value", "1.0.16");
            }
        });
    }

    public static void onResume(Activity context) {
        BillingViewModel.getInstance().onResume(context);
    }

    public static void destroy(Activity context) {
        BillingViewModel.getInstance().destroy(context);
    }

    public static void setUid(String uid) {
        BillingGlobals.UID = uid;
    }

    public static boolean isInventoryLoaded() {
        return BillingViewModel.getInstance().isInventoryLoaded();
    }

    public static void queryInventory(String[] inappSkus, String[] subsSkus) {
        BillingViewModel.getInstance().queryInventory(inappSkus, subsSkus);
    }

    public static void restorePurchases() {
        BillingViewModel.getInstance().restorePurchases();
    }

    public static void purchaseSku(final String sku) {
        // Posted to the UI thread of the stored activity; the boolean result of purchase is
        // discarded, so a SKU that was never loaded fails without notice.
        BillingGlobals.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BillingViewModel.getInstance().purchase(sku);
            }
        });
    }

    public static String getPrice(String sku) {
        return BillingViewModel.getInstance().getPrice(sku);
    }

    public static String getSkuDescription(String sku) {
        return BillingViewModel.getInstance().getSkuDescription(sku);
    }
}
