/*
 * An empty interface: the prefetch store type that ImageConfig may supply.
 */
package api;

public interface PrefetchStore {
}
