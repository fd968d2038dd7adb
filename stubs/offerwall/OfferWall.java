// Stand-in for the Fyber, ironSource and Tapjoy offer walls: ad services that are not available here; it logs which wall it would open, and for whom.
package offerwall;

import android.app.Activity;
import android.util.Log;

import com.lannorio.merge.sink.App;

public class OfferWall {
    private boolean initialized;

    public OfferWall(Activity activity) {
    }

    public void init() {
        initialized = true;
        Log.i("OfferWall", "offer walls ready for user " + App.UID);
    }

    public void openFb() {
        open("Fyber");
    }

    public void openIs() {
        open("ironSource");
    }

    public void openTj() {
        open("Tapjoy");
    }

    private void open(String wall) {
        String line = "OfferWall open " + wall + " for user " + App.UID + (initialized ? "" : " (not initialized)");
        Log.i("OfferWall", line);
        System.out.println(line);
    }
}
