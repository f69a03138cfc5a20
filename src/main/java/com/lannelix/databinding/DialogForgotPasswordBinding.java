/*
 * Binds the dialog_forgot_password layout, whose LinearLayout root contains a cancel TextView and
 * a PinView. inflate passes the new tree to bind, which finds btn_cancel and then pin_view. Only
 * when both exist does bind build the binding; otherwise it throws with the missing id's name.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chaos.view.PinView;
import com.lannelix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final PinView pinView;

  private DialogForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull PinView pinView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.pinView = pinView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards only on request. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForgotPasswordBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.pin_view;
      // The result is cast to PinView on assignment, so a view with id pin_view of another class
      // throws ClassCastException.
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      // This root is a LinearLayout, not a ConstraintLayout as in most sibling bindings. The cast
      // fails if the layout's root type changes.
      return new DialogForgotPasswordBinding((LinearLayout) rootView, btnCancel, pinView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
