package com.instacart.library.truetime;

import java.util.Date;

/**
 * Stand-in for TrueTime (com.github.instacart.truetime-android): no network time is fetched, the
 * time is the device clock; {@link TrueTimeRx#initializeRx} marks it initialized.
 */
public class TrueTime {
    static volatile boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static Date now() {
        return new Date();
    }
}
