/*
 * Binds the price list layout, whose root is itself a RecyclerView, so there are no children to
 * look up and the same view is exposed both from getRoot and as priceList. Both inflate overloads
 * end in bind.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvibex.libs.core.R;

/**
 * A view binding class for the view {@code view_product_info_prices.xml}
 */
public final class ViewProductInfoPricesBinding implements ViewBinding {

  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView priceList;

  private ViewProductInfoPricesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView priceList) {
    this.rootView = rootView;
    this.priceList = priceList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductInfoPricesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductInfoPricesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.view_product_info_prices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductInfoPricesBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected explicitly with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done; if the root is not a RecyclerView this cast throws ClassCastException.
    RecyclerView priceList = (RecyclerView) rootView;

    return new ViewProductInfoPricesBinding((RecyclerView) rootView, priceList);
  }
}
