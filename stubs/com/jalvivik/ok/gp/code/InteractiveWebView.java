// Stand-in for the interactive-ads SDK's web view: an ad service that is not available here; it shows a blank page.
package com.jalvivik.ok.gp.code;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvivik.ok.gp.OkSpin;

public class InteractiveWebView extends WebView {
    private final String placementId;
    private boolean owned;
    private Activity activity;
    private boolean loaded;
    private boolean active;
    private boolean foreground;

    public InteractiveWebView(Context context) {
        this(context, null);
    }

    public InteractiveWebView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setOwned(boolean owned) {
        this.owned = owned;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public boolean isAttached() {
        return activity != null;
    }

    public void init() {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loaded = true;
            }
        });
    }

    public void load(String placementId) {
        loadUrl("about:blank");
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void sendEvent(String event) {
        Log.d("InteractiveWebView", placementId + " " + event);
    }

    public void closeInteractive() {
        activity = null;
        if (OkSpin.getListener() != null) {
            OkSpin.getListener().onInteractiveClose(placementId);
        }
    }
}
