package api;

import app.cache.KeyValueCache;

/**
 * Downloaded image bytes by request key.
 */
public interface DiskCache extends KeyValueCache<String, byte[]> {
}
