package com.instacart.library.truetime;

import java.util.Date;

/**
 * Stand-in for TrueTime (com.github.instacart.truetime-android): no network time is fetched; once
 * {@link TrueTimeRx#initializeRx} has run, the time is the device clock.
 */
public class TrueTime {
    static volatile boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static Date now() {
        if (!initialized) {
            throw new IllegalStateException("TrueTime was not initialized");
        }
        return new Date();
    }
}
