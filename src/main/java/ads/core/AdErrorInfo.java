package ads.core;

/**
 * What an AdErrorHandler is told: a code, its arguments and the domain it comes from.
 */
public interface AdErrorInfo {
    /**
     * A raw Enum, so any code enum fits, AdErrorCode included.
     */
    Enum getErrorCode();

    Object[] getArgs();

    String getDomain();
}
