/*
 * Wraps the root FrameLayout of layout view_item_book_editor_space, with no child views to look
 * up; both inflate overloads end in bind, which only checks for null and casts.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvibex.photoservices.roomforproducts.R;

public final class ViewItemBookEditorSpaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewItemBookEditorSpaceBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemBookEditorSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached, so the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemBookEditorSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_book_editor_space, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemBookEditorSpaceBinding bind(@NonNull View rootView) {
    // This check throws a NullPointerException whose message is "rootView". A non-null view that
    // is not a FrameLayout fails the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewItemBookEditorSpaceBinding((FrameLayout) rootView);
  }
}
