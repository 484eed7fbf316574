/*
 * Binds the bottom_sheet_header_left_images layout, whose root is a MaterialButton. The button is
 * exposed both as getRoot() and as filterButton. inflate creates the view, and bind checks it for
 * null and casts it.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.obvibex.photoservices.roomforproducts.R;

public final class BottomSheetHeaderLeftImagesBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton filterButton;

  private BottomSheetHeaderLeftImagesBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton filterButton) {
    this.rootView = rootView;
    // filterButton and rootView hold the same MaterialButton, so a listener set on one applies to
    // the other.
    this.filterButton = filterButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetHeaderLeftImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetHeaderLeftImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_header_left_images, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetHeaderLeftImagesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialButton throws ClassCastException here, before any binding
    // exists.
    MaterialButton filterButton = (MaterialButton) rootView;

    return new BottomSheetHeaderLeftImagesBinding((MaterialButton) rootView, filterButton);
  }
}
