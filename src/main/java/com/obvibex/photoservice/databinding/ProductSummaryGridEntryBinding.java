/*
 * Wraps the six views of the product_summary_grid_entry layout under a LinearLayout root in final
 * typed fields: a name, two totals, a LinearLayout of prices and two separators. inflate creates
 * the layout and passes its root to bind. bind resolves the views by id in the order of the
 * constructor arguments and throws NullPointerException naming the first one it cannot find. The
 * two separators are typed as plain View, so only base View methods are available on them without
 * a cast.
 */
package com.obvibex.photoservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.R;

public final class ProductSummaryGridEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout prices;

  @NonNull
  public final TextView productName;

  @NonNull
  public final View productSeparator;

  @NonNull
  public final View productSeparatorLong;

  @NonNull
  public final TextView productTotal;

  @NonNull
  public final TextView productWithoutActionTotal;

  private ProductSummaryGridEntryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout prices, @NonNull TextView productName,
      @NonNull View productSeparator, @NonNull View productSeparatorLong,
      @NonNull TextView productTotal, @NonNull TextView productWithoutActionTotal) {
    this.rootView = rootView;
    this.prices = prices;
    this.productName = productName;
    this.productSeparator = productSeparator;
    this.productSeparatorLong = productSeparatorLong;
    this.productTotal = productTotal;
    this.productWithoutActionTotal = productWithoutActionTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSummaryGridEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSummaryGridEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching optional. The branch below adds the root, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.product_summary_grid_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSummaryGridEntryBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.prices;
      LinearLayout prices = ViewBindings.findChildViewById(rootView, id);
      if (prices == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_separator;
      // Any view type satisfies this lookup, since the result only has to be a View.
      View productSeparator = ViewBindings.findChildViewById(rootView, id);
      if (productSeparator == null) {
        break missingId;
      }

      id = R.id.product_separator_long;
      View productSeparatorLong = ViewBindings.findChildViewById(rootView, id);
      if (productSeparatorLong == null) {
        break missingId;
      }

      id = R.id.product_total;
      TextView productTotal = ViewBindings.findChildViewById(rootView, id);
      if (productTotal == null) {
        break missingId;
      }

      id = R.id.product_without_action_total;
      TextView productWithoutActionTotal = ViewBindings.findChildViewById(rootView, id);
      if (productWithoutActionTotal == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ProductSummaryGridEntryBinding((LinearLayout) rootView, prices, productName,
          productSeparator, productSeparatorLong, productTotal, productWithoutActionTotal);
    }
    // If prices and product_name are found but product_separator is not, id is
    // R.id.product_separator and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
