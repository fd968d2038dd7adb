package api;

import android.content.Context;

import java.io.File;

/**
 * Sizes and places of the default caches and bitmap pool.
 */
public class DownloaderFactory {
    private final CacheSettings cacheSettings;

    public static class CacheSettings {
        public final int memoryCacheBytes;
        public final File diskCacheDir;

        public CacheSettings(int memoryCacheBytes, File diskCacheDir) {
            this.memoryCacheBytes = memoryCacheBytes;
            this.diskCacheDir = diskCacheDir;
        }
    }

    public DownloaderFactory(CacheSettings cacheSettings) {
        this.cacheSettings = cacheSettings;
    }

    /**
     * The memory cache takes an eighth of the heap; the disk cache is a folder under the cache dir.
     */
    public static DownloaderFactory create(Context context) {
        // Example: with a maxMemory of 268435456 bytes, the memory cache gets 33554432. Dividing
        // before the cast keeps the value within int.
        return new DownloaderFactory(new CacheSettings((int) (Runtime.getRuntime().maxMemory() / 8),
                new File(context.getCacheDir(), "images")));
    }

    public CacheSettings getCacheSettings() {
        return cacheSettings;
    }

    /** The pool's size in bytes: half of the memory cache's. */
    public int getPoolSettings() {
        // Integer division: 33554432 gives 16777216, and an odd byte count rounds down.
        return cacheSettings.memoryCacheBytes / 2;
    }

    /** The most bitmaps the pool keeps. */
    public int getPoolLimit() {
        // Fixed. It does not follow the cache settings.
        return 20;
    }
}
