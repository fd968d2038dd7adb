/*
 * Callback that receives ad errors, typed to whichever AdErrorInfo subtype the implementer
 * chooses.
 */
package ads.core;

public interface AdErrorHandler<T extends AdErrorInfo> {
    void handleError(T error);
}
