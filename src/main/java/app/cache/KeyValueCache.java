/*
 * A minimal cache contract: look up a value by key, or store one.
 */
package app.cache;

public interface KeyValueCache<K,V> {
    V get(K k);
    boolean put(K k, V v);
}
