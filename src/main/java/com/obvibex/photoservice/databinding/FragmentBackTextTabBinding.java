/*
 * Inflates or binds a layout whose only bound view is its FrameLayout root, so bind has no child
 * ids to check.
 */
package com.obvibex.photoservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvibex.photoservice.R;

/**
 * Binding for fragment_back_text_tab, a layout without views of its own yet.
 */
public final class FragmentBackTextTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentBackTextTabBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackTextTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackTextTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; when attachToParent is true, it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_back_text_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackTextTabBinding bind(@NonNull View rootView) {
    // A null root fails with a NullPointerException naming rootView, before the FrameLayout cast
    // is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentBackTextTabBinding((FrameLayout) rootView);
  }
}
