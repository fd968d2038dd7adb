/*
 * Sets a request's load type, then starts it for a listener or into an ImageView.
 */
package api;

import android.widget.ImageView;

public interface RequestBuilder {
    RequestBuilder setLoadType(LoadType loadType);

    Request load(RequestListener listener);

    Request into(ImageView target);
}
