// Stand-in for the Unity engine's player view: the engine itself is a host program that is not rebuilt here.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;
    /** Every message sent to the game, as "gameObject method message". */
    public static final List<String> sentMessages = new ArrayList<>();

    public boolean started;
    public boolean resumed;
    public boolean quit;
    public boolean focused;
    public int lowMemoryCalls;
    public Configuration configuration;
    public final List<InputEvent> events = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    /**
     * No game object receives this: the real call hands the message to the Unity engine, while
     * this stub records and prints it.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + " " + method + " " + message;
        synchronized (sentMessages) {
            sentMessages.add(line);
        }
        System.out.println("UnitySendMessage " + line);
    }

    public void start() {
        started = true;
    }

    public void resume() {
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public void stop() {
        started = false;
    }

    public void quit() {
        quit = true;
    }

    public void lowMemory() {
        lowMemoryCalls++;
    }

    public void configurationChanged(Configuration newConfig) {
        configuration = newConfig;
    }

    public void windowFocusChanged(boolean hasFocus) {
        focused = hasFocus;
    }

    /**
     * Always reports the event as handled, though no engine receives it.
     */
    public boolean injectEvent(InputEvent event) {
        events.add(event);
        return true;
    }
}
