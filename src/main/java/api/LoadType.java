/*
 * How a request delivers its result; only BITMAP is defined.
 */
package api;

public enum LoadType {
    BITMAP
}
