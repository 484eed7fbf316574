/*
 * Gives typed, non-null access to the ten views of a book editor cover page item, whose root is a
 * LinearLayout. The views are three ImageView page buttons (add, move, remove), three
 * SelectorFrameLayouts (centre, left and right), a reference FrameLayout, an inner LinearLayout,
 * an EditorLayout and a subtitle TextView. inflate builds the tree and passes its root to bind.
 * bind checks each child by id in declaration order and returns the holder only when all ten are
 * present. Otherwise it throws, naming the first missing id, so a partial binding never escapes.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.rendering.EditorLayout;
import com.obvibex.photoservice.view.SelectorFrameLayout;
import com.obvibex.photoservices.roomforproducts.R;

/**
 * Every field is final and set once through the private constructor, which only bind calls.
 */
public final class ViewItemBookEditorCoverPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookPageAddButton;

  @NonNull
  public final ImageView bookPageMoveButton;

  @NonNull
  public final ImageView bookPageRemoveButton;

  /**
   * There are three selector frames, one without a side suffix plus a left and a right one, each
   * found under its own id.
   */
  @NonNull
  public final SelectorFrameLayout fragmentPageSelectorFrame;

  @NonNull
  public final SelectorFrameLayout fragmentPageSelectorFrameLeft;

  @NonNull
  public final SelectorFrameLayout fragmentPageSelectorFrameRight;

  @NonNull
  public final FrameLayout referenceLayout;

  /**
   * This view comes from an id lookup under the root, so it is a separate field from rootView,
   * which is the inflated root itself.
   */
  @NonNull
  public final LinearLayout viewItemBookEditor;

  @NonNull
  public final EditorLayout viewItemBookEditorLayout;

  @NonNull
  public final TextView viewItemBookEditorSubtitle;

  /**
   * Several parameters share a type, such as the three ImageViews and the three
   * SelectorFrameLayouts. Swapping two in a call still compiles but silently binds the wrong
   * views, so argument order must match this list.
   */
  private ViewItemBookEditorCoverPageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bookPageAddButton, @NonNull ImageView bookPageMoveButton,
      @NonNull ImageView bookPageRemoveButton,
      @NonNull SelectorFrameLayout fragmentPageSelectorFrame,
      @NonNull SelectorFrameLayout fragmentPageSelectorFrameLeft,
      @NonNull SelectorFrameLayout fragmentPageSelectorFrameRight,
      @NonNull FrameLayout referenceLayout, @NonNull LinearLayout viewItemBookEditor,
      @NonNull EditorLayout viewItemBookEditorLayout,
      @NonNull TextView viewItemBookEditorSubtitle) {
    this.rootView = rootView;
    this.bookPageAddButton = bookPageAddButton;
    this.bookPageMoveButton = bookPageMoveButton;
    this.bookPageRemoveButton = bookPageRemoveButton;
    this.fragmentPageSelectorFrame = fragmentPageSelectorFrame;
    this.fragmentPageSelectorFrameLeft = fragmentPageSelectorFrameLeft;
    this.fragmentPageSelectorFrameRight = fragmentPageSelectorFrameRight;
    this.referenceLayout = referenceLayout;
    this.viewItemBookEditor = viewItemBookEditor;
    this.viewItemBookEditorLayout = viewItemBookEditorLayout;
    this.viewItemBookEditorSubtitle = viewItemBookEditorSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemBookEditorCoverPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemBookEditorCoverPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return this item's root, not the parent; the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.view_item_book_editor_cover_page, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemBookEditorCoverPageBinding bind(@NonNull View rootView) {
    // Each step overwrites this id before its lookup, so after a break it still holds the id that
    // failed.
    int id;
    // Any failed lookup breaks to the throw after this block; the return is reached only when all
    // ten views exist.
    missingId: {
      // The order of checks decides which id is reported. For example, if both the add and move
      // buttons are missing, the message names book_page_add_button.
      id = R.id.book_page_add_button;
      ImageView bookPageAddButton = ViewBindings.findChildViewById(rootView, id);
      if (bookPageAddButton == null) {
        break missingId;
      }

      id = R.id.book_page_move_button;
      ImageView bookPageMoveButton = ViewBindings.findChildViewById(rootView, id);
      if (bookPageMoveButton == null) {
        break missingId;
      }

      id = R.id.book_page_remove_button;
      ImageView bookPageRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (bookPageRemoveButton == null) {
        break missingId;
      }

      id = R.id.fragment_page_selector_frame;
      // findChildViewById returns null when no descendant has the id. If a view has the id but is
      // not a SelectorFrameLayout, the assignment throws ClassCastException.
      SelectorFrameLayout fragmentPageSelectorFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPageSelectorFrame == null) {
        break missingId;
      }

      // Example: if both the left and right frames are missing, the left id is reported, because
      // it is checked first.
      id = R.id.fragment_page_selector_frame_left;
      SelectorFrameLayout fragmentPageSelectorFrameLeft = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPageSelectorFrameLeft == null) {
        break missingId;
      }

      id = R.id.fragment_page_selector_frame_right;
      SelectorFrameLayout fragmentPageSelectorFrameRight = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPageSelectorFrameRight == null) {
        break missingId;
      }

      id = R.id.reference_layout;
      FrameLayout referenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (referenceLayout == null) {
        break missingId;
      }

      id = R.id.view_item_book_editor;
      LinearLayout viewItemBookEditor = ViewBindings.findChildViewById(rootView, id);
      if (viewItemBookEditor == null) {
        break missingId;
      }

      id = R.id.view_item_book_editor_layout;
      EditorLayout viewItemBookEditorLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewItemBookEditorLayout == null) {
        break missingId;
      }

      id = R.id.view_item_book_editor_subtitle;
      TextView viewItemBookEditorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (viewItemBookEditorSubtitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all ten children are found, so a wrongly
      // typed root fails only at this point.
      return new ViewItemBookEditorCoverPageBinding((LinearLayout) rootView, bookPageAddButton,
          bookPageMoveButton, bookPageRemoveButton, fragmentPageSelectorFrame,
          fragmentPageSelectorFrameLeft, fragmentPageSelectorFrameRight, referenceLayout,
          viewItemBookEditor, viewItemBookEditorLayout, viewItemBookEditorSubtitle);
    }
    // getResourceName converts the failing numeric id into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
