package api;

import android.graphics.Bitmap;

import options.RequestOptions;

/**
 * Turns downloaded bytes into a bitmap shaped by the request's options.
 */
public interface ImageDecoder {
    /** Null when the bytes are no image. */
    Bitmap decode(byte[] data, RequestOptions options);
}
