/*
 * Wraps the view_item_preview_surface layout, whose root FrameLayout holds a PreviewSurfaceView,
 * in a holder with typed references to both. Callers either inflate the layout through an inflate
 * overload, which ends in bind, or pass an already inflated root straight to bind. bind looks up
 * the surface view by ID and throws a NullPointerException naming that ID when it is absent.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.rendering.threedimensional.PreviewSurfaceView;
import com.obvibex.photoservices.roomforproducts.R;

public final class ViewItemPreviewSurfaceBinding implements ViewBinding {
  /**
   * Refers to the same object as previewSurfaceLayout, because the layout's root is the frame
   * itself.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout previewSurfaceLayout;

  @NonNull
  public final PreviewSurfaceView previewSurfaceView;

  private ViewItemPreviewSurfaceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout previewSurfaceLayout, @NonNull PreviewSurfaceView previewSurfaceView) {
    this.rootView = rootView;
    this.previewSurfaceLayout = previewSurfaceLayout;
    this.previewSurfaceView = previewSurfaceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemPreviewSurfaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemPreviewSurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, and passing false keeps it
    // detached; attaching happens below only on request, and attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.view_item_preview_surface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPreviewSurfaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as the layout field, so if it is not a FrameLayout this cast throws
      // ClassCastException before any lookup runs.
      FrameLayout previewSurfaceLayout = (FrameLayout) rootView;

      id = R.id.preview_surface_view;
      PreviewSurfaceView previewSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (previewSurfaceView == null) {
        break missingId;
      }

      return new ViewItemPreviewSurfaceBinding((FrameLayout) rootView, previewSurfaceLayout,
          previewSurfaceView);
    }
    // Reached only through the break, with id still holding the ID that failed, which here can
    // only be the surface view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
