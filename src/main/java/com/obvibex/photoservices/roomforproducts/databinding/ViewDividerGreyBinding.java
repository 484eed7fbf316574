/*
 * Wraps the grey divider layout, a single root View with no children, in a binding that holds only
 * that root.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvibex.photoservices.roomforproducts.R;

public final class ViewDividerGreyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewDividerGreyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDividerGreyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDividerGreyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The divider is inflated unattached so the divider itself is returned, and it is attached
    // only when requested.
    View root = inflater.inflate(R.layout.view_divider_grey, parent, false);
    // Passing true here requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDividerGreyBinding bind(@NonNull View rootView) {
    // Casting is not involved here, so without this check a null root would be stored; it throws
    // with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDividerGreyBinding(rootView);
  }
}
