/*
 * Binds the fragment_editor_text layout: a FrameLayout root holding a background view, a text
 * input, a styles row, four bottom ImageViews for alignment, color, font and size, and a
 * BottomMenuView. inflate creates the view tree and hands its root to bind. bind looks up all
 * eight children by id in a fixed order and stops at the first one that is absent. Callers reach
 * the views through the public final fields and the root through getRoot, and none of these change
 * after construction.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;
import com.obvibex.photoservice.view.BottomMenuView;

public final class FragmentEditorTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View textEditorBackground;

  @NonNull
  public final ImageView textEditorBottomItemAlignment;

  @NonNull
  public final ImageView textEditorBottomItemColor;

  @NonNull
  public final ImageView textEditorBottomItemFont;

  @NonNull
  public final ImageView textEditorBottomItemSize;

  /**
   * This is a custom view from the photoservice view package, and bind requires it to be present
   * in the layout like the other children.
   */
  @NonNull
  public final BottomMenuView textEditorBottomMenu;

  @NonNull
  public final EditText textEditorInput;

  @NonNull
  public final LinearLayout textEditorStylesLayout;

  /**
   * The constructor is private, so instances come only from bind, which passes a non-null value
   * for each of the nine arguments.
   */
  private FragmentEditorTextBinding(@NonNull FrameLayout rootView,
      @NonNull View textEditorBackground, @NonNull ImageView textEditorBottomItemAlignment,
      @NonNull ImageView textEditorBottomItemColor, @NonNull ImageView textEditorBottomItemFont,
      @NonNull ImageView textEditorBottomItemSize, @NonNull BottomMenuView textEditorBottomMenu,
      @NonNull EditText textEditorInput, @NonNull LinearLayout textEditorStylesLayout) {
    this.rootView = rootView;
    this.textEditorBackground = textEditorBackground;
    this.textEditorBottomItemAlignment = textEditorBottomItemAlignment;
    this.textEditorBottomItemColor = textEditorBottomItemColor;
    this.textEditorBottomItemFont = textEditorBottomItemFont;
    this.textEditorBottomItemSize = textEditorBottomItemSize;
    this.textEditorBottomMenu = textEditorBottomMenu;
    this.textEditorInput = textEditorInput;
    this.textEditorStylesLayout = textEditorStylesLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditorTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is returned detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so the returned view is the inflated layout root, which bind expects.
    // The parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_editor_text, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditorTextBinding bind(@NonNull View rootView) {
    // id holds the id of the current lookup, so after a break it identifies the first missing
    // view.
    int id;
    missingId: {
      id = R.id.textEditorBackground;
      View textEditorBackground = ViewBindings.findChildViewById(rootView, id);
      if (textEditorBackground == null) {
        break missingId;
      }

      id = R.id.textEditorBottomItemAlignment;
      // If the background is found but this item is not, id is R.id.textEditorBottomItemAlignment
      // when the break fires. The exception then names that entry, and the later lookups never
      // run.
      ImageView textEditorBottomItemAlignment = ViewBindings.findChildViewById(rootView, id);
      if (textEditorBottomItemAlignment == null) {
        break missingId;
      }

      id = R.id.textEditorBottomItemColor;
      ImageView textEditorBottomItemColor = ViewBindings.findChildViewById(rootView, id);
      if (textEditorBottomItemColor == null) {
        break missingId;
      }

      id = R.id.textEditorBottomItemFont;
      ImageView textEditorBottomItemFont = ViewBindings.findChildViewById(rootView, id);
      if (textEditorBottomItemFont == null) {
        break missingId;
      }

      id = R.id.textEditorBottomItemSize;
      ImageView textEditorBottomItemSize = ViewBindings.findChildViewById(rootView, id);
      if (textEditorBottomItemSize == null) {
        break missingId;
      }

      id = R.id.textEditorBottomMenu;
      // findChildViewById is generic, so its result is cast to BottomMenuView at this assignment.
      // A view of another type under this id would fail here with ClassCastException.
      BottomMenuView textEditorBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (textEditorBottomMenu == null) {
        break missingId;
      }

      id = R.id.textEditorInput;
      EditText textEditorInput = ViewBindings.findChildViewById(rootView, id);
      if (textEditorInput == null) {
        break missingId;
      }

      id = R.id.textEditorStylesLayout;
      LinearLayout textEditorStylesLayout = ViewBindings.findChildViewById(rootView, id);
      if (textEditorStylesLayout == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeed. The cast of rootView throws
      // ClassCastException if the root is not a FrameLayout.
      return new FragmentEditorTextBinding((FrameLayout) rootView, textEditorBackground,
          textEditorBottomItemAlignment, textEditorBottomItemColor, textEditorBottomItemFont,
          textEditorBottomItemSize, textEditorBottomMenu, textEditorInput, textEditorStylesLayout);
    }
    // Runs only after a break. It resolves id to its full resource name, so the message reads as
    // package:type/entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
