/*
 * Binds the edit-text fragment layout. It inflates the layout resource and pulls out the app bar,
 * scroll view, editor layout, action-list toolbar and plain toolbar into final fields, so callers
 * hold typed references instead of repeating lookups. Both inflate overloads end in bind, which
 * can also wrap a view inflated elsewhere. bind checks each required child in a fixed order and
 * stops at the first one absent, so a returned binding has every field non-null. The
 * OnSizeChangedLinearLayout root is exposed both through getRoot and as fragmentProjectEditor.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obvibex.photoservice.rendering.EditorLayout;
import com.obvibex.photoservice.texteditor.toolbar.ActionListEditorToolbar;
import com.obvibex.photoservice.view.OnSizeChangedLinearLayout;
import com.obvibex.photoservices.roomforproducts.R;

public final class FragmentEdittextBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete type, so callers need no cast.
   */
  @NonNull
  private final OnSizeChangedLinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final EditorLayout editorLayout;

  @NonNull
  public final ActionListEditorToolbar fragmentEdittextBaseToolbar;

  /**
   * This is the same object as rootView; bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final OnSizeChangedLinearLayout fragmentProjectEditor;

  @NonNull
  public final Toolbar toolbar;

  private FragmentEdittextBinding(@NonNull OnSizeChangedLinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ScrollView contentScrollView,
      @NonNull EditorLayout editorLayout, @NonNull ActionListEditorToolbar fragmentEdittextBaseToolbar,
      @NonNull OnSizeChangedLinearLayout fragmentProjectEditor, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentScrollView = contentScrollView;
    this.editorLayout = editorLayout;
    this.fragmentEdittextBaseToolbar = fragmentEdittextBaseToolbar;
    this.fragmentProjectEditor = fragmentProjectEditor;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public OnSizeChangedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // done separately below. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEdittextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so breaking out of this block leaves id naming the view
    // that was not found. When several views are absent, the lookup order decides which one is
    // reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content_scroll_view;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.editor_layout;
      EditorLayout editorLayout = ViewBindings.findChildViewById(rootView, id);
      if (editorLayout == null) {
        break missingId;
      }

      id = R.id.fragment_edittext_base_toolbar;
      ActionListEditorToolbar fragmentEdittextBaseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEdittextBaseToolbar == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root of another type throws
      // ClassCastException here, not the missing-view error.
      OnSizeChangedLinearLayout fragmentProjectEditor = (OnSizeChangedLinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentEdittextBinding((OnSizeChangedLinearLayout) rootView, appBarLayout,
          contentScrollView, editorLayout, fragmentEdittextBaseToolbar, fragmentProjectEditor,
          toolbar);
    }
    // For example, if only the toolbar is absent, id still holds R.id.toolbar, and getResourceName
    // gives a name of the form package:id/toolbar that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
