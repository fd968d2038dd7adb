/*
 * Contract for gathering ad signals for the given app keys and ad formats and passing them to a
 * callback.
 */
package signals;

import android.content.Context;

public interface AdSignalCollector {
    void collectSignals(Context context, String[] appKeys, String[] adFormats, AdSignalCallback callback);
}
