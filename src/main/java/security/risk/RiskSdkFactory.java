/*
 * Lazily creates one shared RiskSdk and returns that same instance to every caller.
 */
package security.risk;

import android.content.Context;

public class RiskSdkFactory {
    
    private static volatile RiskSdk pglSdk = null;
	
	/**
	 * Return PGLSdk
	 */
	public static RiskSdk getSdk(Context context, String tokenId, int userType, WifiProvider wProvider) {
		if (pglSdk == null) {
			synchronized (RiskSdkFactory.class) {
				if (pglSdk == null) {
					// Once this is set, the arguments of later calls are ignored.
					pglSdk = com.pgl.sys.ces.b_2.a(context, tokenId, userType, wProvider);
				}
			}
		}
		return pglSdk;
	}
}
