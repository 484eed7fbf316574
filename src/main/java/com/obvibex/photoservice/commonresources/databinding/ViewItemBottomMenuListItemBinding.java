/*
 * Binds the view_item_bottom_menu_list_item layout to typed fields: the root LinearLayout, the
 * check image and the label text. Both inflate methods end in bind, which looks up each child by
 * id and throws a NullPointerException naming the first one missing, so a returned binding has
 * every field set.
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

public final class ViewItemBottomMenuListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomMenuListItemCheck;

  @NonNull
  public final TextView bottomMenuListItemLabel;

  private ViewItemBottomMenuListItemBinding(@NonNull LinearLayout rootView,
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
  public static ViewItemBottomMenuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemBottomMenuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is left to the check below,
    // so bind gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.view_item_bottom_menu_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemBottomMenuListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewItemBottomMenuListItemBinding((LinearLayout) rootView,
          bottomMenuListItemCheck, bottomMenuListItemLabel);
    }
    // This is reached only through a break, so id still holds the lookup that failed; if the check
    // image is found but the label is not, id is R.id.bottom_menu_list_item_label and that name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
