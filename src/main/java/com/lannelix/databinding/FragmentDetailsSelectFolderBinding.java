/*
 * Binds fragment_details_select_folder, a ConstraintLayout screen with a toolbar and an upgrade
 * panel made of its layout, a button, a close icon and two texts. It also has a folder-selection
 * FrameLayout and an included loading layout. bind resolves eight ids in order and stops at the
 * first missing one. The loading view is found by id and handed to LayoutLoadingBinding.bind, so
 * its inner views come through a nested binding rather than as fields here. inflate creates the
 * detached tree and passes it to bind.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class FragmentDetailsSelectFolderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeUpgradeVipButton;

    @NonNull
    public final LinearLayout upgradeVipButton;

    /**
     * Nested binding produced from the view with id layout_loading. The views of that included
     * layout are reached through it.
     */
    @NonNull
    public final LayoutLoadingBinding loadingLayout;

    @NonNull
    public final ConstraintLayout upgradeVipLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView upgradeVipText;

    @NonNull
    public final TextView vipDescription;

    @NonNull
    public final FrameLayout selectFolderView;

    private FragmentDetailsSelectFolderBinding(ConstraintLayout rootView, AppCompatImageView closeUpgradeVipButton, LinearLayout upgradeVipButton, LayoutLoadingBinding loadingLayout, ConstraintLayout upgradeVipLayout, Toolbar toolbar, TextView upgradeVipText, TextView vipDescription, FrameLayout selectFolderView) {
        this.rootView = rootView;
        this.closeUpgradeVipButton = closeUpgradeVipButton;
        this.upgradeVipButton = upgradeVipButton;
        this.loadingLayout = loadingLayout;
        this.upgradeVipLayout = upgradeVipLayout;
        this.toolbar = toolbar;
        this.upgradeVipText = upgradeVipText;
        this.vipDescription = vipDescription;
        this.selectFolderView = selectFolderView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in the order btn_close_upgrade_vip, btn_upgrade_vip, layout_loading,
     * layout_upgrade_vip, toolbar, tv_upgrade_vip, tv_vip_des, viewDetailsSelectFolder. The first
     * null ends the labeled block with id still holding that step's value.
     */
    @NonNull
    public static FragmentDetailsSelectFolderBinding bind(@NonNull View view) {
        int id;

        missingId:
        {
            id = R.id.btn_close_upgrade_vip;
            AppCompatImageView closeUpgradeVipButton = ViewBindings.findChildViewById(view, id);
            if (closeUpgradeVipButton == null) {
                break missingId;
            }

            id = R.id.btn_upgrade_vip;
            LinearLayout upgradeVipButton = ViewBindings.findChildViewById(view, id);
            if (upgradeVipButton == null) {
                break missingId;
            }

            id = R.id.layout_loading;
            // Found as a plain View because only its presence matters here. Typed access comes
            // from the nested binding below.
            View loadingView = ViewBindings.findChildViewById(view, id);
            if (loadingView == null) {
                break missingId;
            }
            // Runs before the remaining lookups. Whatever this nested bind does with the loading
            // view therefore happens even if a later id turns out to be missing and this method
            // then throws.
            LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(loadingView);

            id = R.id.layout_upgrade_vip;
            ConstraintLayout upgradeVipLayout = ViewBindings.findChildViewById(view, id);
            if (upgradeVipLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_vip;
            TextView upgradeVipText = ViewBindings.findChildViewById(view, id);
            if (upgradeVipText == null) {
                break missingId;
            }

            id = R.id.tv_vip_des;
            TextView vipDescription = ViewBindings.findChildViewById(view, id);
            if (vipDescription == null) {
                break missingId;
            }

            id = R.id.viewDetailsSelectFolder;
            FrameLayout selectFolderView = ViewBindings.findChildViewById(view, id);
            if (selectFolderView == null) {
                break missingId;
            }

            return new FragmentDetailsSelectFolderBinding((ConstraintLayout) view, closeUpgradeVipButton, upgradeVipButton, loadingLayout, upgradeVipLayout, toolbar, upgradeVipText, vipDescription, selectFolderView);
        }
        // For example, when every view exists except toolbar, id equals R.id.toolbar here and its
        // resource name ends the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentDetailsSelectFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps root as this layout's ConstraintLayout. parent is still
        // consulted for layout params and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_details_select_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDetailsSelectFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
