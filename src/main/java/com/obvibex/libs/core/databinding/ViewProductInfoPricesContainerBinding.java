/*
 * Binds a layout that exposes only its LinearLayout root, returned from getRoot. Both inflate
 * overloads end in bind, which makes no child lookups, so nothing beyond the root's type is
 * checked.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvibex.libs.core.R;

/**
 * A view binding class for the view {@code view_product_info_prices_container.xml}
 */
public final class ViewProductInfoPricesContainerBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  private ViewProductInfoPricesContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductInfoPricesContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductInfoPricesContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachment is requested it happens through addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_product_info_prices_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductInfoPricesContainerBinding bind(@NonNull View rootView) {
    // Checked explicitly because @NonNull is only an annotation; a null root fails here with a
    // named message rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast is the only validation: a root of any other type throws ClassCastException.
    return new ViewProductInfoPricesContainerBinding((LinearLayout) rootView);
  }
}
