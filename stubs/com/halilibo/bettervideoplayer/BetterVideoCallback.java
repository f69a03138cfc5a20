// Stand-in for BetterVideoPlayer's callback interface (com.halilibo.bettervideoplayer), which no
// registry serves. Written from the app's call sites (VideoPlayerFragment implements it).
package com.halilibo.bettervideoplayer;

public interface BetterVideoCallback {
    /** A source was set and is being opened. */
    void onPreparing(BetterVideoPlayer player);

    /** The source is ready; autoPlay tells whether playback now starts by itself. */
    void onPrepared(BetterVideoPlayer player, boolean autoPlay);

    void onStarted(BetterVideoPlayer player);

    void onPaused(BetterVideoPlayer player);

    void onCompletion(BetterVideoPlayer player);

    void onError(BetterVideoPlayer player, Exception e);

    /** The share of a streamed source that is buffered, 0 to 100. */
    void onBuffering(int percent);

    /** Playback stalled to buffer. */
    void onBufferingStart(BetterVideoPlayer player);

    /** Playback goes on after buffering. */
    void onBufferingEnd(BetterVideoPlayer player);

    /** A seek finished at the given position. */
    void onSeekComplete(int positionMillis, BetterVideoPlayer player);

    /** The player entered or left full screen; this stand-in has no full-screen control and never calls it. */
    void onFullscreenChanged(boolean isFullscreen);
}
