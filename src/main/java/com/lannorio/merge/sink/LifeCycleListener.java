package com.lannorio.merge.sink;

import android.app.Activity;
import android.app.Application;

/**
 * What a build flavour does as the app starts and its activities resume and pause.
 */
public interface LifeCycleListener {
    void init(Application application);

    /**
     * Android delivers resumed and paused as a pair for each activity.
     */
    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);
}
