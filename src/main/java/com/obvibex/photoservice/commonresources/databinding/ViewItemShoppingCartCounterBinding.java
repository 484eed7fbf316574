/*
 * Binds the view_item_shopping_cart_counter layout to typed fields: a LinearLayout root holding an
 * add ImageView, a counter TextView and a remove ImageView. Each inflate method builds the view
 * and passes its root to bind. bind finds the add button, the counter and the remove button in
 * that order and throws a NullPointerException naming the first id it cannot find.
 */
package com.obvibex.photoservice.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.commonresources.R;

public final class ViewItemShoppingCartCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemAddButton;

  @NonNull
  public final TextView itemCounterTextView;

  @NonNull
  public final ImageView itemRemoveButton;

  private ViewItemShoppingCartCounterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemAddButton, @NonNull TextView itemCounterTextView,
      @NonNull ImageView itemRemoveButton) {
    this.rootView = rootView;
    this.itemAddButton = itemAddButton;
    this.itemCounterTextView = itemCounterTextView;
    this.itemRemoveButton = itemRemoveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemShoppingCartCounterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemShoppingCartCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.view_item_shopping_cart_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemShoppingCartCounterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.item_add_button;
      ImageView itemAddButton = ViewBindings.findChildViewById(rootView, id);
      if (itemAddButton == null) {
        break missingId;
      }

      id = R.id.item_counter_text_view;
      TextView itemCounterTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemCounterTextView == null) {
        break missingId;
      }

      id = R.id.item_remove_button;
      ImageView itemRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (itemRemoveButton == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast.
      return new ViewItemShoppingCartCounterBinding((LinearLayout) rootView, itemAddButton,
          itemCounterTextView, itemRemoveButton);
    }
    // id is whatever was assigned before the failed lookup; a missing remove button gives
    // R.id.item_remove_button here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
