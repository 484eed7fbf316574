/*
 * Binds the image grid cell layout, whose root is a SquareRelativeLayout, to typed references for
 * the image, a count badge text, an overlay view, a check box and the layout holding it. inflate
 * creates the cell and passes its root to bind. bind looks up each of the five views under the
 * root in a fixed order and throws, naming the first missing id, if any lookup fails. The result
 * cannot be changed after construction and belongs to one view tree.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.view.SquareImageView;
import com.obvibex.photoservice.view.SquareRelativeLayout;
import com.obvibex.photoservices.roomforproducts.R;

public final class ViewItemImageBinding implements ViewBinding {
  /**
   * bind casts the root to SquareRelativeLayout, so the cell layout must use that type as its top
   * element.
   */
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ConstraintLayout checkLayout;

  @NonNull
  public final SquareImageView image;

  @NonNull
  public final TextView imageUsedInProjectCountBadgeText;

  /**
   * Typed as plain View, so the lookup accepts any view class that carries this id.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final CheckBox overlayInUseCheckBox;

  private ViewItemImageBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ConstraintLayout checkLayout, @NonNull SquareImageView image,
      @NonNull TextView imageUsedInProjectCountBadgeText, @NonNull View overlay,
      @NonNull CheckBox overlayInUseCheckBox) {
    this.rootView = rootView;
    this.checkLayout = checkLayout;
    this.image = image;
    this.imageUsedInProjectCountBadgeText = imageUsedInProjectCountBadgeText;
    this.overlay = overlay;
    this.overlayInUseCheckBox = overlayInUseCheckBox;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the parent only provides layout params; adding the view is left to
    // the attachToParent check.
    View root = inflater.inflate(R.layout.view_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemImageBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below with its id.
    int id;
    // The lookups run in field order: check layout, image, badge text, overlay, check box; a
    // missing overlay, for instance, is reported even when the check box is also absent.
    missingId: {
      id = R.id.check_layout;
      ConstraintLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.image;
      // findChildViewById returns the match typed as the assignment target, so a view with this id
      // of another class fails here with ClassCastException.
      SquareImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_used_in_project_count_badge_text;
      TextView imageUsedInProjectCountBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (imageUsedInProjectCountBadgeText == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.overlay_in_use_check_box;
      CheckBox overlayInUseCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (overlayInUseCheckBox == null) {
        break missingId;
      }

      return new ViewItemImageBinding((SquareRelativeLayout) rootView, checkLayout, image,
          imageUsedInProjectCountBadgeText, overlay, overlayInUseCheckBox);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
