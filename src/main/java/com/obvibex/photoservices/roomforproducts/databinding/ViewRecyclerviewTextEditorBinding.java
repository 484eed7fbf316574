/*
 * Wraps the view_recyclerview_text_editor layout, whose root is itself a RecyclerView. The holder
 * therefore has no child fields, and getRoot is the only way to reach the list. bind does no ID
 * lookups; it only checks the root for null and casts it.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvibex.photoservices.roomforproducts.R;

public final class ViewRecyclerviewTextEditorBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private ViewRecyclerviewTextEditorBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecyclerviewTextEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecyclerviewTextEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recyclerview_text_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecyclerviewTextEditorBinding bind(@NonNull View rootView) {
    // No child lookup exists here that would fail first, so a null root is rejected with the
    // message rootView instead of producing a holder around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new ViewRecyclerviewTextEditorBinding((RecyclerView) rootView);
  }
}
