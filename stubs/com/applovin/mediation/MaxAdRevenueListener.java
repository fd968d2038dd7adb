// Stand-in for AppLovin MAX: an ad mediation service that is not available here.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
