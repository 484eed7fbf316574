/*
 * Binds the shopping-cart-full dialog layout: a LinearLayout root and two TextViews,
 * shoppingCartFullDirectpostcardCount and shoppingCartFullNormalproductCount. bind finds them in
 * that order below the root and only then builds the binding, so neither field is null on an
 * instance; the first absent id makes it throw instead.
 */
package com.obvibex.photoservice.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.commonresources.R;

public final class DialogShoppingCartFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both count fields are TextViews; this binding only hands them out and sets no text itself.
   */
  @NonNull
  public final TextView shoppingCartFullDirectpostcardCount;

  @NonNull
  public final TextView shoppingCartFullNormalproductCount;

  private DialogShoppingCartFullBinding(@NonNull LinearLayout rootView,
      @NonNull TextView shoppingCartFullDirectpostcardCount,
      @NonNull TextView shoppingCartFullNormalproductCount) {
    this.rootView = rootView;
    this.shoppingCartFullDirectpostcardCount = shoppingCartFullDirectpostcardCount;
    this.shoppingCartFullNormalproductCount = shoppingCartFullNormalproductCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShoppingCartFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShoppingCartFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater still uses parent to build layout params, and the
    // returned view is the LinearLayout root; when true, a non-null parent must be supplied for
    // the addView below.
    View root = inflater.inflate(R.layout.dialog_shopping_cart_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShoppingCartFullBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // findChildViewById checks only the root's descendants, returning null when nothing matches,
    // which is what sends control to the break.
    missingId: {
      id = R.id.shopping_cart_full_directpostcard_count;
      TextView shoppingCartFullDirectpostcardCount = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartFullDirectpostcardCount == null) {
        break missingId;
      }

      id = R.id.shopping_cart_full_normalproduct_count;
      TextView shoppingCartFullNormalproductCount = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartFullNormalproductCount == null) {
        break missingId;
      }

      return new DialogShoppingCartFullBinding((LinearLayout) rootView,
          shoppingCartFullDirectpostcardCount, shoppingCartFullNormalproductCount);
    }
    // Reached only by a break, e.g. with id equal to R.id.shopping_cart_full_normalproduct_count
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
