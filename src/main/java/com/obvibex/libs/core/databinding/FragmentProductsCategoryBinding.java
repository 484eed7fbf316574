/*
 * Holds the toolbar, ViewPager and PagerIndicatorView of the products category layout, whose root
 * is a LinearLayout. inflate loads the layout and defers to bind. bind looks up the three views
 * below the root in order and either builds the binding or throws a NullPointerException naming
 * the first missing id. The pager and its indicator are separate fields and nothing here connects
 * them, so the caller links them if needed.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.view.custom.PagerIndicatorView;

public final class FragmentProductsCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar productToolbar;

  @NonNull
  public final ViewPager productTypePager;

  @NonNull
  public final PagerIndicatorView productTypePagerIndicator;

  private FragmentProductsCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar productToolbar, @NonNull ViewPager productTypePager,
      @NonNull PagerIndicatorView productTypePagerIndicator) {
    this.rootView = rootView;
    this.productToolbar = productToolbar;
    this.productTypePager = productTypePager;
    this.productTypePagerIndicator = productTypePagerIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params, and the root is attached afterwards on request.
   * With attachToParent true and a null parent, addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentProductsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_products_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, with the toolbar found but product_type_pager absent, the block exits with id
    // equal to R.id.product_type_pager and the indicator is never looked up.
    missingId: {
      id = R.id.product_toolbar;
      Toolbar productToolbar = ViewBindings.findChildViewById(rootView, id);
      if (productToolbar == null) {
        break missingId;
      }

      id = R.id.product_type_pager;
      ViewPager productTypePager = ViewBindings.findChildViewById(rootView, id);
      if (productTypePager == null) {
        break missingId;
      }

      id = R.id.product_type_pager_indicator;
      PagerIndicatorView productTypePagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (productTypePagerIndicator == null) {
        break missingId;
      }

      return new FragmentProductsCategoryBinding((LinearLayout) rootView, productToolbar,
          productTypePager, productTypePagerIndicator);
    }
    // The message uses the resource name of the missing id, in the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
