/*
 * Shows an interactive web page full-screen inside a FrameLayout that the activity creates itself.
 * onCreate reads the PlacementId, Url and newWv extras and works out whether the placement is
 * ready. onStart then either builds a fresh InteractiveWebView or takes the placement's view from
 * WebViewPool, attaches and loads it, and adds it to the container. onPause and onResume pass the
 * activity's state to the view, and onDestroy detaches it. Failures finish the activity and, for
 * pooled views only, report error 302 through Placement.
 */
package com.jalvivik.ok.gp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalvivik.ok.gp.code.InteractiveWebView;
import com.jalvivik.ok.gp.utils.AdCore;
import com.jalvivik.ok.gp.utils.Placement;
import com.jalvivik.ok.gp.utils.WebViewPool;

public class InteractiveActivity extends Activity {


    private String url = null;
    private String placementId;
    private InteractiveWebView webView = null;
    private FrameLayout container = null;
    /**
     * Set from the newWv extra; when true this activity creates, owns and destroys its own view,
     * and no open or error reports are sent.
     */
    private boolean newWebView = false;
    /**
     * Set only in onCreate; while false, onBackPressed ignores the back key, so the screen cannot
     * be left until the placement was found and reported ready.
     */
    private boolean placementReady = false;


    @Override
    public void onBackPressed() {
        if (placementReady) {
            super.onBackPressed();
            // A pooled view is fetched from the pool again for this placement so it can be told
            // the interactive closed; a fresh view is handled by onDestroy instead.
            if (!newWebView) {
                InteractiveWebView webView = WebViewPool.getInstance().acquire(placementId);
                if (webView != null) {
                    webView.closeInteractive();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            container = new FrameLayout(this);
            setContentView(container);
            placementId = getIntent().getStringExtra("PlacementId");

            // A missing or empty placement id, or a missing AdCore instance, leaves placementReady
            // false.
            if (!TextUtils.isEmpty(placementId)) {
                Placement placement = null;
                if (AdCore.Singleton.instance != null) {
                    placement = (Placement) AdCore.Singleton.instance.placements().get(placementId);
                }
                placementReady = null != placement && placement.isReady();
            }
            url = getIntent().getStringExtra("Url");
            newWebView = getIntent().getBooleanExtra("newWv", false);
        } catch (Exception ex) {
            finish();
            if (!newWebView) {
                Placement.report(new com.jalvivik.ok.gp.utils.Error(302, String.format("Interactive %1s show failed " , ex.getMessage())));
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            container.removeView(webView);
            // Only a view created here is destroyed; a pooled view is just removed from this
            // container.
            if (newWebView) {
                webView.destroy();
            }
        }


    }

    @Override
    protected void onPause() {
        if (webView != null) {
            webView.setActive(false);
            // Page events are sent only while the view is attached; the active flag is updated
            // either way.
            if (webView.isAttached()) {
                webView.sendEvent("wv.pause");
            }

        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.setActive(true);
            // The view is marked foreground only when it is attached.
            if (webView.isAttached()) {
                webView.sendEvent("wv.resume");
                webView.setForeground(true);
            } else {
                webView.setForeground(false);
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // The webView == null check stops a restart (onStop then onStart) from creating or
            // acquiring a second view; container is null only if onCreate failed before making it.
            if (container != null && webView == null) {
                if (newWebView) {
                    webView = new InteractiveWebView(this.getApplicationContext());
                    webView.setOwned(true);
                } else {
                    webView = WebViewPool.getInstance().acquire(placementId);
                }
                if (webView != null) {
                    webView.attach(this);
                    webView.init();
                    // An explicit Url extra wins; otherwise the placement is loaded only when its
                    // status is 0 or the view still shows about:blank, so a pooled view that
                    // already holds content is shown as it is.
                    if (url != null) {
                        webView.loadUrl(url);
                    } else {
                        if (((Placement) AdCore.Singleton.instance.placements().get(placementId)).getStatus() == 0 || TextUtils.equals(webView.getUrl(), "about:blank")) {
                            webView.load(placementId);
                        }
                    }

                    // A pooled view may still sit in another parent, and Android throws if a view
                    // that has a parent is added again.
                    if (webView.getParent() != null) {
                        ((ViewGroup) webView.getParent()).removeView(webView);
                    }
                    container.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    webView.setVisible(true);
                    // Open is reported only for a pooled view with a placement id that is attached
                    // and not yet loaded.
                    if (!newWebView && placementId != null&& webView.isAttached() && !webView.isLoaded()) {
                        Placement.reportOpen(placementId);
                    }
                } else {
                    // The pool had no view for this placement.
                    finish();
                    if (!newWebView) {
                        Placement.report(new com.jalvivik.ok.gp.utils.Error(302, String.format("Interactive %1s show failed ", "Create webView failed, no webView is available")));
                    }
                }

            }
        } catch (Exception ex) {
            finish();
            if (!newWebView) {
                Placement.report(new com.jalvivik.ok.gp.utils.Error(302, String.format("Interactive %1s show failed ", ex.getMessage())));
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
