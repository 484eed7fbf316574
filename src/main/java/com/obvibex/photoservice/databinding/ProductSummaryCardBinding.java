/*
 * Wraps the views of the product_summary_card layout, a title TextView and a LinearLayout under a
 * CardView root, in final typed fields. inflate creates the layout and passes its root to bind.
 * bind looks up card_title and then product_summary_linear_layout, and builds the binding only
 * when both are found; otherwise it throws NullPointerException with the missing id's resource
 * name.
 */
package com.obvibex.photoservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.R;

public final class ProductSummaryCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final LinearLayout productSummaryLinearLayout;

  private ProductSummaryCardBinding(@NonNull CardView rootView, @NonNull TextView cardTitle,
      @NonNull LinearLayout productSummaryLinearLayout) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.productSummaryLinearLayout = productSummaryLinearLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSummaryCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.product_summary_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSummaryCardBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.product_summary_linear_layout;
      LinearLayout productSummaryLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (productSummaryLinearLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView.
      return new ProductSummaryCardBinding((CardView) rootView, cardTitle,
          productSummaryLinearLayout);
    }
    // If card_title is found but product_summary_linear_layout is not, the message names
    // product_summary_linear_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
