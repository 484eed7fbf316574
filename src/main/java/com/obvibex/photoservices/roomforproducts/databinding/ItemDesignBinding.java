/*
 * Binds the item_design layout, a ConstraintLayout root holding a FrameLayout border selector and
 * an ImageView icon. inflate builds the tree and bind looks up both children by id, throwing a
 * NullPointerException that names the first missing one. Unlike ItemColorSchemeBinding, where
 * designBorderSelector is the root itself, here the selector is a separate child found by id.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservices.roomforproducts.R;

public final class ItemDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout designBorderSelector;

  @NonNull
  public final ImageView designIconView;

  private ItemDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout designBorderSelector, @NonNull ImageView designIconView) {
    this.rootView = rootView;
    this.designBorderSelector = designBorderSelector;
    this.designIconView = designIconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // after inflation.
    View root = inflater.inflate(R.layout.item_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDesignBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The border selector is checked before the icon, so if both are absent the message names
    // design_border_selector.
    missingId: {
      id = R.id.design_border_selector;
      FrameLayout designBorderSelector = ViewBindings.findChildViewById(rootView, id);
      if (designBorderSelector == null) {
        break missingId;
      }

      id = R.id.design_icon_view;
      ImageView designIconView = ViewBindings.findChildViewById(rootView, id);
      if (designIconView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException.
      return new ItemDesignBinding((ConstraintLayout) rootView, designBorderSelector,
          designIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
