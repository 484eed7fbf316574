/*
 * Binds the item_color layout, a FrameLayout root with two ImageViews: an icon and a
 * selected-state view. inflate builds the tree and passes the root to bind. bind looks up each
 * ImageView by id and throws a NullPointerException naming the first missing one rather than
 * returning a partial binding.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservices.roomforproducts.R;

public final class ItemColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView edittextColorItemIcon;

  @NonNull
  public final ImageView edittextColorItemSelectedView;

  private ItemColorBinding(@NonNull FrameLayout rootView, @NonNull ImageView edittextColorItemIcon,
      @NonNull ImageView edittextColorItemSelectedView) {
    this.rootView = rootView;
    this.edittextColorItemIcon = edittextColorItemIcon;
    this.edittextColorItemSelectedView = edittextColorItemSelectedView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only shapes the layout params here. Attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // id is updated before each lookup, so after a break it holds the id of the view that was not
    // found.
    missingId: {
      id = R.id.edittext_color_item_icon;
      ImageView edittextColorItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (edittextColorItemIcon == null) {
        break missingId;
      }

      id = R.id.edittext_color_item_selected_view;
      ImageView edittextColorItemSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (edittextColorItemSelectedView == null) {
        break missingId;
      }

      // The cast succeeds only when the root is a FrameLayout; otherwise it throws
      // ClassCastException.
      return new ItemColorBinding((FrameLayout) rootView, edittextColorItemIcon,
          edittextColorItemSelectedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
