// Stand-in for Google Play Billing (the v3 API the app was written for; served versions start at 4.0 with another API): a billing service that answers unpaid.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            // Accepts a null token; Play Billing throws.
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
