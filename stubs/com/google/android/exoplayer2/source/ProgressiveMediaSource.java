// Stand-in for ExoPlayer 2's ProgressiveMediaSource (com.google.android.exoplayer2:exoplayer, not
// served): holds the address of the media to play.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class ProgressiveMediaSource {
    private final Uri uri;

    private ProgressiveMediaSource(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Factory {
        public Factory(DefaultDataSourceFactory dataSourceFactory) {}

        public ProgressiveMediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource(uri);
        }
    }
}
