/*
 * Callbacks at the start and end of a named task of a request.
 */
package api;

public interface LifecycleListener {
    void onTaskStart(String name, Request request);

    void onTaskEnd(String name, Request request);
}
