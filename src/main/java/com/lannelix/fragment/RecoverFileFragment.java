/*
 * Inflates its binding, sets the toolbar title and back arrow, and shows a native ad only when the
 * app is unlocked and AdManager hands one back; the back arrow pops the activity's own fragment
 * back stack.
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
import com.lannelix.MyApplication;
import com.lannelix.R;
import com.lannelix.databinding.FragmentRecoverFileBinding;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Tells how to get hidden files back, with a native ad below; the toolbar's back pops it.
 */
public class RecoverFileFragment extends Fragment {
    /**
     * Assigned in onCreateView; onViewCreated relies on it already being set.
     */
    private FragmentRecoverFileBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRecoverFileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbar.setTitle(R.string.recover_file);
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // Uses the activity's support fragment manager, so the pop only removes this screen when
        // it was added there and not as a child fragment.
        binding.toolbar.setNavigationOnClickListener(v -> getActivity().getSupportFragmentManager().popBackStack());
        // No native ad while the app is locked, or when none is cached.
        binding.adView.setVisibility(View.GONE);
        if (!MyApplication.isAppLocked()) {
            // getNativeAd can return null when nothing is cached; the ad view then stays gone from
            // the earlier setVisibility call.
            NativeAd nativeAd = AdManager.getNativeAd(getContext());
            if (nativeAd != null) {
                binding.adView.setVisibility(View.VISIBLE);
                NativeAdBinder.showNativeAd(nativeAd, binding.adView, false);
            }
        }
    }
}
