/*
 * Ad error codes: none, or an internal show, load or signals failure.
 */
package ads.core;

public enum AdErrorCode {
    NO_AD_ERROR,
    INTERNAL_SHOW_ERROR,
    INTERNAL_LOAD_ERROR,
    INTERNAL_SIGNALS_ERROR
}
