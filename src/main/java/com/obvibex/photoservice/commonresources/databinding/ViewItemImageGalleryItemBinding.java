/*
 * Binds the view_item_image_gallery_item layout to typed fields: a SquareRelativeLayout root, a
 * SquareFrameLayout named selectionFrameLayout, a SquareImageView and a TextView. The one-argument
 * inflate delegates with no parent, and both inflate methods hand the new root to bind. bind
 * resolves the three children in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first absent id.
 */
package com.obvibex.photoservice.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.commonresources.R;
import com.obvibex.photoservice.view.SquareFrameLayout;
import com.obvibex.photoservice.view.SquareImageView;
import com.obvibex.photoservice.view.SquareRelativeLayout;

public final class ViewItemImageGalleryItemBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final SquareFrameLayout selectionFrameLayout;

  @NonNull
  public final SquareImageView viewItemImageGalleryItemImage;

  @NonNull
  public final TextView viewItemImageGalleryItemText;

  private ViewItemImageGalleryItemBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull SquareFrameLayout selectionFrameLayout,
      @NonNull SquareImageView viewItemImageGalleryItemImage,
      @NonNull TextView viewItemImageGalleryItemText) {
    this.rootView = rootView;
    this.selectionFrameLayout = selectionFrameLayout;
    this.viewItemImageGalleryItemImage = viewItemImageGalleryItemImage;
    this.viewItemImageGalleryItemText = viewItemImageGalleryItemText;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemImageGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without layout parameters from any container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemImageGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself, which
    // bind needs; the parent is still used to build matching layout parameters.
    View root = inflater.inflate(R.layout.view_item_image_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemImageGalleryItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.selection_frame_layout;
      SquareFrameLayout selectionFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionFrameLayout == null) {
        break missingId;
      }

      id = R.id.view_item_image_gallery_item_image;
      SquareImageView viewItemImageGalleryItemImage = ViewBindings.findChildViewById(rootView, id);
      if (viewItemImageGalleryItemImage == null) {
        break missingId;
      }

      id = R.id.view_item_image_gallery_item_text;
      TextView viewItemImageGalleryItemText = ViewBindings.findChildViewById(rootView, id);
      if (viewItemImageGalleryItemText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a SquareRelativeLayout; any other root type throws
      // ClassCastException.
      return new ViewItemImageGalleryItemBinding((SquareRelativeLayout) rootView,
          selectionFrameLayout, viewItemImageGalleryItemImage, viewItemImageGalleryItemText);
    }
    // id keeps the value set just before the failed lookup, for example
    // R.id.view_item_image_gallery_item_text when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
