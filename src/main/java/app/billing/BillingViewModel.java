/*
 * Holds one BillingManager for the process, created in init and released in destroy, and acts as
 * its listener. queryInventory records which SKUs belong to each type and loads their details;
 * once both types are loaded it calls BillingGlobals.listener.onInventoryLoaded. Finished
 * purchases are matched against those SKU sets and forwarded to the same listener as subscription
 * or in-app verifications, so BillingGlobals.listener must be set before any callback arrives.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;

import androidx.collection.ArraySet;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.appsflyer.events.Events;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

class BillingViewModel implements BillingManager.BillingListener {
    private BillingManager billingManager;
    /**
     * Both flags start true so a type never requested does not block isInventoryLoaded;
     * queryInventory clears a flag until that type's query succeeds.
     */
    private boolean inappLoaded = true;
    private boolean subsLoaded = true;

    /**
     * SKUs registered through queryInventory; they accumulate over calls and decide which
     * purchases are forwarded.
     */
    private Set<String> inappSkus = new ArraySet<>();
    private Set<String> subsSkus = new ArraySet<>();

    private BillingViewModel() {
    }

    /**
     * False before init, before an OK setup, and while any requested type is still unloaded.
     */
    public boolean isInventoryLoaded() {
        return billingManager != null && billingManager.isReady() && inappLoaded && subsLoaded;
    }

    /**
     * Like the other delegates, this needs init first; before it billingManager is null and the
     * call throws NullPointerException.
     */
    public String getPrice(String sku) {
        return billingManager.getPrice(sku);
    }

    public String getSkuDescription(String sku) {
        return billingManager.getSkuDescription(sku);
    }

    /**
     * Holder-class idiom: the instance is created on the first call, and class initialization
     * makes that happen only once.
     */
    public static BillingViewModel getInstance() {
        return InstanceHolder.instance;
    }

    public boolean purchase(String sku) {
        return billingManager.purchase(sku);
    }

    /**
     * A null array leaves that type's flag and SKU set unchanged; SKUs from earlier calls stay
     * registered.
     */
    public void queryInventory(String[] inapps, String[] subs) {
        if (inapps != null) {
            inappSkus.addAll(Arrays.asList(inapps));
            inappLoaded = false;
            queryInventoryType(BillingClient.SkuType.INAPP, inapps);
        }
        if (subs != null) {
            subsSkus.addAll(Arrays.asList(subs));
            subsLoaded = false;
            queryInventoryType(BillingClient.SkuType.SUBS, subs);
        }
    }

    private void queryInventoryType(final String type, String[] strings) {
        // Returns before any query while setup has not finished, leaving the cleared flag false,
        // so isInventoryLoaded stays false and onInventoryLoaded does not fire until
        // queryInventory runs again.
        if (billingManager == null || billingManager.getSetupResponseCode() <= -1) {
            return;
        }

        List<String> skuList = new ArrayList<>(Arrays.asList(strings));
        // A failed response leaves its flag false, yet both flags are still checked. Example:
        // inapps requested and subs null, so a successful inapp query sets inappLoaded, subsLoaded
        // is still true, and onInventoryLoaded fires.
        billingManager.querySkuDetails(type, skuList, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                int code1 = billingResult.getResponseCode();
                if (code1 != BillingClient.BillingResponseCode.OK) {
                    Logger.log("BillingViewModel", "Unsuccessful query for type: " + type + ". Error code: " + code1 + ", " + billingResult.getDebugMessage());
                } else {
                    if (TextUtils.equals(type, BillingClient.SkuType.INAPP)) {
                        inappLoaded = true;
                    } else {
                        subsLoaded = true;
                    }
                }

                if (inappLoaded && subsLoaded) {
                    BillingGlobals.listener.onInventoryLoaded();
                }
            }
        });
    }

    private static final class InstanceHolder {
        static final BillingViewModel instance = new BillingViewModel();
    }

    @Override
    public void onPurchaseUpdated(Purchase purchase) {
        Logger.log("BillingViewModel", "onPurchasesUpdated: " + purchase.toString());
        // Purchases without a SKU are ignored.
        if (purchase.getSku() == null) return;
        // The subscription test runs first; a purchase whose SKU is in neither registered set
        // reaches no callback.
        if (billingManager.isSubscriptionPurchase(purchase) && subsSkus.contains(purchase.getSku())) {
            Events.logUserEvent("newbyear_subs_client_verify_ok", 1, true);

            String resultJson = "";
            try {
                // Adds packageName to the purchase JSON; on any failure the callback gets an empty
                // string instead.
                JSONObject body = new JSONObject(purchase.getOriginalJson());
                body.put("packageName", BillingGlobals.currentActivity.getPackageName());
                resultJson = body.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            BillingGlobals.listener.onSubsVerified(resultJson);
        } else if (inappSkus.contains(purchase.getSku())) {
            Events.logUserEvent("newbyear_iap_client_verify_ok", 1, true);

            BillingGlobals.listener.onInappVerified(purchase.getOriginalJson(), purchase.getSignature());
        }
    }

    @Override
    public void onSetupFinished() {
    }

    /**
     * Forwards every code, OK included, since BillingManager reports all response codes here.
     */
    @Override
    public void onBillingError(int i) {
        BillingGlobals.listener.onBillingError(i);
    }


    public void onResume(Activity activity) {
    }

    /**
     * Runs only after an OK setup; both history queries replay through BillingManager, so restored
     * items reach onPurchaseUpdated again.
     */
    public void restorePurchases() {
        if (billingManager != null && billingManager.getSetupResponseCode() == BillingClient.BillingResponseCode.OK) {
            billingManager.queryPurchaseHistory(BillingClient.SkuType.INAPP);
            billingManager.queryPurchaseHistory(BillingClient.SkuType.SUBS);
        }
    }

    /**
     * Each call replaces billingManager with a new one that starts its own connection.
     */
    public void init(Activity activity) {
        billingManager = new BillingManager(activity, this);
    }

    /**
     * Ends the connection and drops the manager; init is needed again before further use.
     */
    public void destroy(Activity activity) {
        if (billingManager != null) {
            billingManager.destroy();
            billingManager = null;
        }
    }


}
