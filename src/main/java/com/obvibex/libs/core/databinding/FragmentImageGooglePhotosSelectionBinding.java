/*
 * Binds fragment_image_google_photos_selection, whose binding exposes only its FrameLayout root
 * and no child views. bind performs no id lookups, so it cannot fail on a missing child. It only
 * rejects a null root and then casts.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvibex.libs.core.R;

public final class FragmentImageGooglePhotosSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentImageGooglePhotosSelectionBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageGooglePhotosSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageGooglePhotosSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout. parent must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_image_google_photos_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageGooglePhotosSelectionBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would be stored in the binding.
    // Here it fails early with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentImageGooglePhotosSelectionBinding((FrameLayout) rootView);
  }
}
