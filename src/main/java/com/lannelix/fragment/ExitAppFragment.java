/*
 * Exit confirmation screen: it inflates the exit layout, may fill its ad slot, and wires two
 * buttons. Cancel pops this fragment off the back stack to return to the previous screen, and quit
 * finishes the host activity. Showing the screen is logged as an analytics event.
 */
package com.lannelix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bsoft.core.NativeAdBinder;
import com.btbapps.core.bads.AdManager;
import com.btbapps.core.utils.EventLogger;
import com.lannelix.MyApplication;
import com.lannelix.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class ExitAppFragment extends Fragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ads are bound only while the app is not locked. When no native ad is ready, the layout
        // is left as inflated.
        if (!MyApplication.isAppLocked()) {
            //Bind native ads
            NativeAdView adView = view.findViewById(R.id.ad_view);
            NativeAd nativeAd = AdManager.getNativeAd(getActivity());
            if (nativeAd != null) {
                NativeAdBinder.showNativeAd(nativeAd, adView, true);
                // With an ad in place, the small music image is shown and the big one is removed
                // from layout.
                view.findViewById(R.id.iv_music).setVisibility(View.VISIBLE);
                view.findViewById(R.id.iv_music_big).setVisibility(View.GONE);
            }
        }
        // cancel, close popup
        view.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClicked);

        // quit app
        view.findViewById(R.id.btn_quit).setOnClickListener(this::onQuitClicked);

        EventLogger.logEvent("on_exit_app_screen");
    }

    private void onCancelClicked(View view) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    private void onQuitClicked(View view) {
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exit_app, container, false);
    }
}
