/*
 * Wraps the fragment_theme_selection layout, whose root is itself a ListView, so templatesListView
 * and getRoot refer to the same object. bind does no id lookup; it only checks and casts the root.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvibex.libs.core.R;

public final class FragmentThemeSelectionBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView templatesListView;

  private FragmentThemeSelectionBinding(@NonNull ListView rootView,
      @NonNull ListView templatesListView) {
    this.rootView = rootView;
    this.templatesListView = templatesListView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_theme_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeSelectionBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ListView throws ClassCastException here.
    ListView templatesListView = (ListView) rootView;

    return new FragmentThemeSelectionBinding((ListView) rootView, templatesListView);
  }
}
