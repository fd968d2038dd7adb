/*
 * Holds two public flags that say whether the memory and disk cache tiers apply; defaultPolicy
 * turns both on.
 */
package app.cache;

public class CachePolicy {
    public boolean memoryEnabled;
    public boolean diskEnabled;

    public CachePolicy(boolean memoryEnabled, boolean diskEnabled) {
        this.memoryEnabled = memoryEnabled;
        this.diskEnabled = diskEnabled;
    }

    public static CachePolicy defaultPolicy() {
        return new CachePolicy(true, true);
    }
}
