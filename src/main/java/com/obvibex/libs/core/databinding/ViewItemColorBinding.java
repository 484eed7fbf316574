/*
 * Binds a small color-item layout: a FrameLayout root holding a single child,
 * colorItemColorHolder. inflate inflates the layout and hands its root to bind, which looks up
 * that one child by id. It throws a NullPointerException naming the id if the child is absent.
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

public final class ViewItemColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View colorItemColorHolder;

  private ViewItemColorBinding(@NonNull FrameLayout rootView, @NonNull View colorItemColorHolder) {
    this.rootView = rootView;
    this.colorItemColorHolder = colorItemColorHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added to it by hand when attachToParent
    // is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemColorBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only happen for color_item_color_holder, so that is always
    // the id reported.
    missingId: {
      id = R.id.color_item_color_holder;
      View colorItemColorHolder = ViewBindings.findChildViewById(rootView, id);
      if (colorItemColorHolder == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the layout root is of another type.
      return new ViewItemColorBinding((FrameLayout) rootView, colorItemColorHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
