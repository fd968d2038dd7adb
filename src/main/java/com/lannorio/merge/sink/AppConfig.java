package com.lannorio.merge.sink;

public class AppConfig {
    /**
     * The alternate launch target is a hidden action, so this build always starts the game.
     */
    public static boolean isAlternateMode() {
        // This is a constant false, so it never changes at run time.
        return false;
    }
}
