package com.lannorio.merge.sink;

import android.app.Activity;
import android.app.Application;

/**
 * This build's flavour has nothing to do in the lifecycle.
 */
public class LifeCycleListenerFlavor implements LifeCycleListener {
    /**
     * All three bodies are empty, so any call with any argument, null included, does nothing.
     */
    @Override
    public void init(Application application) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }
}
