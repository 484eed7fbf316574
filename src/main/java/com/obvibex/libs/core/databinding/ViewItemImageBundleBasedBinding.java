/*
 * Binds the bundle-based image item layout, whose root is a SquareRelativeLayout. It keeps
 * references to a check layout, a SquareImageView, an overlay view and an in-use CheckBox. Either
 * inflate overload inflates the layout and passes the root to bind. bind checks the four children
 * in order and constructs the binding only when all are present. The first absent child stops the
 * checks and produces a NullPointerException naming its id.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;
import com.obvibex.photoservice.view.SquareImageView;
import com.obvibex.photoservice.view.SquareRelativeLayout;

public final class ViewItemImageBundleBasedBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  /**
   * Unlike the booklet bindings, no field mirrors the root here; the root is reached only through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout checkLayout;

  @NonNull
  public final SquareImageView image;

  @NonNull
  public final View overlay;

  @NonNull
  public final CheckBox overlayInUseCheckBox;

  private ViewItemImageBundleBasedBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ConstraintLayout checkLayout, @NonNull SquareImageView image, @NonNull View overlay,
      @NonNull CheckBox overlayInUseCheckBox) {
    this.rootView = rootView;
    this.checkLayout = checkLayout;
    this.image = image;
    this.overlay = overlay;
    this.overlayInUseCheckBox = overlayInUseCheckBox;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemImageBundleBasedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemImageBundleBasedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; when attachToParent is true it must be non-null,
    // because the view is then added with addView.
    View root = inflater.inflate(R.layout.view_item_image_bundle_based, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemImageBundleBasedBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run check layout, image, overlay, then check box. id holds the id of whichever
    // step breaks, so only the first missing view is reported.
    missingId: {
      id = R.id.check_layout;
      ConstraintLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.image;
      // The typed assignment casts the found view, so a plain ImageView under this id would throw
      // ClassCastException rather than bind.
      SquareImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      // Cast of the root to SquareRelativeLayout throws ClassCastException if the layout's top
      // view is of another type.
      return new ViewItemImageBundleBasedBinding((SquareRelativeLayout) rootView, checkLayout,
          image, overlay, overlayInUseCheckBox);
    }
    // Resolves the id from the failing step to its resource name so the thrown message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
