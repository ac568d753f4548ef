// Stand-in for ExoPlayer 2's Player (com.google.android.exoplayer2:exoplayer, not served): the
// members the media preview calls. Plays nothing; see SimpleExoPlayer.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_READY = 3;

    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}
    }

    int getPlaybackState();
}
