/*
 * Binds the all-files access dialog layout. It inflates dialog_access_all_file or wraps a view
 * that already exists, finds four required TextViews (allow, cancel, privacy policy and message),
 * and keeps them as final fields. The root FrameLayout is exposed twice, through getRoot() and as
 * container, and both are the same object. inflate delegates to bind, which validates every child
 * before the constructor runs.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class DialogAccessAllFileBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnAllow;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView privacyPolicy;

    @NonNull
    public final TextView textMsgRequirePermission;

    /**
     * Only bind calls this, with every argument already checked for null; rootView and container
     * receive the same view.
     */
    private DialogAccessAllFileBinding(@NonNull FrameLayout rootView,
            @NonNull TextView btnAllow,
            @NonNull TextView btnCancel,
            @NonNull FrameLayout container,
            @NonNull TextView privacyPolicy,
            @NonNull TextView textMsgRequirePermission) {
        this.rootView = rootView;
        this.btnAllow = btnAllow;
        this.btnCancel = btnCancel;
        this.container = container;
        this.privacyPolicy = privacyPolicy;
        this.textMsgRequirePermission = textMsgRequirePermission;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAccessAllFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the caller must add getRoot() to a container, and the root gets no
        // layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAccessAllFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params, and attaching is left to addView. If attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_access_all_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAccessAllFileBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Setting id first lets the code after the block name this view if the lookup returns
            // null, for example "<package>:id/btn_allow".
            id = R.id.btn_allow;
            TextView btnAllow = ViewBindings.findChildViewById(rootView, id);
            if (btnAllow == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            // container is not looked up; it is the root itself, cast to FrameLayout. The cast
            // runs before privacy_policy is searched, so a root of another type throws
            // ClassCastException even when later children are missing.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.privacy_policy;
            TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicy == null) {
                break missingId;
            }

            id = R.id.text_msg_require_permission;
            TextView textMsgRequirePermission = ViewBindings.findChildViewById(rootView, id);
            if (textMsgRequirePermission == null) {
                break missingId;
            }

            return new DialogAccessAllFileBinding((FrameLayout) rootView, btnAllow, btnCancel, container,
                    privacyPolicy, textMsgRequirePermission);
        }
        // getResourceName turns the last assigned id into package:type/name form for the message.
        // A missing view is raised as NullPointerException rather than returned as null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
