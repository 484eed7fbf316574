/*
 * Binds the item_color_scheme layout, whose root is a SquareFrameLayout containing a
 * SquareImageView background. Only the background needs a lookup by id. The root itself serves as
 * designBorderSelector, so getRoot and that field return the same view. A missing background ends
 * bind with a NullPointerException naming its id.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.view.SquareFrameLayout;
import com.obvibex.photoservice.view.SquareImageView;
import com.obvibex.photoservices.roomforproducts.R;

public final class ItemColorSchemeBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final SquareImageView colorSchemeBackground;

  @NonNull
  public final SquareFrameLayout designBorderSelector;

  private ItemColorSchemeBinding(@NonNull SquareFrameLayout rootView,
      @NonNull SquareImageView colorSchemeBackground,
      @NonNull SquareFrameLayout designBorderSelector) {
    this.rootView = rootView;
    this.colorSchemeBackground = colorSchemeBackground;
    this.designBorderSelector = designBorderSelector;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_color_scheme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorSchemeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // There is a single lookup, so any break here means color_scheme_background was not found.
    missingId: {
      id = R.id.color_scheme_background;
      SquareImageView colorSchemeBackground = ViewBindings.findChildViewById(rootView, id);
      if (colorSchemeBackground == null) {
        break missingId;
      }

      // No id lookup happens here: the root is cast and reused. A root that is not a
      // SquareFrameLayout throws ClassCastException at this line, before the constructor runs.
      SquareFrameLayout designBorderSelector = (SquareFrameLayout) rootView;

      return new ItemColorSchemeBinding((SquareFrameLayout) rootView, colorSchemeBackground,
          designBorderSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
