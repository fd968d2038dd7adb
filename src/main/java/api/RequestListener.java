/*
 * Receives a request's outcome: a Result, or an error code, message and throwable.
 */
package api;

public interface RequestListener {
    void onResult(Result result);

    void onError(int code, String msg, Throwable throwable);
}
