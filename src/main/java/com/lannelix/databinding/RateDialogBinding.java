/*
 * Gives typed access to the dialog_rate layout: a LinearLayout root holding two action texts and a
 * message text. inflate creates the tree unattached and passes it to bind. bind finds btn_rate,
 * btn_remind_later and text_message in that order and builds the immutable binding. Callers attach
 * any click handling and text afterwards, since this class sets nothing on the views.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class RateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both action controls are typed TextView, so callers give them click listeners as plain views.
   */
  @NonNull
  public final TextView btnRate;

  @NonNull
  public final TextView btnRemindLater;

  @NonNull
  public final TextView textMessage;

  private RateDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRate,
      @NonNull TextView btnRemindLater, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.btnRate = btnRate;
    this.btnRemindLater = btnRemindLater;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params while deferring the attach. A true attachToParent with
    // a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If btn_rate and text_message were both absent, the exception would name btn_rate, because
    // lookups stop at the first failure.
    missingId: {
      id = R.id.btn_rate;
      TextView btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.btn_remind_later;
      TextView btnRemindLater = ViewBindings.findChildViewById(rootView, id);
      if (btnRemindLater == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new RateDialogBinding((LinearLayout) rootView, btnRate, btnRemindLater, textMessage);
    }
    // getResourceName yields the package-qualified id. For example, com.lannelix:id/text_message
    // is appended when the message view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
