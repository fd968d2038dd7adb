/*
 * Callbacks for an ad failing, being clicked, or changing size (height, width).
 */
package adlistener;

public interface AdEventListener {
    void onAdFailed();

    void onClick();

    void onSizeChanged(int height, int width);
}
