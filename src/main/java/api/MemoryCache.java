package api;

import android.graphics.Bitmap;

import app.cache.KeyValueCache;

/**
 * Decoded bitmaps by request key.
 */
public interface MemoryCache extends KeyValueCache<String, Bitmap> {
}
