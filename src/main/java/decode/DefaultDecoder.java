/*
 * Decodes a complete byte array into a Bitmap, taking only the bitmap config from the request
 * options. One shared instance is handed out.
 */
package decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import api.ImageDecoder;
import options.RequestOptions;

public class DefaultDecoder implements ImageDecoder {
    private static final DefaultDecoder INSTANCE = new DefaultDecoder();

    public static DefaultDecoder getInstance() {
        return INSTANCE;
    }

    @Override
    public Bitmap decode(byte[] data, RequestOptions options) {
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = options.getBitmapConfig();
        return BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
    }
}
