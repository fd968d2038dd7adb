package caches;

import android.graphics.Bitmap;
import android.util.LruCache;

import api.DownloaderFactory;
import api.MemoryCache;

public class MemoryCacheFactory {
    /**
     * An LRU cache holding at most the settings' byte count of bitmaps.
     */
    public static MemoryCache create(DownloaderFactory.CacheSettings settings) {
        LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(settings.memoryCacheBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Sizes are counted in bytes, so memoryCacheBytes limits bytes, not entries; e.g.
                // a 100x100 ARGB_8888 bitmap counts 40000.
                return value.getByteCount();
            }
        };
        return new MemoryCache() {
            @Override
            public Bitmap get(String key) {
                return cache.get(key);
            }

            @Override
            public boolean put(String key, Bitmap value) {
                cache.put(key, value);
                // Always true. LruCache evicts an entry at once if it alone is larger than the
                // limit.
                return true;
            }
        };
    }

    /**
     * The given cache, with each call made one at a time across the request threads.
     */
    public static MemoryCache wrap(MemoryCache cache) {
        // Both calls lock this wrapper, so a get and a put on the wrapped cache never overlap.
        return new MemoryCache() {
            @Override
            public synchronized Bitmap get(String key) {
                return cache.get(key);
            }

            @Override
            public synchronized boolean put(String key, Bitmap value) {
                return cache.put(key, value);
            }
        };
    }
}
