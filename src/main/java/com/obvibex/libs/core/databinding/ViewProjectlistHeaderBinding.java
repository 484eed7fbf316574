/*
 * Binds a header layout that is a single TextView, exposing that one view both from getRoot and as
 * projectlistHeader. bind makes no lookups, only a null check and a cast.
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

/**
 * A view binding class for the view {@code view_projectlist_header.xml}
 */
public final class ViewProjectlistHeaderBinding implements ViewBinding {

  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView projectlistHeader;

  private ViewProjectlistHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView projectlistHeader) {
    this.rootView = rootView;
    this.projectlistHeader = projectlistHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProjectlistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProjectlistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a requested attachment is done through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_projectlist_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProjectlistHeaderBinding bind(@NonNull View rootView) {
    // Checked explicitly because @NonNull does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a TextView this cast throws ClassCastException, the only check that the
    // layout matches.
    TextView projectlistHeader = (TextView) rootView;

    return new ViewProjectlistHeaderBinding((TextView) rootView, projectlistHeader);
  }
}
