/*
 * Connects the dialog_ask_rate layout to typed fields: inflate builds the view tree and hands it
 * to bind, which finds the two TextViews by id and wraps them together with the root. Every field
 * is final and set once in the private constructor, so a binding can only come from bind. If
 * either view is missing, bind throws a NullPointerException that names the absent id.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAskRateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnNo;

    @NonNull
    public final TextView btnOk;

    /**
     * Holds the same object as rootView. bind casts the root a second time instead of looking it
     * up, because the lookup only searches the views below the root.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    private DialogAskRateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNo,
                                 @NonNull TextView btnOk, @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.btnNo = btnNo;
        this.btnOk = btnOk;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAskRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAskRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The layout is always inflated with attachToParent set to false, and the view is added by
        // hand afterwards. This way parent only supplies layout params. Passing true with a null
        // parent fails at addView.
        View root = inflater.inflate(com.lannelix.R.layout.dialog_ask_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAskRateBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so that after a break it still names the view that was
        // not found. For example, a missing btn_ok is reported as "com.lannelix:id/btn_ok".
        missingId: {
            id = com.lannelix.R.id.btn_no;
            TextView btnNo = ViewBindings.findChildViewById(rootView, id);
            if (btnNo == null) {
                break missingId;
            }

            id = com.lannelix.R.id.btn_ok;
            TextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new DialogAskRateBinding((ConstraintLayout) rootView, btnNo, btnOk, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
