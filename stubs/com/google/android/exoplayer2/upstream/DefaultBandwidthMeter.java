// Stand-in for ExoPlayer 2's DefaultBandwidthMeter (com.google.android.exoplayer2:exoplayer, not
// served): measures nothing.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultBandwidthMeter {
    public static final class Builder {
        public Builder(Context context) {}

        public DefaultBandwidthMeter build() {
            return new DefaultBandwidthMeter();
        }
    }
}
