/*
 * Wraps a layout whose root is a single TextView and gives typed access to it. Both inflate
 * overloads inflate the layout and hand the view to bind, which only null-checks and casts the
 * root, with no child lookups.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvibex.libs.core.R;

public final class ViewItemImageformatEllipsizeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewItemImageformatEllipsizeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemImageformatEllipsizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemImageformatEllipsizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters while attachment is done
    // below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_imageformat_ellipsize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemImageformatEllipsizeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewItemImageformatEllipsizeBinding((TextView) rootView);
  }
}
