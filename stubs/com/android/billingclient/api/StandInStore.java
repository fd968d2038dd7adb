// Stand-in for Google Play Billing (the v3 API the app was written for; served versions start at 4.0 with another API): a billing service that answers unpaid.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the store knows. Empty unless a test's own call adds a product or marks one as paid.
 */
public final class StandInStore {
    static final Map<String, SkuDetails> products = new LinkedHashMap<>();
    static final Set<String> paid = new HashSet<>();
    static final List<Purchase> owned = new ArrayList<>();

    private StandInStore() {
    }

    /** For tests only: a product the store sells. */
    public static synchronized void addProduct(String sku, String type, String price, long priceMicros, String currency, String originalPrice) {
        products.put(sku, new SkuDetails(sku, type, price, priceMicros, currency, originalPrice));
    }

    /** For tests only: the next purchase flow for this sku is paid. */
    public static synchronized void markPaid(String sku) {
        paid.add(sku);
    }

    public static synchronized void clear() {
        products.clear();
        paid.clear();
        owned.clear();
    }
}
