/*
 * Binds view_endofscreen_button, a layout whose root is a single Button with no looked-up
 * children, so the binding holds only that root. inflate inflates the layout and hands it to bind,
 * which checks the root for null and casts it.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvibex.libs.core.R;

public final class ViewEndofscreenButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private ViewEndofscreenButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEndofscreenButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEndofscreenButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_endofscreen_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEndofscreenButtonBinding bind(@NonNull View rootView) {
    // Needed because casting null to Button would succeed and store a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Button throws ClassCastException.
    return new ViewEndofscreenButtonBinding((Button) rootView);
  }
}
