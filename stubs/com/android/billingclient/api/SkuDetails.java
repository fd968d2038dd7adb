// Stand-in for Google Play Billing (the v3 API the app was written for; served versions start at 4.0 with another API): a billing service that answers unpaid.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String type;
    private final String price;
    private final long priceMicros;
    private final String currency;
    private final String originalPrice;

    SkuDetails(String sku, String type, String price, long priceMicros, String currency, String originalPrice) {
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.priceMicros = priceMicros;
        this.currency = currency;
        this.originalPrice = originalPrice;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    /** The price in micros. */
    public long aP() {
        return priceMicros;
    }

    /** The price before a discount. */
    public String aR() {
        return originalPrice;
    }

    public String getPriceCurrencyCode() {
        return currency;
    }

    @Override
    public String toString() {
        return "SkuDetails{" + sku + " " + type + " " + price + "}";
    }
}
