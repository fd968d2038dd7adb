package netmonitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import com.lannorio.merge.sink.AppUtils;

import netlistener.NetworkListener;

/**
 * Tells its listener the network type whenever the default network changes.
 */
public class NetworkMonitor {
    /**
     * Static, so there is one listener per process; setting another replaces it.
     */
    private static NetworkListener listener;

    /** Waits for the install referrer; set by whoever needs it. */
    public static PendingListener pendingListener;

    public interface PendingListener {
        void onReferrer(String referrer);
    }

    /** The application context the callback is registered on: once per process, not per activity. */
    private static Context registeredOn;

    /**
     * Repeat calls with the same application context return early; the callback is never
     * unregistered.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // default network callbacks exist from API 24
        if (cm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N || registeredOn == app) {
            return;
        }
        // Recorded before registering, so later calls with this context skip registration.
        registeredOn = app;
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                notifyListener();
            }

            @Override
            public void onLost(Network network) {
                notifyListener();
            }
        });
    }

    public static void setListener(NetworkListener networkListener) {
        listener = networkListener;
    }

    /**
     * The listener is read when the network changes, so one set later gets only later changes.
     */
    private static void notifyListener() {
        if (listener != null) {
            listener.onNetworkChanged(AppUtils.getNetworkType());
        }
    }
}
