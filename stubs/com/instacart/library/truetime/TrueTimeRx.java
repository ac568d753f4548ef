package com.instacart.library.truetime;

import io.reactivex.Single;
import java.util.Date;

/**
 * Stand-in for TrueTime's Rx entry point (com.github.instacart.truetime-android:library-extension-rx):
 * it asks no NTP server; initializing marks {@link TrueTime} ready and yields the device time.
 */
public class TrueTimeRx {
    public static TrueTimeRx build() {
        return new TrueTimeRx();
    }

    public Single<Date> initializeRx(String ntpHost) {
        return Single.fromCallable(() -> {
            TrueTime.initialized = true;
            return new Date();
        });
    }
}
