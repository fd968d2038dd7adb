package adunit;

import android.app.Activity;

/**
 * A loaded ad, kept by BaseAdManager until it is shown.
 */
public interface Ad {
    /**
     * Needs the activity that the ad is shown over.
     */
    void show(Activity activity);
}
