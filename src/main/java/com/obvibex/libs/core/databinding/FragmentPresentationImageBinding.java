/*
 * Binds the fragment_presentation_image layout, whose root is itself the only bound view, an
 * ImageView. bind does no lookup; it casts the given view and stores it both as the root and as
 * imagePresentationImage, so the two fields are the same object.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvibex.libs.core.R;

public final class FragmentPresentationImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imagePresentationImage;

  private FragmentPresentationImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView imagePresentationImage) {
    this.rootView = rootView;
    this.imagePresentationImage = imagePresentationImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPresentationImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPresentationImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView below attaches it when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_presentation_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPresentationImageBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts unnoticed, since casting null never
    // throws, and the binding would hold nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not an ImageView throws ClassCastException here.
    ImageView imagePresentationImage = (ImageView) rootView;

    return new FragmentPresentationImageBinding((ImageView) rootView, imagePresentationImage);
  }
}
