/*
 * Gives typed access to the view_price_footer layout: a LinearLayout root with three price
 * TextViews, a LinearLayout around the discounted price, a next Button and a ProgressBar. inflate
 * turns the layout into views and delegates to bind, which resolves the six children by ID in a
 * fixed order. The holder is built only if every lookup succeeds. The first missing child stops
 * the search and becomes a NullPointerException carrying its resource name.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservices.roomforproducts.R;

public final class ViewPriceFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView discountedPrice;

  @NonNull
  public final LinearLayout discountedPriceContainer;

  @NonNull
  public final Button next;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView regularPrice;

  private ViewPriceFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView discountedPrice, @NonNull LinearLayout discountedPriceContainer,
      @NonNull Button next, @NonNull TextView originalPrice, @NonNull ProgressBar progress,
      @NonNull TextView regularPrice) {
    this.rootView = rootView;
    this.discountedPrice = discountedPrice;
    this.discountedPriceContainer = discountedPriceContainer;
    this.next = next;
    this.originalPrice = originalPrice;
    this.progress = progress;
    this.regularPrice = regularPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPriceFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPriceFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but left detached; it is added
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_price_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPriceFooterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: discounted price, its container, next, original price, progress,
    // regular price. If both discounted_price and next are missing, only discounted_price appears
    // in the error, because the first break ends the block.
    missingId: {
      id = R.id.discounted_price;
      TextView discountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountedPrice == null) {
        break missingId;
      }

      id = R.id.discounted_price_container;
      LinearLayout discountedPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountedPriceContainer == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.regular_price;
      TextView regularPrice = ViewBindings.findChildViewById(rootView, id);
      if (regularPrice == null) {
        break missingId;
      }

      // The root is cast only here, after all six children are found, so a wrong root type shows
      // up as ClassCastException only when no child is missing.
      return new ViewPriceFooterBinding((LinearLayout) rootView, discountedPrice,
          discountedPriceContainer, next, originalPrice, progress, regularPrice);
    }
    // Only the break statements reach this point, and id then holds the ID of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
