/*
 * A request step that ends the request in failure by passing a code, message and cause fixed at
 * construction to the request's listener.
 */
package tasks;

import app.image.ImageRequest;

public class ErrorTask implements RequestTask {
    private final int code;
    private final String msg;
    private final Throwable throwable;

    public ErrorTask(int code, String msg, Throwable throwable) {
        this.code = code;
        this.msg = msg;
        this.throwable = throwable;
    }

    @Override
    public String getName() {
        return "error";
    }

    @Override
    public void process(ImageRequest request) {
        // The stored values are passed as they are, so a null message or null cause reaches the
        // listener unchanged.
        request.getListener().onError(code, msg, throwable);
    }
}
