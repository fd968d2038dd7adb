/*
 * Supplies the current WifiInfo on request.
 */
package security.risk;

import android.net.wifi.WifiInfo;

public interface WifiProvider {
	WifiInfo getWifiInfo();
}
