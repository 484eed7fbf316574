/*
 * Gives typed access to the view_spine_overlay layout, whose root is a FrameLayout. Both inflate
 * overloads inflate the layout without attaching it, add it to the parent only when asked, and
 * then pass the root to bind. bind casts that root once and stores the same FrameLayout as both
 * the root and the overlay field.
 */
package com.obvibex.photoservice.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvibex.photoservice.commonresources.R;

public final class ViewSpineOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout overlay;

  private ViewSpineOverlayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout overlay) {
    this.rootView = rootView;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpineOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned view has no parent and its root layout parameters are
    // not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpineOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView below does that instead, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_spine_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpineOverlayBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null root fails here with a named
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the overlay frame.
    FrameLayout overlay = (FrameLayout) rootView;

    // A root that is not a FrameLayout fails earlier with a ClassCastException at the cast.
    return new ViewSpineOverlayBinding((FrameLayout) rootView, overlay);
  }
}
