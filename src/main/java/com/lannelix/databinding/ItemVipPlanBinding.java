/*
 * Binds item_vip_plan, a ConstraintLayout row with a selection icon and four texts for the plan
 * name, prices and a best-seller label. bind resolves the five ids in a fixed order and returns
 * the binding only when all are present. Otherwise it throws a NullPointerException whose message
 * carries the first missing resource name. inflate builds the tree unattached, adds it to the
 * parent if asked, then calls bind.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class ItemVipPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView bestSellerText;

  @NonNull
  public final TextView planNameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceSaleText;

  /**
   * Four TextView parameters share one type, so the argument order in bind's final call is the
   * only thing tying each field to its id.
   */
  private ItemVipPlanBinding(@NonNull ConstraintLayout root, @NonNull ImageView selectIcon,
      @NonNull TextView bestSellerText, @NonNull TextView planNameText,
      @NonNull TextView priceText, @NonNull TextView priceSaleText) {
    this.root = root;
    this.selectIcon = selectIcon;
    this.bestSellerText = bestSellerText;
    this.planNameText = planNameText;
    this.priceText = priceText;
    this.priceSaleText = priceSaleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVipPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPlanBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure reports the missing one.
    int id;
    // Example: with iv_select and tv_best_seller present but tv_plan_name missing, the third check
    // exits with id at R.id.tv_plan_name, so the message names it and tv_price is never searched.
    missingId: {
      id = R.id.iv_select;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.tv_best_seller;
      TextView bestSellerText = ViewBindings.findChildViewById(rootView, id);
      if (bestSellerText == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView planNameText = ViewBindings.findChildViewById(rootView, id);
      if (planNameText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_price_sale;
      TextView priceSaleText = ViewBindings.findChildViewById(rootView, id);
      if (priceSaleText == null) {
        break missingId;
      }

      return new ItemVipPlanBinding((ConstraintLayout) rootView, selectIcon, bestSellerText,
          planNameText, priceText, priceSaleText);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
