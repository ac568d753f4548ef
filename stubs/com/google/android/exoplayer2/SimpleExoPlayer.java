// Stand-in for ExoPlayer 2's SimpleExoPlayer (com.google.android.exoplayer2:exoplayer, not served):
// a player that decodes nothing. Preparing a source makes it ready, which its listeners are told.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    private final List<EventListener> listeners = new ArrayList<>();
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;

    public static final class Builder {
        public Builder(Context context) {}

        public Builder setBandwidthMeter(DefaultBandwidthMeter bandwidthMeter) {
            return this;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void prepare(ProgressiveMediaSource mediaSource) {
        // Becomes ready at once and tells the listeners synchronously. ExoPlayer instead loads the
        // source on another thread, passes through buffering and reports the changes later.
        playbackState = mediaSource.getUri() == null ? STATE_IDLE : STATE_READY;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    public void release() {
        listeners.clear();
        playbackState = STATE_IDLE;
    }
}
