/*
 * Gives typed access to a check icon and a label inside the LinearLayout-rooted
 * view_item_bottom_menu_font_item layout. Both inflate overloads end in bind, which looks up the
 * check first and the label second. It either returns a holder with both set or throws naming the
 * missing id.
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

public final class ViewItemBottomMenuFontItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomMenuListItemCheck;

  @NonNull
  public final TextView bottomMenuListItemLabel;

  private ViewItemBottomMenuFontItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomMenuListItemCheck, @NonNull TextView bottomMenuListItemLabel) {
    this.rootView = rootView;
    this.bottomMenuListItemCheck = bottomMenuListItemCheck;
    this.bottomMenuListItemLabel = bottomMenuListItemLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemBottomMenuFontItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached row with no parent, so no layout params are generated for the root from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemBottomMenuFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment is left to the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_bottom_menu_font_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemBottomMenuFontItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // With both views absent, the message names bottom_menu_list_item_check, the first one
      // checked.
      id = R.id.bottom_menu_list_item_check;
      ImageView bottomMenuListItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuListItemCheck == null) {
        break missingId;
      }

      id = R.id.bottom_menu_list_item_label;
      TextView bottomMenuListItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuListItemLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException instead.
      return new ViewItemBottomMenuFontItemBinding((LinearLayout) rootView, bottomMenuListItemCheck,
          bottomMenuListItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
