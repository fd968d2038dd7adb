/*
 * Fixed banner dimensions held as an AdSize, with equality, hashing, the size getters and the text
 * form all delegated to that wrapped AdSize.
 */
package adsize;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.AdSize;

@Deprecated
public final class BannerSize {
    @RecentlyNonNull
    public static final BannerSize ADAPTIVE_BANNER = new BannerSize(-1, -2, "");
    @RecentlyNonNull
    public static final BannerSize BANNER = new BannerSize(320, 50, "");
    @RecentlyNonNull
    public static final BannerSize LARGE_RECTANGLE = new BannerSize(300, 250, "");
    @RecentlyNonNull
    public static final BannerSize FULL_BANNER = new BannerSize(468, 60, "");
    @RecentlyNonNull
    public static final BannerSize LEADERBOARD = new BannerSize(728, 90, "");
    @RecentlyNonNull
    public static final BannerSize WIDE_SKYSCRAPER = new BannerSize(160, 600, "");
    private final AdSize adSize;

    @Override
    public boolean equals(@RecentlyNonNull Object other) {
        if (!(other instanceof BannerSize)) {
            return false;
        }
        BannerSize that = (BannerSize) other;
        // Two instances are equal when their wrapped AdSize values are equal, so BANNER equals new
        // BannerSize(new AdSize(320, 50)); a null argument fails the instanceof test and gives
        // false.
        return adSize.equals(that.adSize);
    }

    public int getHeight() {
        return adSize.getHeight();
    }

    public int getWidth() {
        return adSize.getWidth();
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the same wrapped AdSize.
        return adSize.hashCode();
    }

    @RecentlyNonNull
    public String toString() {
        return adSize.toString();
    }

    /**
     * Arguments are width then height: BANNER is 320 wide and 50 high.
     */
    private BannerSize(int width, int height, String name) {
        this(new AdSize(width, height));
    }

    public BannerSize(@RecentlyNonNull AdSize adSize) {
        this.adSize = adSize;
    }
}
