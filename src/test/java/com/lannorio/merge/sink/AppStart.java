/*
 * Boots the app under Robolectric the way a device would and lets a command line replay the calls
 * the Unity game makes into UnityPlayerActivity. launch waits for the launcher to start the game
 * screen, call picks a public method by name and argument count and converts the string arguments
 * to its parameter types, and start reads the calls property, invokes each call in turn and prints
 * its result. AppTest reuses launch, call and idle.
 */
package com.lannorio.merge.sink;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as a device would and plays the Unity game's part:
 * mvn -q test -Dtest=AppStart -Dcalls='sink_client_version;sink_umengEventParam|level|3'
 * Each call is a public sink_* method of UnityPlayerActivity with its arguments after '|'.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher activity, then the game screen it starts once the advertising id was looked up. */
    public static ActivityController<UnityPlayerActivity> launch() {
        AppActivity launcher = Robolectric.buildActivity(AppActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // Polls up to 50 times, moving the clock 200 ms each time, so the launcher gets about 10
        // seconds to start the game screen.
        for (int i = 0; next == null && i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(launcher).getNextStartedActivity();
        }
        // Nothing started, or a different activity, fails the launch; the message shows the intent
        // or null.
        if (next == null || !UnityPlayerActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new IllegalStateException("the launcher started " + next);
        }
        // setup runs create, start and resume; idle then runs the work they posted.
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class, next).setup();
        idle();
        return game;
    }

    /** Calls the sink_* method that takes these arguments, converted to its parameter types. */
    public static Object call(UnityPlayerActivity game, String name, String... args) throws Exception {
        for (Method method : UnityPlayerActivity.class.getMethods()) {
            // Methods of the same name are told apart only by argument count and by whether every
            // argument converts.
            if (!method.getName().equals(name) || method.getParameterCount() != args.length) {
                continue;
            }
            Object[] values = new Object[args.length];
            try {
                for (int i = 0; i < args.length; i++) {
                    values[i] = convert(method.getParameterTypes()[i], args[i]);
                }
            } catch (RuntimeException | org.json.JSONException e) {
                // A failed conversion, such as "abc" for an int parameter, moves on to the next
                // method with that name and count.
                continue;
            }
            // Returns the result boxed, or null for a void method.
            return method.invoke(game, values);
        }
        throw new IllegalArgumentException("no public method " + name + " taking " + args.length + " argument(s)");
    }

    private static Object convert(Class<?> type, String value) throws org.json.JSONException {
        // Only int, long, double, boolean and Map parameters are converted; any other type, such
        // as String, gets the text as it is.
        if (type == int.class) {
            return Integer.parseInt(value);
        } else if (type == long.class) {
            return Long.parseLong(value);
        } else if (type == double.class) {
            return Double.parseDouble(value);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(value);
        } else if (type == Map.class) {
            Map<String, String> map = new HashMap<>();
            JSONObject json = new JSONObject(value);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.getString(key));
            }
            return map;
        }
        return value;
    }

    @Test
    public void start() throws Exception {
        UnityPlayerActivity game = launch().get();
        System.out.println("started " + game.getClass().getSimpleName());
        // Calls are separated by ';' and blank entries are skipped; without the property only the
        // launch runs.
        String calls = System.getProperty("calls", "");
        for (String call : calls.split(";")) {
            if (call.trim().isEmpty()) {
                continue;
            }
            // Limit -1 keeps trailing empty fields, so "name|" passes one empty argument rather
            // than none.
            String[] parts = call.trim().split("\\|", -1);
            String[] args = new String[parts.length - 1];
            System.arraycopy(parts, 1, args, 0, args.length);
            Object result = call(game, parts[0], args);
            System.out.println(parts[0] + " -> " + (result == null ? "(no value)" : result));
            idle();
        }
    }
}
