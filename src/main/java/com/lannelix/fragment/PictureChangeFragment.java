/*
 * Shows the picture-passcode change screen with a PictureController and a change_pass toolbar
 * title. It adds a back arrow only when newInstance was given true.
 */
package com.lannelix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.lannelix.R;
import com.lannelix.controller.BaseLockController;
import com.lannelix.controller.PictureController;

public class PictureChangeFragment extends ChangePasscodePictureFragment {
    private Toolbar toolbar;
    /**
     * Set only through newInstance; a fragment created any other way keeps false and shows no back
     * arrow.
     */
    private boolean showBackButton;

    /**
     * PictureController is bound to getView(), so it needs the view inflated in onCreateView.
     */
    @Override protected BaseLockController getController() { return new PictureController(this.getView()); }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_passcode_picture, container, false); }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) { super.onViewCreated(view, savedInstanceState);
        this.toolbar = view.findViewById(R.id.toolbar); this.toolbar.setTitle(this.getString(R.string.change_pass));
        if (this.showBackButton) this.setupBackNavigation(); }

    /**
     * The null check skips setup when no toolbar was found; the back arrow pops the activity's
     * back stack.
     */
    private void setupBackNavigation() { if (this.toolbar != null) { this.toolbar.setTitle(this.getString(R.string.change_pass));
        this.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        this.toolbar.setNavigationOnClickListener(v -> this.navigateBack(v)); } }

    private void navigateBack(View view) { this.getActivity().getSupportFragmentManager().popBackStack(); }

    public static PictureChangeFragment newInstance(boolean showBackButton) { PictureChangeFragment fragment = new PictureChangeFragment();
        fragment.showBackButton = showBackButton; return fragment; }
}
