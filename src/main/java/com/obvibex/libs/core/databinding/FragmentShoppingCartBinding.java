/*
 * Holds typed references to the thirteen required views of the fragment_shopping_cart layout and
 * to its RelativeLayout root. Callers either inflate through one of the two inflate methods or
 * pass an existing view to bind; both paths end in bind, which resolves each child by id and hands
 * all of them to the private constructor at once. bind either returns a fully populated instance
 * or throws, so every public field is non-null and final for the binding's lifetime. If a layout
 * change drops or renames one of these ids, bind throws a NullPointerException naming the missing
 * id. If the root element changes type, the cast fails.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

public final class FragmentShoppingCartBinding implements ViewBinding {
  /**
   * The inflated layout root; only getRoot exposes it, while the child views are public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addProductTextView;

  @NonNull
  public final TextView cartEmptyListNotification;

  @NonNull
  public final RecyclerView cartItemRecyclerView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout noInternetNotificationLayout;

  @NonNull
  public final Button orderButton;

  @NonNull
  public final GridLayout priceSummaryGrid;

  @NonNull
  public final TextView productPricesTextView;

  @NonNull
  public final TextView requestPricesTextView;

  @NonNull
  public final LinearLayout shoppingCartLinearLayout;

  @NonNull
  public final NestedScrollView shoppingCartScrollView;

  @NonNull
  public final TextView textViewOverallTotal;

  @NonNull
  public final TextView textViewShippingCost;

  private FragmentShoppingCartBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addProductTextView, @NonNull TextView cartEmptyListNotification,
      @NonNull RecyclerView cartItemRecyclerView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout noInternetNotificationLayout, @NonNull Button orderButton,
      @NonNull GridLayout priceSummaryGrid, @NonNull TextView productPricesTextView,
      @NonNull TextView requestPricesTextView, @NonNull LinearLayout shoppingCartLinearLayout,
      @NonNull NestedScrollView shoppingCartScrollView, @NonNull TextView textViewOverallTotal,
      @NonNull TextView textViewShippingCost) {
    this.rootView = rootView;
    this.addProductTextView = addProductTextView;
    this.cartEmptyListNotification = cartEmptyListNotification;
    this.cartItemRecyclerView = cartItemRecyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.noInternetNotificationLayout = noInternetNotificationLayout;
    this.orderButton = orderButton;
    this.priceSummaryGrid = priceSummaryGrid;
    this.productPricesTextView = productPricesTextView;
    this.requestPricesTextView = requestPricesTextView;
    this.shoppingCartLinearLayout = shoppingCartLinearLayout;
    this.shoppingCartScrollView = shoppingCartScrollView;
    this.textViewOverallTotal = textViewOverallTotal;
    this.textViewShippingCost = textViewShippingCost;
  }

  /**
   * Returns the view that was passed to bind, typed as the RelativeLayout it was cast to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached; the
    // caller must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that its layout params apply to the root. Attaching is left to the
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingCartBinding bind(@NonNull View rootView) {
    int id;
    // The thirteen lookups run in this order, and only the first missing one is reported. For
    // example, if both order_button and textViewShippingCost were absent, the five lookups before
    // order_button succeed, the block exits at order_button, and the absence of
    // textViewShippingCost is not reported.
    missingId: {
      id = R.id.add_product_text_view;
      TextView addProductTextView = ViewBindings.findChildViewById(rootView, id);
      if (addProductTextView == null) {
        break missingId;
      }

      id = R.id.cart_empty_list_notification;
      TextView cartEmptyListNotification = ViewBindings.findChildViewById(rootView, id);
      if (cartEmptyListNotification == null) {
        break missingId;
      }

      id = R.id.cartItemRecyclerView;
      RecyclerView cartItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cartItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.no_internet_notification_layout;
      LinearLayout noInternetNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetNotificationLayout == null) {
        break missingId;
      }

      id = R.id.order_button;
      Button orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.price_summary_grid;
      GridLayout priceSummaryGrid = ViewBindings.findChildViewById(rootView, id);
      if (priceSummaryGrid == null) {
        break missingId;
      }

      id = R.id.product_prices_text_view;
      TextView productPricesTextView = ViewBindings.findChildViewById(rootView, id);
      if (productPricesTextView == null) {
        break missingId;
      }

      id = R.id.request_prices_text_view;
      TextView requestPricesTextView = ViewBindings.findChildViewById(rootView, id);
      if (requestPricesTextView == null) {
        break missingId;
      }

      id = R.id.shoppingCartLinearLayout;
      LinearLayout shoppingCartLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartLinearLayout == null) {
        break missingId;
      }

      id = R.id.shopping_cart_scroll_view;
      NestedScrollView shoppingCartScrollView = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartScrollView == null) {
        break missingId;
      }

      id = R.id.textViewOverallTotal;
      TextView textViewOverallTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewOverallTotal == null) {
        break missingId;
      }

      id = R.id.textViewShippingCost;
      TextView textViewShippingCost = ViewBindings.findChildViewById(rootView, id);
      if (textViewShippingCost == null) {
        break missingId;
      }

      // All references are resolved before construction, so no instance exists with only some
      // views set. The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentShoppingCartBinding((RelativeLayout) rootView, addProductTextView,
          cartEmptyListNotification, cartItemRecyclerView, coordinatorLayout,
          noInternetNotificationLayout, orderButton, priceSummaryGrid, productPricesTextView,
          requestPricesTextView, shoppingCartLinearLayout, shoppingCartScrollView,
          textViewOverallTotal, textViewShippingCost);
    }
    // id holds the lookup that failed, and getResourceName turns it into the full resource name
    // used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
