// Stand-in for the interactive-ads SDK's placement: an ad service that is not available here.
package com.jalvivik.ok.gp.utils;

import com.jalvivik.ok.gp.OkSpin;

public class Placement {
    private final String id;
    private final boolean ready;

    public Placement(String id, boolean ready) {
        this.id = id;
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }

    /** 0 until the placement is ready, then 1. */
    public int getStatus() {
        return ready ? 1 : 0;
    }

    public static void report(Error error) {
        if (OkSpin.getListener() != null) {
            OkSpin.getListener().onError(error);
        }
    }

    public static void reportOpen(String placementId) {
        if (OkSpin.getListener() != null) {
            OkSpin.getListener().onInteractiveOpen(placementId);
        }
    }
}
