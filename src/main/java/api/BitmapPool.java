/*
 * An empty interface: the bitmap pool type that ImageConfig may supply.
 */
package api;

public interface BitmapPool {
}
