/*
 * Binds the fragment_setting layout, giving typed fields for its switches, rows, images and the
 * nested toolbar under a ConstraintLayout root. inflate creates the tree and passes its root to
 * bind, which looks up all 24 children by id in a fixed order and builds the holder only when
 * every one is found. The toolbar child is not exposed as a view but wrapped in its own
 * ToolbarBinding, so callers reach its inner views through that object. A missing child makes bind
 * throw a NullPointerException naming the first id that failed.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class SettingFragmentBinding implements ViewBinding {
  /**
   * The same ConstraintLayout that getRoot returns; a Fragment would typically return it as its
   * content view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeimageTv;

  @NonNull
  public final LinearLayout contentBottom;

  /**
   * enableFinger and scDisplayPattern are SwitchCompat, so their checked state is read and set on
   * these fields directly.
   */
  @NonNull
  public final SwitchCompat enableFinger;

  @NonNull
  public final LinearLayout enableLock;

  @NonNull
  public final FrameLayout feedback;

  @NonNull
  public final ImageView ivClassic;

  @NonNull
  public final ImageView ivModern;

  /**
   * Typed as AppCompatImageView rather than ImageView, so the view under iv_vip_fingerprint must
   * be that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView ivVipFingerprint;

  @NonNull
  public final FrameLayout language;

  @NonNull
  public final FrameLayout privacyPolicy;

  @NonNull
  public final FrameLayout recoverFile;

  @NonNull
  public final SwitchCompat scDisplayPattern;

  @NonNull
  public final FrameLayout shareApp;

  /**
   * Holds a ToolbarBinding wrapping the toolbar child, not the child view itself; the toolbar view
   * is reached through this binding.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvStylePass;

  @NonNull
  public final LinearLayout viewChangeImage;

  @NonNull
  public final LinearLayout viewChangePass;

  @NonNull
  public final LinearLayout viewClassic;

  @NonNull
  public final LinearLayout viewDisplayPattern;

  @NonNull
  public final LinearLayout viewExportAll;

  /**
   * Declared as plain View, so any view class may carry the view_hide id without a cast failure.
   */
  @NonNull
  public final View viewHide;

  @NonNull
  public final LinearLayout viewModern;

  @NonNull
  public final LinearLayout viewOptionLockStyle;

  @NonNull
  public final LinearLayout viewUnhideAll;

  /**
   * Parameter order matches the field order and the argument order in bind; inserting a view means
   * changing all three places together.
   */
  private SettingFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView changeimageTv,
      @NonNull LinearLayout contentBottom, @NonNull SwitchCompat enableFinger,
      @NonNull LinearLayout enableLock, @NonNull FrameLayout feedback, @NonNull ImageView ivClassic,
      @NonNull ImageView ivModern, @NonNull AppCompatImageView ivVipFingerprint,
      @NonNull FrameLayout language, @NonNull FrameLayout privacyPolicy,
      @NonNull FrameLayout recoverFile, @NonNull SwitchCompat scDisplayPattern,
      @NonNull FrameLayout shareApp, @NonNull ToolbarBinding toolbar, @NonNull TextView tvStylePass,
      @NonNull LinearLayout viewChangeImage, @NonNull LinearLayout viewChangePass,
      @NonNull LinearLayout viewClassic, @NonNull LinearLayout viewDisplayPattern,
      @NonNull LinearLayout viewExportAll, @NonNull View viewHide, @NonNull LinearLayout viewModern,
      @NonNull LinearLayout viewOptionLockStyle, @NonNull LinearLayout viewUnhideAll) {
    this.rootView = rootView;
    this.changeimageTv = changeimageTv;
    this.contentBottom = contentBottom;
    this.enableFinger = enableFinger;
    this.enableLock = enableLock;
    this.feedback = feedback;
    this.ivClassic = ivClassic;
    this.ivModern = ivModern;
    this.ivVipFingerprint = ivVipFingerprint;
    this.language = language;
    this.privacyPolicy = privacyPolicy;
    this.recoverFile = recoverFile;
    this.scDisplayPattern = scDisplayPattern;
    this.shareApp = shareApp;
    this.toolbar = toolbar;
    this.tvStylePass = tvStylePass;
    this.viewChangeImage = viewChangeImage;
    this.viewChangePass = viewChangePass;
    this.viewClassic = viewClassic;
    this.viewDisplayPattern = viewDisplayPattern;
    this.viewExportAll = viewExportAll;
    this.viewHide = viewHide;
    this.viewModern = viewModern;
    this.viewOptionLockStyle = viewOptionLockStyle;
    this.viewUnhideAll = viewUnhideAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource bound is fragment_setting; attachToRoot stays false so the returned view is
    // this layout's root, not parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every one of the 24 lookups assigns id before searching, so whichever break fires leaves id
    // on the missing view. The search order is fixed: if both feedback and language are missing,
    // feedback is checked first and is the one reported.
    missingId: {
      id = R.id.changeimageTv;
      // findChildViewById returns the type of the variable it is assigned to, so a view with this
      // id but another class throws ClassCastException here, not the missing-id exception.
      TextView changeimageTv = ViewBindings.findChildViewById(rootView, id);
      if (changeimageTv == null) {
        break missingId;
      }

      id = R.id.content_bottom;
      LinearLayout contentBottom = ViewBindings.findChildViewById(rootView, id);
      if (contentBottom == null) {
        break missingId;
      }

      id = R.id.enable_finger;
      // The view under enable_finger must be a SwitchCompat; a plain Switch or CheckBox with this
      // id would fail the cast.
      SwitchCompat enableFinger = ViewBindings.findChildViewById(rootView, id);
      if (enableFinger == null) {
        break missingId;
      }

      id = R.id.enableLock;
      LinearLayout enableLock = ViewBindings.findChildViewById(rootView, id);
      if (enableLock == null) {
        break missingId;
      }

      id = R.id.feedback;
      FrameLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.ivClassic;
      ImageView ivClassic = ViewBindings.findChildViewById(rootView, id);
      if (ivClassic == null) {
        break missingId;
      }

      id = R.id.ivModern;
      ImageView ivModern = ViewBindings.findChildViewById(rootView, id);
      if (ivModern == null) {
        break missingId;
      }

      id = R.id.iv_vip_fingerprint;
      AppCompatImageView ivVipFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFingerprint == null) {
        break missingId;
      }

      id = R.id.language;
      FrameLayout language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      FrameLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.recover_file;
      FrameLayout recoverFile = ViewBindings.findChildViewById(rootView, id);
      if (recoverFile == null) {
        break missingId;
      }

      id = R.id.scDisplayPattern;
      SwitchCompat scDisplayPattern = ViewBindings.findChildViewById(rootView, id);
      if (scDisplayPattern == null) {
        break missingId;
      }

      id = R.id.share_app;
      FrameLayout shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as plain View because it is only needed as the input to ToolbarBinding.bind
      // below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Anything ToolbarBinding.bind throws passes straight out of this method rather than through
      // the missing-id message below, and the lookups after toolbar are then skipped.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvStylePass;
      TextView tvStylePass = ViewBindings.findChildViewById(rootView, id);
      if (tvStylePass == null) {
        break missingId;
      }

      id = R.id.viewChangeImage;
      LinearLayout viewChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (viewChangeImage == null) {
        break missingId;
      }

      id = R.id.viewChangePass;
      LinearLayout viewChangePass = ViewBindings.findChildViewById(rootView, id);
      if (viewChangePass == null) {
        break missingId;
      }

      id = R.id.viewClassic;
      LinearLayout viewClassic = ViewBindings.findChildViewById(rootView, id);
      if (viewClassic == null) {
        break missingId;
      }

      id = R.id.viewDisplayPattern;
      LinearLayout viewDisplayPattern = ViewBindings.findChildViewById(rootView, id);
      if (viewDisplayPattern == null) {
        break missingId;
      }

      id = R.id.viewExportAll;
      LinearLayout viewExportAll = ViewBindings.findChildViewById(rootView, id);
      if (viewExportAll == null) {
        break missingId;
      }

      id = R.id.view_hide;
      // Typed as View, matching the field, so no class constraint applies to view_hide.
      View viewHide = ViewBindings.findChildViewById(rootView, id);
      if (viewHide == null) {
        break missingId;
      }

      id = R.id.viewModern;
      LinearLayout viewModern = ViewBindings.findChildViewById(rootView, id);
      if (viewModern == null) {
        break missingId;
      }

      id = R.id.viewOptionLockStyle;
      LinearLayout viewOptionLockStyle = ViewBindings.findChildViewById(rootView, id);
      if (viewOptionLockStyle == null) {
        break missingId;
      }

      id = R.id.viewUnhideAll;
      LinearLayout viewUnhideAll = ViewBindings.findChildViewById(rootView, id);
      if (viewUnhideAll == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all 24 lookups succeed, and binding_toolbar is
      // passed in the toolbar slot.
      return new SettingFragmentBinding((ConstraintLayout) rootView, changeimageTv, contentBottom,
          enableFinger, enableLock, feedback, ivClassic, ivModern, ivVipFingerprint, language,
          privacyPolicy, recoverFile, scDisplayPattern, shareApp, binding_toolbar, tvStylePass,
          viewChangeImage, viewChangePass, viewClassic, viewDisplayPattern, viewExportAll, viewHide,
          viewModern, viewOptionLockStyle, viewUnhideAll);
    }
    // getResourceName turns the failed int id into package:type/name form; the message names one
    // view, though later children may also be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
