/*
 * Inflates a view binding, loads AppConstants.PRIVACY_POLICY_URL into the WebView once the view
 * exists, and hides the progress bar when that page has finished loading; the toolbar's back
 * button pops whichever back stack the fragment was added to.
 */
package com.lannelix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lannelix.databinding.PrivacyPolicyBinding;
import com.lannelix.util.AppConstants;

/**
 * Shows the privacy policy page in a WebView. Settings adds it into main_container and the
 * permission prompt into exit_container, both on the back stack, so the toolbar's back pops it.
 */
public class PrivacyPolicyFragment extends Fragment {
    /**
     * Set in onCreateView and read by onViewCreated and by the WebViewClient callback, so nothing
     * may touch it before the view is created.
     */
    private PrivacyPolicyBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PrivacyPolicyBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbar.setNavigationOnClickListener(v -> getParentFragmentManager().popBackStack());
        // Setting any WebViewClient also keeps link navigation inside this WebView instead of
        // handing it to another app.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
        binding.webView.loadUrl(AppConstants.PRIVACY_POLICY_URL);
    }
}
