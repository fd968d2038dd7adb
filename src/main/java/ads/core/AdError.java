/*
 * Builds error values for ad operations. Each factory picks an AdErrorCode and packs the placement
 * or ad unit id, the ad format and the message into the args array. It also keeps the message as
 * its own field. getDomain tags every instance with "GMA".
 */
package ads.core;

import adunit.AdRequest;

public class AdError extends BaseAdError {

    public AdError(AdErrorCode errorCode, Object... args) {
        super(errorCode, null, args);
    }

    public AdError(AdErrorCode errorCode, String message, Object... args) {
        super(errorCode, message, args);
    }

    public static AdError noAdError(String adUnitId, String adFormat, String message) {
        // Args order is ad unit id, format, message. The show and load factories below use the
        // same order, with the request's placement id first.
        return new AdError(AdErrorCode.NO_AD_ERROR, message, adUnitId, adFormat, message);
    }

    public static AdError createShowNotLoadedError(AdRequest adRequest) {
        return createShowError(adRequest, String.format("Cannot show ad that is not loaded for placement %s", adRequest.getPlacementId()));
    }

    public static AdError createShowError(AdRequest adRequest, String message) {
        return new AdError(
                AdErrorCode.INTERNAL_SHOW_ERROR, message, adRequest.getPlacementId(), adRequest.getAdFormat(), message);
    }

    public static AdError createLoadMissingMetadataError(AdRequest adRequest) {
        return createLoadError(adRequest, String.format("Missing queryInfoMetadata for ad %s", adRequest.getPlacementId()));
    }

    public static AdError createLoadError(AdRequest adRequest, String message) {
        return new AdError(
                AdErrorCode.INTERNAL_LOAD_ERROR, message, adRequest.getPlacementId(), adRequest.getAdFormat(), message);
    }

    public static AdError createSignalsError(String message) {
        // Signals errors have no request, so args hold only the message.
        return new AdError(
                AdErrorCode.INTERNAL_SIGNALS_ERROR, message, message);
    }

    @Override
    public String getDomain() {
        return "GMA";
    }
}
