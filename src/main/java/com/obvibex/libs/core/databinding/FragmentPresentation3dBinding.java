/*
 * Gives typed access to the AnimatedSurfaceView inside the fragment_presentation_3d layout, whose
 * root is a FrameLayout. inflate builds the layout, optionally attaches it, and hands the root to
 * bind. bind looks up the surface view and either wraps it with the root or throws naming the
 * missing id.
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
import com.obvibex.libs.core.view._3d.AnimatedSurfaceView;

public final class FragmentPresentation3dBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AnimatedSurfaceView presentation3dSurfaceview;

  private FragmentPresentation3dBinding(@NonNull FrameLayout rootView,
      @NonNull AnimatedSurfaceView presentation3dSurfaceview) {
    this.rootView = rootView;
    this.presentation3dSurfaceview = presentation3dSurfaceview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPresentation3dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPresentation3dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_presentation_3d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPresentation3dBinding bind(@NonNull View rootView) {
    int id = R.id.presentation_3d_surfaceview;
    // The result is assigned as AnimatedSurfaceView, so a view with this id of another class
    // throws ClassCastException instead of being reported as missing.
    AnimatedSurfaceView presentation3dSurfaceview = ViewBindings.findChildViewById(rootView, id);
    if (presentation3dSurfaceview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Requires the root to be a FrameLayout; otherwise the cast throws ClassCastException.
    return new FragmentPresentation3dBinding((FrameLayout) rootView, presentation3dSurfaceview);
  }
}
