// Stand-in for ExoPlayer 2's DefaultDataSourceFactory (com.google.android.exoplayer2:exoplayer, not
// served): the player stand-in reads no data.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory {
    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter bandwidthMeter) {}
}
