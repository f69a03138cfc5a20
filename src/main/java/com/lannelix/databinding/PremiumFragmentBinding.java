/*
 * Gives typed access to the views of the fragment_premium layout, whose root is a
 * CustomNestedScrollView. inflate creates the tree unattached and passes it to bind. bind resolves
 * the ids one after another and reuses the root itself as nestedScrollView instead of searching
 * for it. The immutable binding is built only after every lookup succeeds, and the first failure
 * throws with that view's resource name. Callers then drive the screen through the three Group
 * fields and the individual views.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;
import com.lannelix.customview.CustomNestedScrollView;

public final class PremiumFragmentBinding implements ViewBinding {
  /**
   * This is the same object as nestedScrollView. getRoot() and that field return one reference.
   */
  @NonNull
  private final CustomNestedScrollView rootView;

  @NonNull
  public final LinearLayout btnBuyIap;

  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * A ConstraintLayout Group is a helper that references other views, and setting its visibility
   * applies to all of them. Callers can show or hide whole sections through groupBecomeVip,
   * groupIapOffer and groupSaleOff.
   */
  @NonNull
  public final Group groupBecomeVip;

  @NonNull
  public final Group groupIapOffer;

  @NonNull
  public final Group groupSaleOff;

  @NonNull
  public final AppCompatImageView ivPro;

  @NonNull
  public final AppCompatImageView ivVipDone;

  /**
   * Each field type must match its element in the layout. findChildViewById is generic, so a
   * mismatch appears as a ClassCastException when bind assigns the result.
   */
  @NonNull
  public final LinearLayoutCompat llCountdownTime;

  @NonNull
  public final LinearLayout llNoAds;

  @NonNull
  public final LinearLayout llUnlimitedPhoto;

  @NonNull
  public final LinearLayout llUnlimitedVideo;

  @NonNull
  public final LinearLayout llUnlockFingerprint;

  /**
   * bind only resolves this RecyclerView. It sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvVipPlan;

  @NonNull
  public final CustomNestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvAutoRenewal;

  @NonNull
  public final TextView tvBecomeVip;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDesTrial;

  @NonNull
  public final TextView tvFreeTrial;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvIapHint;

  @NonNull
  public final TextView tvIapHint2;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvPhotoVideo;

  @NonNull
  public final TextView tvSaleOff;

  @NonNull
  public final TextView tvSaleValue;

  @NonNull
  public final TextView tvSecond;

  /**
   * Typed as plain View, so any view class in the layout passes the lookup without a cast failure.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * This constructor is private, so instances come only from bind after every view has been found.
   * Many parameters are TextViews, so a swapped argument would still compile; keep this order
   * identical to the call in bind.
   */
  private PremiumFragmentBinding(@NonNull CustomNestedScrollView rootView,
      @NonNull LinearLayout btnBuyIap, @NonNull AppCompatImageView btnClose,
      @NonNull Group groupBecomeVip, @NonNull Group groupIapOffer, @NonNull Group groupSaleOff,
      @NonNull AppCompatImageView ivPro, @NonNull AppCompatImageView ivVipDone,
      @NonNull LinearLayoutCompat llCountdownTime, @NonNull LinearLayout llNoAds,
      @NonNull LinearLayout llUnlimitedPhoto, @NonNull LinearLayout llUnlimitedVideo,
      @NonNull LinearLayout llUnlockFingerprint, @NonNull RecyclerView rvVipPlan,
      @NonNull CustomNestedScrollView nestedScrollView, @NonNull TextView tvAutoRenewal,
      @NonNull TextView tvBecomeVip, @NonNull TextView tvDay, @NonNull TextView tvDesTrial,
      @NonNull TextView tvFreeTrial, @NonNull TextView tvHide, @NonNull TextView tvHour,
      @NonNull TextView tvIapHint, @NonNull TextView tvIapHint2, @NonNull TextView tvMinute,
      @NonNull TextView tvPhotoVideo, @NonNull TextView tvSaleOff,
      @NonNull TextView tvSaleValue, @NonNull TextView tvSecond, @NonNull View viewLine1,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.btnBuyIap = btnBuyIap;
    this.btnClose = btnClose;
    this.groupBecomeVip = groupBecomeVip;
    this.groupIapOffer = groupIapOffer;
    this.groupSaleOff = groupSaleOff;
    this.ivPro = ivPro;
    this.ivVipDone = ivVipDone;
    this.llCountdownTime = llCountdownTime;
    this.llNoAds = llNoAds;
    this.llUnlimitedPhoto = llUnlimitedPhoto;
    this.llUnlimitedVideo = llUnlimitedVideo;
    this.llUnlockFingerprint = llUnlockFingerprint;
    this.rvVipPlan = rvVipPlan;
    this.nestedScrollView = nestedScrollView;
    this.tvAutoRenewal = tvAutoRenewal;
    this.tvBecomeVip = tvBecomeVip;
    this.tvDay = tvDay;
    this.tvDesTrial = tvDesTrial;
    this.tvFreeTrial = tvFreeTrial;
    this.tvHide = tvHide;
    this.tvHour = tvHour;
    this.tvIapHint = tvIapHint;
    this.tvIapHint2 = tvIapHint2;
    this.tvMinute = tvMinute;
    this.tvPhotoVideo = tvPhotoVideo;
    this.tvSaleOff = tvSaleOff;
    this.tvSaleValue = tvSaleValue;
    this.tvSecond = tvSecond;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public CustomNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params without attaching. A true attachToParent needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in source order and stop at the first absent view. For example, if tv_hour and
    // view_line2 were both missing, only tv_hour would be reported.
    missingId: {
      id = R.id.btn_buy_iap;
      LinearLayout btnBuyIap = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyIap == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.group_become_vip;
      Group groupBecomeVip = ViewBindings.findChildViewById(rootView, id);
      if (groupBecomeVip == null) {
        break missingId;
      }

      id = R.id.group_iap_offer;
      Group groupIapOffer = ViewBindings.findChildViewById(rootView, id);
      if (groupIapOffer == null) {
        break missingId;
      }

      id = R.id.group_sale_off;
      Group groupSaleOff = ViewBindings.findChildViewById(rootView, id);
      if (groupSaleOff == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      AppCompatImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.iv_vip_done;
      AppCompatImageView ivVipDone = ViewBindings.findChildViewById(rootView, id);
      if (ivVipDone == null) {
        break missingId;
      }

      id = R.id.ll_countdown_time;
      LinearLayoutCompat llCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (llCountdownTime == null) {
        break missingId;
      }

      id = R.id.ll_no_ads;
      LinearLayout llNoAds = ViewBindings.findChildViewById(rootView, id);
      if (llNoAds == null) {
        break missingId;
      }

      id = R.id.ll_unlimited_photo;
      LinearLayout llUnlimitedPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llUnlimitedPhoto == null) {
        break missingId;
      }

      id = R.id.ll_unlimited_video;
      LinearLayout llUnlimitedVideo = ViewBindings.findChildViewById(rootView, id);
      if (llUnlimitedVideo == null) {
        break missingId;
      }

      id = R.id.ll_unlock_fingerprint;
      LinearLayout llUnlockFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (llUnlockFingerprint == null) {
        break missingId;
      }

      id = R.id.rv_vip_plan;
      RecyclerView rvVipPlan = ViewBindings.findChildViewById(rootView, id);
      if (rvVipPlan == null) {
        break missingId;
      }

      // The root itself carries this role, so it is cast rather than searched, because
      // findChildViewById looks only below rootView. The cast sits between the lookups. A wrong
      // root type therefore fails here, but only after the earlier ids were all found.
      CustomNestedScrollView nestedScrollView = (CustomNestedScrollView) rootView;

      id = R.id.tv_auto_renewal;
      TextView tvAutoRenewal = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRenewal == null) {
        break missingId;
      }

      id = R.id.tv_become_vip;
      TextView tvBecomeVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBecomeVip == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_des_trial;
      TextView tvDesTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvDesTrial == null) {
        break missingId;
      }

      id = R.id.tv_free_trial;
      TextView tvFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrial == null) {
        break missingId;
      }

      id = R.id.tv_hide;
      TextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_iap_hint;
      TextView tvIapHint = ViewBindings.findChildViewById(rootView, id);
      if (tvIapHint == null) {
        break missingId;
      }

      id = R.id.tv_iap_hint_2;
      TextView tvIapHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIapHint2 == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_photo_video;
      TextView tvPhotoVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoVideo == null) {
        break missingId;
      }

      id = R.id.tv_sale_off;
      TextView tvSaleOff = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleOff == null) {
        break missingId;
      }

      id = R.id.tv_sale_value;
      TextView tvSaleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleValue == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // rootView goes in twice, once as the root and once as nestedScrollView. Both are the same
      // reference cast earlier.
      return new PremiumFragmentBinding((CustomNestedScrollView) rootView, btnBuyIap, btnClose,
          groupBecomeVip, groupIapOffer, groupSaleOff, ivPro, ivVipDone, llCountdownTime, llNoAds,
          llUnlimitedPhoto, llUnlimitedVideo, llUnlockFingerprint, rvVipPlan, nestedScrollView,
          tvAutoRenewal, tvBecomeVip, tvDay, tvDesTrial, tvFreeTrial, tvHide, tvHour, tvIapHint,
          tvIapHint2, tvMinute, tvPhotoVideo, tvSaleOff, tvSaleValue, tvSecond, viewLine1,
          viewLine2);
    }
    // A missing tv_second, for example, produces the message with com.lannelix:id/tv_second
    // appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
