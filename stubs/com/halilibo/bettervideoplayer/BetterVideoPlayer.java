// Stand-in for BetterVideoPlayer (com.halilibo.bettervideoplayer), which no registry serves: a
// FrameLayout holding a platform VideoView (with the platform MediaController for play, pause and
// seek) under an androidx Toolbar, reporting the VideoView's events to its callback. Written from
// the app's call sites.
package com.halilibo.bettervideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

public class BetterVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final Toolbar toolbar;
    private MediaController mediaController;
    private BetterVideoCallback callback;
    private boolean autoPlay;

    public BetterVideoPlayer(Context context) {
        this(context, null);
    }

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context) {
            @Override
            public void start() {
                super.start();
                // Before preparation start() only marks the wish; VideoView calls it again once
                // prepared, and then it plays.
                if (isPlaying() && callback != null) callback.onStarted(BetterVideoPlayer.this);
            }

            @Override
            public void pause() {
                boolean wasPlaying = isPlaying();
                super.pause();
                if (wasPlaying && callback != null) callback.onPaused(BetterVideoPlayer.this);
            }
        };
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        toolbar = new Toolbar(context);
        toolbar.setBackgroundColor(0x88000000);
        toolbar.setTitleTextColor(Color.WHITE);
        addView(toolbar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mediaController = new MediaController(context);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(this::onPrepared);
        videoView.setOnCompletionListener(mp -> {
            if (callback != null) callback.onCompletion(this);
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (callback != null) {
                callback.onError(this, new Exception("MediaPlayer error " + what + ", extra " + extra));
            }
            return true;
        });
        videoView.setOnInfoListener((mp, what, extra) -> {
            if (callback == null) return false;
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) callback.onBufferingStart(this);
            else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) callback.onBufferingEnd(this);
            return false;
        });
    }

    private void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (callback != null) callback.onBuffering(percent);
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            if (callback != null) callback.onSeekComplete(mp.getCurrentPosition(), this);
        });
        if (callback != null) callback.onPrepared(this, autoPlay);
        if (autoPlay) videoView.start();
        else if (mediaController != null) mediaController.show();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setCallback(BetterVideoCallback callback) {
        this.callback = callback;
    }

    /** Whether playback starts as soon as the source is prepared. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Opens the video file at the path. */
    public void setSource(String path) {
        if (callback != null) callback.onPreparing(this);
        videoView.setVideoPath(path);
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void pause() {
        videoView.pause();
    }

    /** Stops playback and forgets the source; a new setSource may follow. */
    public void reset() {
        videoView.stopPlayback();
    }

    /** Stops playback and lets go of the callback and the controls. */
    public void release() {
        videoView.stopPlayback();
        if (mediaController != null) mediaController.hide();
        videoView.setMediaController(null);
        mediaController = null;
        callback = null;
    }
}
