/*
 * Wraps a Play Billing client. It connects on construction, caches SkuDetails fetched by
 * querySkuDetails, launches purchase flows for cached SKUs, and finishes each purchased item by
 * acknowledging subscriptions or consuming in-app products. Results arrive asynchronously in
 * onPurchasesUpdated, which also receives purchase history replayed by queryPurchaseHistory, and
 * go on to a BillingListener. Connection state lives in setupComplete and setupResponseCode, both
 * written by startSetup; querySkuDetails and queryPurchaseHistory reconnect first when needed.
 * Finished purchases are also reported to analytics using the cached details, so details should be
 * queried before buying.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.purchase.PurchaseRecord;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.appsflyer.AdjustSdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BillingManager implements PurchasesUpdatedListener {
    private BillingClient billingClient;
    /**
     * SkuDetails keyed by SKU, filled only by querySkuDetails; each access in this class
     * synchronizes on the map itself. A SKU is absent until its query succeeds, and the getters
     * then return an empty string or null.
     */
    private final Map<String, SkuDetails> skuDetailsMap;
    private final BillingListener listener;
    /**
     * Purchases whose acknowledge or successful consume callback has run; cleared before each
     * replay of purchase history.
     */
    private final Set<Purchase> handledPurchases;
    /**
     * True between an OK setup and a service disconnect; executeWhenConnected uses it to decide
     * whether to reconnect.
     */
    private boolean setupComplete;
    /**
     * Last setup response code; -1 means no setup has finished yet, which BillingViewModel checks.
     * A disconnect does not reset it.
     */
    private int setupResponseCode = -1;
    private final Activity mActivity;

    public BillingManager(Activity activity, BillingListener listener) {
        this.skuDetailsMap = new HashMap();
        this.handledPurchases = new HashSet();
        Logger.log("BillingManager", "Creating Billing client.");
        this.mActivity = activity;
        this.listener = listener;
        // setListener(this) routes purchase results from the launched billing flow to
        // onPurchasesUpdated.
        this.billingClient = BillingClient.newBuilder(this.mActivity).enablePendingPurchases().setListener(this).build();
        Logger.log("BillingManager", "Starting setup.");
        // The runnable runs only when setup returns OK, and it runs before setupResponseCode is
        // stored, so isReady() is still false inside onSetupFinished on the first connection.
        this.startSetup(new Runnable() {
            @Override
            public void run() {
                BillingManager.this.listener.onSetupFinished();
                Logger.log("BillingManager", "Setup successful. Querying inventory.");
            }
        });
    }

    /**
     * Based on the last setup result only, not on the live connection.
     */
    boolean isReady() {
        return setupResponseCode == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Returns the cached formatted price, or an empty string when the SKU has not been loaded or
     * its entry is null.
     */
    public String getPrice(String sku) {
        synchronized (skuDetailsMap) {
            if (this.skuDetailsMap.containsKey(sku)) {
                SkuDetails skuDetails = this.skuDetailsMap.get(sku);
                if (skuDetails != null) {
                    return skuDetails.getPrice();
                }

            }
        }
        return "";
    }

    /**
     * Same lookup as getPrice; an unknown SKU or a null entry gives an empty string.
     */
    public String getSkuDescription(String sku) {
        synchronized (skuDetailsMap) {
            if (this.skuDetailsMap.containsKey(sku)) {
                SkuDetails skuDetails = this.skuDetailsMap.get(sku);
                if (skuDetails != null) {
                    return skuDetails.aR();
                }

            }
        }
        return "";
    }

    /**
     * Returns null for any SKU not yet loaded by querySkuDetails.
     */
    public SkuDetails getSkuDetails(String sku) {
        synchronized (skuDetailsMap) {
            if (this.skuDetailsMap.containsKey(sku)) {
                return this.skuDetailsMap.get(sku);
            }

        }
        return null;
    }

    /**
     * Every response code, OK included, is first passed to listener.onBillingError, so listeners
     * see 0 after a normal purchase. OK with a list hands each purchase to handlePurchase; OK with
     * a null list falls through to the last branch and is only logged.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        int resultCode = billingResult.getResponseCode();
        listener.onBillingError(resultCode);
        if (resultCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (resultCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Logger.log("BillingManager", "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
            // Shows a short toast in the manager's activity; the listener hears of the cancel only
            // through the onBillingError call above.
            Toast.makeText(mActivity, "Canceled", Toast.LENGTH_SHORT).show();
        } else {
            Logger.log("BillingManager", "onPurchasesUpdated() got unknown resultCode: " + resultCode + billingResult.getDebugMessage());
        }
    }

    /**
     * Returns false when the SKU has not been loaded; true only means the flow was launched, and
     * the outcome arrives later in onPurchasesUpdated.
     */
    public boolean purchase(String sku) {
        synchronized (skuDetailsMap) {
            if (!this.skuDetailsMap.containsKey(sku)) {
                return false;
            }
            return launchPurchaseFlow(this.skuDetailsMap.get(sku));
        }
    }

    /**
     * Refuses when the last setup was not OK; otherwise returns whether launchBillingFlow itself
     * reported OK.
     */
    public boolean launchPurchaseFlow(SkuDetails skuDetails) {
        if (!isReady()) {
            return false;
        }

        BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        BillingResult responseCode = billingClient.launchBillingFlow(this.mActivity, purchaseParams);
        return responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Ends the connection only while the client reports ready; after that billingClient is null,
     * so no other method of this instance may be called.
     */
    public void destroy() {
        Logger.log("BillingManager", "Destroying the manager.");
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * Runs the query once connected; if a reconnect is needed and its setup fails, both the query
     * and the listener call are dropped.
     */
    public void querySkuDetails(final String type, final List<String> skuList, final SkuDetailsResponseListener listener) {
        this.executeWhenConnected(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(type);
                BillingManager.this.billingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                // Only successful, non-null results are cached, and a new entry
                                // for the same SKU replaces the old one.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                    synchronized (BillingManager.this.skuDetailsMap) {
                                        for (SkuDetails details : skuDetailsList) {
                                            Logger.log("BillingManager", "querySkuDetailsResult: " + details);
                                            BillingManager.this.skuDetailsMap.put(details.getSku(), details);
                                        }
                                    }
                                }
                                // The caller's listener is called for every response, failed ones
                                // included.
                                listener.onSkuDetailsResponse(billingResult, skuDetailsList);
                            }
                        });
            }
        });
    }

    public int getSetupResponseCode() {
        return this.setupResponseCode;
    }

    private void handlePurchase(final Purchase purchase) {
        final PurchaseRecord boughtGP = new PurchaseRecord();
        boughtGP.uid = BillingGlobals.UID;
        boughtGP.sku = purchase.getSku();
        Logger.log("BillingManager", String.format("handlePurchase: isAcknowledged=%b, getPurchaseState=%d, json=%s", purchase.isAcknowledged(), purchase.getPurchaseState(), purchase.getOriginalJson()));
        // Pending or otherwise unpurchased items return here with no acknowledge, consume or
        // listener call.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }

        // Subscriptions are acknowledged, in-app products are consumed.
        if (isSubscriptionPurchase(purchase)) {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    // The acknowledge callback records and reports the purchase whatever its
                    // response code, unlike the consume branch below.
                    handledPurchases.add(purchase);
                    listener.onPurchaseUpdated(purchase);
                    // Revenue is tracked only for purchases with a non-empty order id.
                    if (purchase != null && !TextUtils.isEmpty(purchase.getOrderId())) {
                        trackPurchaseRevenue(purchase, "subs");
                    }
                }
            });
        } else {
            // consume it.
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // Only a successful consume reports the purchase; a failed one gets no
                    // callback.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        handledPurchases.add(purchase);
                        listener.onPurchaseUpdated(purchase);

                        trackPurchaseRevenue(purchase, "inapp");


                    }
                }
            });
        }

        // Logged as soon as the async acknowledge or consume has been started, before either
        // completes.
        Logger.log("BillingManager", "Got a verified purchase: " + purchase + " Signature：" + purchase.getSignature() + purchase.aL());
    }

    /**
     * Uses the cached SkuDetails type when the SKU is loaded; otherwise falls back to the name, so
     * an unloaded "subs_month" counts as a subscription and "coins_100" does not.
     */
    public boolean isSubscriptionPurchase(Purchase purchase) {
        synchronized (skuDetailsMap) {
            if (!skuDetailsMap.containsKey(purchase.getSku())) {
                return purchase.getSku().startsWith("subs_");
            }
            return TextUtils.equals(skuDetailsMap.get(purchase.getSku()).getType(), "subs");
        }
    }

    /**
     * Replays a history result through onPurchasesUpdated with a built OK code, so restored items
     * take the same acknowledge-or-consume path and listeners also get onBillingError(0).
     */
    private void onQueryInventoryResult(Purchase.PurchasesResult purchasesResult) {
        if (billingClient != null && purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Logger.log("BillingManager", "Query inventory was successful.");
            // Cleared before the replay, so the set is rebuilt from this round's acknowledge and
            // consume callbacks.
            handledPurchases.clear();

            BillingResult.Builder billingResponse = BillingResult.newBuilder();
            billingResponse.setResponseCode(0);
            onPurchasesUpdated(billingResponse.build(), purchasesResult.getPurchasesList());
        } else {
            Logger.log("BillingManager", "Billing client was null or result code (" + purchasesResult.getResponseCode() + ") was bad - quitting");
        }
    }

    public boolean areSubscriptionsSupported2() {
        // Checked synchronously against the current client, so billingClient must not be null
        // here.
        BillingResult billingResult = this.billingClient.isFeatureSupported("subscriptions");
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Logger.log("BillingManager", "areSubscriptionsSupported() got an error response: " + billingResult.getResponseCode());
        }

        return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Fetches history once connected; a subs request returns silently when subscriptions are not
     * supported.
     */
    public void queryPurchaseHistory(final String type) {
        this.executeWhenConnected(new Runnable() {
            @Override
            public void run() {
                if (type.equals("subs") && !BillingManager.this.areSubscriptionsSupported2()) {
                    return;
                }

                BillingManager.this.billingClient.queryPurchaseHistoryAsync(type, new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> historyRecords) {
                        try {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                List<Purchase> data = new ArrayList<>();
                                // Each record is rebuilt as a Purchase from its JSON and signature
                                // so it can go through onQueryInventoryResult; a record that fails
                                // to parse, or a null list, throws into the catch below and drops
                                // the whole batch.
                                for (PurchaseHistoryRecord ph : historyRecords) {
                                    Purchase purchase = new Purchase(ph.getOriginalJson(), ph.getSignature());
                                    data.add(purchase);
                                }
                                Purchase.PurchasesResult result = new Purchase.PurchasesResult(billingResult, data);
                                Logger.log("BillingManager", "onPurchaseHistoryResponse: " + billingResult + " list = " + result.getPurchasesList());
                                onQueryInventoryResult(result);
                            } else {
                                Log.d("BillingManager", String.format("queryPurchaseHistoryAsync responseCode %d: %s", billingResult.getResponseCode(), billingResult.getDebugMessage()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Starts a connection; the runnable runs only on an OK result. setupComplete follows the live
     * connection, while setupResponseCode keeps the last setup result.
     */
    public void startSetup(final Runnable listener) {
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int resultCode = billingResult.getResponseCode();
                Logger.log("BillingManager", "Setup finished. Response code: " + resultCode);
                if (resultCode == BillingClient.BillingResponseCode.OK) {
                    BillingManager.this.setupComplete = true;
                    if (listener != null) {
                        listener.run();
                    }
                }

                BillingManager.this.setupResponseCode = resultCode;
            }

            @Override
            public void onBillingServiceDisconnected() {
                BillingManager.this.setupComplete = false;
            }
        });
    }

    /**
     * Runs now if connected; otherwise reconnects and runs it only if that setup succeeds, so on
     * failure the work is skipped without notice.
     */
    private void executeWhenConnected(Runnable listener) {
        if (this.setupComplete) {
            listener.run();
        } else {
            this.startSetup(listener);
        }

    }

    /**
     * Nothing is tracked when the purchase is null or its SKU has no cached SkuDetails.
     */
    private void trackPurchaseRevenue(final Purchase purchase, String type) {
        if (purchase == null) return;
        SkuDetails skuDetails = this.getSkuDetails(purchase.getSku());
        if (skuDetails == null) return;

        String eventName = "app_iap_revenue";
        if (TextUtils.equals(type, "subs")) {
            eventName = "app_subs_revenue";
        }

        // Divides the aP() value by one million: 4990000 becomes 4.99.
        double revenue = skuDetails.aP() / 1000000.0;
        String currency = skuDetails.getPriceCurrencyCode();
        String transactionId = purchase.getOrderId();

        // Each tracker call has its own try block, so a failure in the first does not stop the
        // second.
        try {
            AdjustSdk.trackEventByInternalKey(eventName, revenue, currency, transactionId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Looked up by reflection, so the class is optional; when it is absent the
            // ClassNotFoundException is only printed, and a null currentActivity ends in the
            // general catch.
            Class<?> cls = Class.forName("com.umeng.analytics.MobclickAgent");
            Method onEvent = cls.getMethod("onEvent", Context.class, String.class, String.class);
            // onEvent is static, so invoke gets a null receiver; the label joins price, currency
            // and the raw aP() value with dashes.
            onEvent.invoke(null, BillingGlobals.currentActivity.getApplicationContext(), eventName, skuDetails.getPrice() + "-" + currency + "-" + skuDetails.aP());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by BillingViewModel; onPurchaseUpdated is called only after an acknowledge or a
     * successful consume.
     */
    public interface BillingListener {
        void onBillingError(int responseCode);

        void onPurchaseUpdated(Purchase purchase);

        void onSetupFinished();
    }
}
