/*
 * Binds the GL surface item layout: a FrameLayout root and the PreviewSurfaceView inside it.
 * Inflation goes through inflate and then bind, which casts the root, looks up the surface view,
 * and throws with the missing id's resource name if it is absent. previewSurfaceLayout and the
 * private rootView point to the same FrameLayout.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.view._3d.PreviewSurfaceView;

public final class ViewItemGlSurfaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout previewSurfaceLayout;

  @NonNull
  public final PreviewSurfaceView previewSurfaceView;

  private ViewItemGlSurfaceBinding(@NonNull FrameLayout rootView,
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
  public static ViewItemGlSurfaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemGlSurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; addView is called only when
    // attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_gl_surface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemGlSurfaceBinding bind(@NonNull View rootView) {
    // The root is cast before the labeled block, so a root that is not a FrameLayout fails with
    // ClassCastException before any lookup is tried.
    FrameLayout previewSurfaceLayout = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.preview_surface_view;
      // Assigning the result to a PreviewSurfaceView variable casts it, so a view of another class
      // under this id throws ClassCastException.
      PreviewSurfaceView previewSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (previewSurfaceView == null) {
        break missingId;
      }

      return new ViewItemGlSurfaceBinding((FrameLayout) rootView, previewSurfaceLayout,
          previewSurfaceView);
    }
    // id can only be preview_surface_view here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
