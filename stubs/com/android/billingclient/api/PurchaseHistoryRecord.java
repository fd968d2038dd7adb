// Stand-in for Google Play Billing (the v3 API the app was written for; served versions start at 4.0 with another API): a billing service that answers unpaid.
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    private final String originalJson;
    private final String signature;

    /**
     * Keeps the JSON unparsed, so bad JSON does not throw here as the library's constructor does.
     */
    public PurchaseHistoryRecord(String originalJson, String signature) {
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
