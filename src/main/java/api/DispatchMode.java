package api;

/**
 * Where listener callbacks run: MAIN posts them to the main thread.
 */
public enum DispatchMode {
    /**
     * The only constant, so every dispatch targets the main thread.
     */
    MAIN
}
