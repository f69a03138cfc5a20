/*
 * Plays one video whose name and path arrive as fragment arguments, with the name shown in the
 * player's toolbar. The player's callbacks drive a native ad view: it is hidden when playback
 * starts and filled on pause or completion, unless the app is locked. Going fullscreen switches
 * the activity to landscape, and leaving it switches back to portrait. The back arrow finishes the
 * host activity. The player is paused on stop, and reset and released when the view is destroyed.
 */
package com.lannelix.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bsoft.core.NativeAdBinder;
import com.btbapps.core.bads.AdManager;
import com.btbapps.core.utils.EventLogger;
import com.lannelix.MyApplication;
import com.lannelix.R;
import com.lannelix.util.VipUtils;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;
import com.halilibo.bettervideoplayer.BetterVideoCallback;

public class VideoPlayerFragment extends BaseActivityFragment implements BetterVideoCallback {
    private BetterVideoPlayer videoPlayer;
    private NativeAdView adView;
    public static final String KEY_VIDEO_PATH = "video_path";
    public static final String KEY_VIDEO_NAME = "video_name";

    /**
     * The name and path go into a Bundle so they survive when the system recreates the fragment.
     */
    public static VideoPlayerFragment newInstance(String videoName, String videoPath) {
        VideoPlayerFragment videoPlayerFragment = new VideoPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_VIDEO_NAME, videoName);
        bundle.putString(KEY_VIDEO_PATH, videoPath);
        videoPlayerFragment.setArguments(bundle);
        return videoPlayerFragment;
    }

    @Override
    public void onPaused(BetterVideoPlayer player) {
        loadNativeAd();
    }

    private void loadNativeAd() {
        // No ad is shown while the app reports itself locked. A null ad leaves the ad view as it
        // was.
        if (!MyApplication.isAppLocked()) {
            NativeAd nativeAd = AdManager.getNativeAd(getActivity());
            if (nativeAd != null) {
                NativeAdBinder.showNativeAd(nativeAd, adView, false);
            }
        }
    }

    @Override
    public void initViews(View fragmentRootView) {
        // Expects the arguments set by newInstance, because getArguments() is used without a null
        // check.
        String videoName = getArguments().getString(KEY_VIDEO_NAME);
        String videoPath = getArguments().getString(KEY_VIDEO_PATH);
        adView = fragmentRootView.findViewById(R.id.ad_view);
        videoPlayer = fragmentRootView.findViewById(R.id.player);
        videoPlayer.getToolbar().setTitle(videoName);
        videoPlayer.getToolbar().setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        videoPlayer.getToolbar().setNavigationOnClickListener((v) -> onNavigationClick(v));
        videoPlayer.setCallback(this);
        videoPlayer.setAutoPlay(true);
        // A null path leaves the player without a source, though the name is still shown.
        if (videoPath != null) {
            videoPlayer.setSource(videoPath);
        }
        EventLogger.logEvent("on_screen_play_video");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_play_video, container, false);
    }

    private void onNavigationClick(View v) {
        closeVideo();
    }

    public void closeVideo() {
        if (getActivity() != null) {
            // The activity is finished first, and the VIP ad is then shown on that same activity.
            getActivity().finish();
            VipUtils.showVipAd(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        // The player is reset and released before super.onDestroyView.
        videoPlayer.reset();
        videoPlayer.release();
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses only if playback is running, so a stopped screen does not keep playing.
        if (videoPlayer.isPlaying())
            videoPlayer.pause();
    }

    @Override
    public void onPreparing(BetterVideoPlayer player) {
    }

    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
        if (getActivity() != null) {
            if (isFullscreen) {
                // Fullscreen forces landscape, and leaving it forces portrait. Neither case
                // restores the orientation used before.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onCompletion(BetterVideoPlayer player) {
        loadNativeAd();

    }

    @Override
    public void onStarted(BetterVideoPlayer player) {
        // Hides the ad as soon as playback starts, whether after a pause or from the beginning.
        if (adView != null)
            adView.setVisibility(View.GONE);
    }

    @Override
    public void onBuffering(int percent) {

    }

    @Override
    public void onBufferingStart(BetterVideoPlayer player) {

    }

    @Override
    public void onSeekComplete(int positionMillis, BetterVideoPlayer player) {

    }

    @Override
    public void onBufferingEnd(BetterVideoPlayer player) {

    }

    @Override
    public void onPrepared(BetterVideoPlayer player, boolean autoPlay) {

    }

    @Override
    public void onError(BetterVideoPlayer player, Exception e) {
        // Any player error shows a short toast and leaves the screen open.
        Toast.makeText(getContext(), R.string.msg_video_error, Toast.LENGTH_SHORT).show();
    }
}
