package signals;

/**
 * Receives the signals an AdSignalCollector gathers.
 */
public interface AdSignalCallback {
}
