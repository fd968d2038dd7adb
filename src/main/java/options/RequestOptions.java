/*
 * An immutable set of image request settings: target width and height, scale type and bitmap
 * config. Only the config can be read back, and the decoder uses it. The constants give callers
 * default values.
 */
package options;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class RequestOptions {
    public static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.FIT_CENTER;
    public static final Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    private final int width;
    private final int height;
    private final ImageView.ScaleType scaleType;
    private final Bitmap.Config bitmapConfig;

    public RequestOptions(int width, int height, ImageView.ScaleType scaleType, Bitmap.Config bitmapConfig) {
        this.width = width;
        this.height = height;
        this.scaleType = scaleType;
        this.bitmapConfig = bitmapConfig;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }
}
