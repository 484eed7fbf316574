/*
 * Binds one price table row: a LinearLayout root, two guidelines, an entry ConstraintLayout, a
 * divider wrapped in its own DividerBinding and six text views for label, price, discount,
 * original price and short and long titles. bind resolves each by id in declaration order and
 * throws on the first one missing. The root is exposed twice, from getRoot and as
 * productInfoFormatsTableContainer. Both inflate overloads funnel into bind, so each row built
 * this way has its views resolved once, up front.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;
import com.obvibex.photoservice.commonresources.databinding.DividerBinding;

/**
 * A view binding class for the view {@code view_product_info_prices_item.xml}
 */
public final class ViewProductInfoPricesItemBinding implements ViewBinding {

  /**
   * Same object as productInfoFormatsTableContainer; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline centralGuideline;

  /**
   * Looked up separately from centralGuideline; both must exist in the layout for bind to succeed.
   */
  @NonNull
  public final Guideline centralGuidelineLong;

  /**
   * the root LinearLayout of this view
   */
  @NonNull
  public final LinearLayout productInfoFormatsTableContainer;

  @NonNull
  public final ConstraintLayout productInfoFormatsTableEntryContainer;

  @NonNull
  public final TextView productInfoFormatsTableEntryLabel;

  /**
   * Holds the nested binding created from the divider view rather than the view itself, so callers
   * go through DividerBinding to reach it.
   */
  @NonNull
  public final DividerBinding productInfoFormatsTableEntryMiddleDivider;

  @NonNull
  public final TextView productInfoFormatsTableEntryPrice;

  @NonNull
  public final TextView productInfoFormatsTableEntryPriceDiscount;

  @NonNull
  public final TextView productInfoFormatsTableEntryPriceOriginal;

  @NonNull
  public final TextView productInfoFormatsTableEntryTitle;

  @NonNull
  public final TextView productInfoFormatsTableEntryTitleLong;

  private ViewProductInfoPricesItemBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline centralGuideline, @NonNull Guideline centralGuidelineLong,
      @NonNull LinearLayout productInfoFormatsTableContainer,
      @NonNull ConstraintLayout productInfoFormatsTableEntryContainer,
      @NonNull TextView productInfoFormatsTableEntryLabel,
      @NonNull DividerBinding productInfoFormatsTableEntryMiddleDivider,
      @NonNull TextView productInfoFormatsTableEntryPrice,
      @NonNull TextView productInfoFormatsTableEntryPriceDiscount,
      @NonNull TextView productInfoFormatsTableEntryPriceOriginal,
      @NonNull TextView productInfoFormatsTableEntryTitle,
      @NonNull TextView productInfoFormatsTableEntryTitleLong) {
    this.rootView = rootView;
    this.centralGuideline = centralGuideline;
    this.centralGuidelineLong = centralGuidelineLong;
    this.productInfoFormatsTableContainer = productInfoFormatsTableContainer;
    this.productInfoFormatsTableEntryContainer = productInfoFormatsTableEntryContainer;
    this.productInfoFormatsTableEntryLabel = productInfoFormatsTableEntryLabel;
    this.productInfoFormatsTableEntryMiddleDivider = productInfoFormatsTableEntryMiddleDivider;
    this.productInfoFormatsTableEntryPrice = productInfoFormatsTableEntryPrice;
    this.productInfoFormatsTableEntryPriceDiscount = productInfoFormatsTableEntryPriceDiscount;
    this.productInfoFormatsTableEntryPriceOriginal = productInfoFormatsTableEntryPriceOriginal;
    this.productInfoFormatsTableEntryTitle = productInfoFormatsTableEntryTitle;
    this.productInfoFormatsTableEntryTitleLong = productInfoFormatsTableEntryTitleLong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductInfoPricesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductInfoPricesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens separately and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.view_product_info_prices_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attachment, so a failure in bind leaves the row already added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewProductInfoPricesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first records its id, so a break leaves id set to the first view not found; the
    // two guidelines are checked before anything else.
    missingId: {
      id = R.id.central_guideline;
      Guideline centralGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centralGuideline == null) {
        break missingId;
      }

      id = R.id.central_guideline_long;
      Guideline centralGuidelineLong = ViewBindings.findChildViewById(rootView, id);
      if (centralGuidelineLong == null) {
        break missingId;
      }

      // The root is cast between lookups and reused as productInfoFormatsTableContainer; a root of
      // another type throws ClassCastException here, but only after both guidelines were found.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.product_info_formats_table_entry_container;
      ConstraintLayout productInfoFormatsTableEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (productInfoFormatsTableEntryContainer == null) {
        break missingId;
      }

      id = R.id.product_info_formats_table_entry_label;
      TextView productInfoFormatsTableEntryLabel = ViewBindings.findChildViewById(rootView, id);
      if (productInfoFormatsTableEntryLabel == null) {
        break missingId;
      }

      id = R.id.product_info_formats_table_entry_middle_divider;
      // Looked up as a plain View because the divider is represented by its own binding class
      // rather than a widget type.
      View productInfoFormatsTableEntryMiddleDivider = ViewBindings.findChildViewById(rootView, id);
      if (productInfoFormatsTableEntryMiddleDivider == null) {
        break missingId;
      }
      // Wraps the found divider view through DividerBinding.bind; any exception from that call
      // leaves this method before the remaining text views are looked up.
      DividerBinding binding_productInfoFormatsTableEntryMiddleDivider = DividerBinding.bind(productInfoFormatsTableEntryMiddleDivider);

      id = R.id.product_info_formats_table_entry_price;
      TextView productInfoFormatsTableEntryPrice = ViewBindings.findChildViewById(rootView, id);
      if (productInfoFormatsTableEntryPrice == null) {
        break missingId;
      }

      id = R.id.product_info_formats_table_entry_price_discount;
      TextView productInfoFormatsTableEntryPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (productInfoFormatsTableEntryPriceDiscount == null) {
        break missingId;
      }

      id = R.id.product_info_formats_table_entry_price_original;
      TextView productInfoFormatsTableEntryPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (productInfoFormatsTableEntryPriceOriginal == null) {
        break missingId;
      }

      id = R.id.product_info_formats_table_entry_title;
      TextView productInfoFormatsTableEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (productInfoFormatsTableEntryTitle == null) {
        break missingId;
      }

      id = R.id.product_info_formats_table_entry_title_long;
      TextView productInfoFormatsTableEntryTitleLong = ViewBindings.findChildViewById(rootView, id);
      if (productInfoFormatsTableEntryTitleLong == null) {
        break missingId;
      }

      // rootView and root are the same view passed twice, once as the binding root and once as the
      // container field; this second cast cannot fail because root already passed the same cast.
      return new ViewProductInfoPricesItemBinding((LinearLayout) rootView, centralGuideline,
          centralGuidelineLong, root, productInfoFormatsTableEntryContainer,
          productInfoFormatsTableEntryLabel, binding_productInfoFormatsTableEntryMiddleDivider,
          productInfoFormatsTableEntryPrice, productInfoFormatsTableEntryPriceDiscount,
          productInfoFormatsTableEntryPriceOriginal, productInfoFormatsTableEntryTitle,
          productInfoFormatsTableEntryTitleLong);
    }
    // Reports the first missing id by resource name, so a row lacking the long title gives a
    // message ending in id/product_info_formats_table_entry_title_long.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
