package tasks;

import app.image.ImageRequest;

/**
 * One step of a request; the request runs its steps in turn on its worker thread.
 */
public interface RequestTask {
    String getName();

    /**
     * A step ends the request by reporting to its listener, or enqueues the next step.
     */
    void process(ImageRequest request);
}
