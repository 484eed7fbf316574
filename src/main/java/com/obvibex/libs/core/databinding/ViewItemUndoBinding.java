/*
 * Binds the undo item layout, whose root is a FrameLayout, exposing the root and three child
 * views. The inflate overloads inflate the layout, attach it to the parent if asked and then
 * delegate to bind. bind checks the three children in order and throws for the first one it cannot
 * find.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

public final class ViewItemUndoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView undoButton;

  @NonNull
  public final TextView undoLabel;

  @NonNull
  public final LinearLayout undoTextLayout;

  private ViewItemUndoBinding(@NonNull FrameLayout rootView, @NonNull TextView undoButton,
      @NonNull TextView undoLabel, @NonNull LinearLayout undoTextLayout) {
    this.rootView = rootView;
    this.undoButton = undoButton;
    this.undoLabel = undoLabel;
    this.undoTextLayout = undoTextLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemUndoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemUndoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_undo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemUndoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A missing child jumps past the return to the throw, with id holding that child's ID. For
    // example, if undo_label is absent, the message names undo_label and undo_text_layout is never
    // checked.
    missingId: {
      id = R.id.undo_button;
      TextView undoButton = ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }

      id = R.id.undo_label;
      TextView undoLabel = ViewBindings.findChildViewById(rootView, id);
      if (undoLabel == null) {
        break missingId;
      }

      id = R.id.undo_text_layout;
      LinearLayout undoTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (undoTextLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three children have been found.
      return new ViewItemUndoBinding((FrameLayout) rootView, undoButton, undoLabel, undoTextLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
