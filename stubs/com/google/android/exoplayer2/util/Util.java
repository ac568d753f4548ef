// Stand-in for ExoPlayer 2's Util (com.google.android.exoplayer2:exoplayer, not served): the user
// agent helper the media preview calls.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public final class Util {
    private Util() {}

    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + " (Linux; Android " + Build.VERSION.RELEASE + ")";
    }
}
