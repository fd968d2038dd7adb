package netlistener;

/**
 * NetworkMonitor calls this on both network gain and loss, with the type read afresh.
 */
public interface NetworkListener {
    /** The network type after a change: "wifi", "mobile", "none"... */
    void onNetworkChanged(String networkType);
}
