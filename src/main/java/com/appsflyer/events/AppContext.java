/*
 * Holds the process-wide Context that Events.init stores and a Handler bound to the main looper,
 * created when the class loads, which Events uses to run login work on the main thread.
 */
package com.appsflyer.events;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 创建 SDK 环境 包含 MainHandler 和 Context
 */
public class AppContext {

    /**上下文环境
     * */
    private static Context appContext;

    /**主线程 Handler
     * */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void setContext(Context context) {
        appContext = context;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Handler getHandler() {
        return mainHandler;
    }

}
