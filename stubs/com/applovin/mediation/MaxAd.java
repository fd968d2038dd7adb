// Stand-in for AppLovin MAX: an ad mediation service that is not available here.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    String getPlacement();

    String getCreativeId();

    double getRevenue();
}
