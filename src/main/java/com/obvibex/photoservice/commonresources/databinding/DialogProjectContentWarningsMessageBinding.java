/*
 * Binds the dialog_project_content_warnings_message layout, whose whole content is a single
 * TextView root; the binding just carries that view, with no child lookups.
 */
package com.obvibex.photoservice.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvibex.photoservice.commonresources.R;

public final class DialogProjectContentWarningsMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DialogProjectContentWarningsMessageBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProjectContentWarningsMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProjectContentWarningsMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflate, so the returned view is the TextView itself; a true
    // attachToParent then adds it and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_project_content_warnings_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProjectContentWarningsMessageBinding bind(@NonNull View rootView) {
    // Annotations are not enforced at run time, so null is caught here; a non-TextView root
    // instead fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogProjectContentWarningsMessageBinding((TextView) rootView);
  }
}
