// Stand-in for Google Play Billing (the v3 API the app was written for; served versions start at 4.0 with another API): a billing service that answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready;

    public static final class BillingResponseCode {
        public static final int USER_CANCELED = 1;
        public static final int OK = 0;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /**
     * The real client binds to the Play Store service and can report a failure or a disconnect.
     * This stub always reports OK on the main looper and never calls onBillingServiceDisconnected.
     */
    public void startConnection(final BillingClientStateListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingSetupFinished(result(BillingResponseCode.OK));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Always OK here, whereas the real client can answer FEATURE_NOT_SUPPORTED.
     */
    public BillingResult isFeatureSupported(String feature) {
        return result(BillingResponseCode.OK);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> found = new ArrayList<>();
        synchronized (StandInStore.class) {
            for (String sku : params.skus) {
                SkuDetails details = StandInStore.products.get(sku);
                if (details != null && details.getType().equals(params.type)) {
                    found.add(details);
                }
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(result(BillingResponseCode.OK), found);
            }
        });
    }

    /** A paid product is bought; anything else ends as if the user canceled. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen is shown, unlike the real client. The paid mark set by
        // StandInStore.markPaid is used up by one flow, so a second flow for the same sku ends as
        // canceled.
        final String sku = params.skuDetails.getSku();
        final List<Purchase> purchases = new ArrayList<>();
        synchronized (StandInStore.class) {
            if (StandInStore.paid.remove(sku)) {
                try {
                    JSONObject json = new JSONObject()
                            .put("orderId", "GPA.stand-in." + UUID.randomUUID())
                            .put("productId", sku)
                            .put("purchaseTime", System.currentTimeMillis())
                            .put("purchaseState", Purchase.PurchaseState.PURCHASED)
                            .put("purchaseToken", UUID.randomUUID().toString())
                            .put("acknowledged", false);
                    Purchase purchase = new Purchase(json.toString(), "");
                    purchases.add(purchase);
                    StandInStore.owned.add(purchase);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (purchases.isEmpty()) {
                    purchasesListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
                } else {
                    purchasesListener.onPurchasesUpdated(result(BillingResponseCode.OK), purchases);
                }
            }
        });
        return result(BillingResponseCode.OK);
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        // Consuming or acknowledging a token that is not owned still answers OK here; the real
        // client returns an error code.
        release(params.purchaseToken);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(result(BillingResponseCode.OK), params.purchaseToken);
            }
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        synchronized (StandInStore.class) {
            int i = indexOfOwned(params.purchaseToken);
            if (i >= 0) {
                Purchase purchase = StandInStore.owned.get(i);
                try {
                    String json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true).toString();
                    StandInStore.owned.set(i, new Purchase(json, purchase.getSignature()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
            }
        });
    }

    public void queryPurchaseHistoryAsync(String type, final PurchaseHistoryResponseListener listener) {
        final List<PurchaseHistoryRecord> records = new ArrayList<>();
        synchronized (StandInStore.class) {
            for (Purchase purchase : StandInStore.owned) {
                SkuDetails details = StandInStore.products.get(purchase.getSku());
                if (details != null && details.getType().equals(type)) {
                    records.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
                }
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), records);
            }
        });
    }

    private static void release(String purchaseToken) {
        synchronized (StandInStore.class) {
            int i = indexOfOwned(purchaseToken);
            if (i >= 0) {
                StandInStore.owned.remove(i);
            }
        }
    }

    /** Where the owned purchase with this token stands, -1 when none does. */
    private static int indexOfOwned(String purchaseToken) {
        for (int i = 0; i < StandInStore.owned.size(); i++) {
            if (StandInStore.owned.get(i).getPurchaseToken().equals(purchaseToken)) {
                return i;
            }
        }
        return -1;
    }
}
