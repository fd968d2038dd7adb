package app.cache;

/**
 * Listener notified about cache entries being added and removed.
 *
 * @param <K> The type of keys used to identify cache entries.
 * @param <V> The type of values stored in the cache.
 */
public interface EntryListener<K, V> {
  void onPut(K key, V result);
  void onRemove(K key,V value);
}
