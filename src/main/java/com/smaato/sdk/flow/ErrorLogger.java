/*
 * Writes a flow error with its stack trace to the Android error log under the tag "Flow".
 */
package com.smaato.sdk.flow;

import android.util.Log;

final class ErrorLogger {

    private ErrorLogger() {
    }

    static void log(Throwable throwable) {
        Log.e("Flow", "flow error", throwable);
    }
}
