/*
 * Binds the prices header layout, a ConstraintLayout containing a guideline, a CheckBox named
 * chevron and four price text views, and keeps them as final fields. inflate builds the view tree
 * and hands it to bind, which resolves each child by id once and throws on the first one missing,
 * so code using the header reads fields rather than searching the tree.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

/**
 * A view binding class for the view {@code view_product_info_prices_header.xml}
 */
public final class ViewProductInfoPricesHeaderBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other views, yet it is looked up like the rest, so removing it from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline centralGuideline;

  @NonNull
  public final CheckBox chevron;

  @NonNull
  public final TextView priceFrom;

  @NonNull
  public final TextView priceFromDiscount;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView priceLabelLong;

  /**
   * Private; reached only from bind after all six lookups succeeded.
   */
  private ViewProductInfoPricesHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centralGuideline, @NonNull CheckBox chevron,
      @NonNull TextView priceFrom, @NonNull TextView priceFromDiscount,
      @NonNull TextView priceLabel, @NonNull TextView priceLabelLong) {
    this.rootView = rootView;
    this.centralGuideline = centralGuideline;
    this.chevron = chevron;
    this.priceFrom = priceFrom;
    this.priceFromDiscount = priceFromDiscount;
    this.priceLabel = priceLabel;
    this.priceLabelLong = priceLabelLong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductInfoPricesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductInfoPricesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from the parent without the
    // inflater attaching it.
    View root = inflater.inflate(R.layout.view_product_info_prices_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws while the root is already attached.
    return bind(root);
  }

  @NonNull
  public static ViewProductInfoPricesHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it names the first missing view, in the
    // order guideline, chevron, priceFrom, priceFromDiscount, priceLabel, priceLabelLong.
    missingId: {
      id = R.id.central_guideline;
      Guideline centralGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centralGuideline == null) {
        break missingId;
      }

      id = R.id.chevron;
      CheckBox chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.priceFrom;
      TextView priceFrom = ViewBindings.findChildViewById(rootView, id);
      if (priceFrom == null) {
        break missingId;
      }

      id = R.id.priceFromDiscount;
      TextView priceFromDiscount = ViewBindings.findChildViewById(rootView, id);
      if (priceFromDiscount == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.priceLabelLong;
      TextView priceLabelLong = ViewBindings.findChildViewById(rootView, id);
      if (priceLabelLong == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with a different root type throws
      // ClassCastException here.
      return new ViewProductInfoPricesHeaderBinding((ConstraintLayout) rootView, centralGuideline,
          chevron, priceFrom, priceFromDiscount, priceLabel, priceLabelLong);
    }
    // Converts the failing id to its resource name for the message; a layout without priceLabel
    // yields a message ending in id/priceLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
