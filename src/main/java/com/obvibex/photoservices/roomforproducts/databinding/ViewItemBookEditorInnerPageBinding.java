/*
 * Binds the view tree of layout view_item_book_editor_inner_page to typed final fields, so callers
 * reach its page buttons, guideline views, three SelectorFrameLayout frames, shadow, EditorLayout
 * and two subtitles without doing their own lookups. Both inflate overloads end in bind. bind
 * looks up every child by ID in a fixed order, then either builds the binding or throws, naming
 * the first view it could not find. Only bind calls the private constructor, so every field of an
 * instance is non-null, and getRoot returns the same LinearLayout that bind received.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.rendering.EditorLayout;
import com.obvibex.photoservice.view.SelectorFrameLayout;
import com.obvibex.photoservices.roomforproducts.R;

public final class ViewItemBookEditorInnerPageBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return the narrower type; bind casts the root to it, so a
   * root of any other class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor and is non-null in every built instance,
   * because bind throws before construction when any lookup fails.
   */
  @NonNull
  public final ImageView bookPageAddButton;

  @NonNull
  public final ImageView bookPageMoveButton;

  @NonNull
  public final ImageView bookPageRemoveButton;

  @NonNull
  public final Guideline centralGuideline;

  @NonNull
  public final View centralGuidelineLeft;

  @NonNull
  public final View centralGuidelineRight;

  @NonNull
  public final SelectorFrameLayout fragmentPageSelectorFrame;

  @NonNull
  public final SelectorFrameLayout fragmentPageSelectorFrameLeft;

  @NonNull
  public final SelectorFrameLayout fragmentPageSelectorFrameRight;

  @NonNull
  public final View moveShadow;

  /**
   * Found by ID below the root like the other fields, not taken from the root itself, so it is a
   * different LinearLayout from the one getRoot returns.
   */
  @NonNull
  public final LinearLayout viewItemBookEditor;

  @NonNull
  public final EditorLayout viewItemBookEditorLayout;

  @NonNull
  public final TextView viewItemBookEditorSubtitleLeft;

  @NonNull
  public final TextView viewItemBookEditorSubtitleRight;

  private ViewItemBookEditorInnerPageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bookPageAddButton, @NonNull ImageView bookPageMoveButton,
      @NonNull ImageView bookPageRemoveButton, @NonNull Guideline centralGuideline,
      @NonNull View centralGuidelineLeft, @NonNull View centralGuidelineRight,
      @NonNull SelectorFrameLayout fragmentPageSelectorFrame,
      @NonNull SelectorFrameLayout fragmentPageSelectorFrameLeft,
      @NonNull SelectorFrameLayout fragmentPageSelectorFrameRight, @NonNull View moveShadow,
      @NonNull LinearLayout viewItemBookEditor, @NonNull EditorLayout viewItemBookEditorLayout,
      @NonNull TextView viewItemBookEditorSubtitleLeft,
      @NonNull TextView viewItemBookEditorSubtitleRight) {
    this.rootView = rootView;
    this.bookPageAddButton = bookPageAddButton;
    this.bookPageMoveButton = bookPageMoveButton;
    this.bookPageRemoveButton = bookPageRemoveButton;
    this.centralGuideline = centralGuideline;
    this.centralGuidelineLeft = centralGuidelineLeft;
    this.centralGuidelineRight = centralGuidelineRight;
    this.fragmentPageSelectorFrame = fragmentPageSelectorFrame;
    this.fragmentPageSelectorFrameLeft = fragmentPageSelectorFrameLeft;
    this.fragmentPageSelectorFrameRight = fragmentPageSelectorFrameRight;
    this.moveShadow = moveShadow;
    this.viewItemBookEditor = viewItemBookEditor;
    this.viewItemBookEditorLayout = viewItemBookEditorLayout;
    this.viewItemBookEditorSubtitleLeft = viewItemBookEditorSubtitleLeft;
    this.viewItemBookEditorSubtitleRight = viewItemBookEditorSubtitleRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent nothing is attached and the root gets
   * no layout parameters from a container, so the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static ViewItemBookEditorInnerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemBookEditorInnerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters from the parent
    // while returning the inflated root, not the parent, which is the view bind needs; attaching
    // is then done by hand below.
    View root = inflater.inflate(R.layout.view_item_book_editor_inner_page, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemBookEditorInnerPageBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a failed check breaks out of this labeled block
    // with id still holding the ID that was not found. Later lookups are skipped, so only the
    // first missing view in this order is reported. For example, if the add button is found but
    // the move button is not, id holds R.id.book_page_move_button when control reaches the throw.
    missingId: {
      id = R.id.book_page_add_button;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself, and returns null when nothing matches or rootView is not a ViewGroup.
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

      id = R.id.central_guideline;
      Guideline centralGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centralGuideline == null) {
        break missingId;
      }

      id = R.id.central_guideline_left;
      View centralGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (centralGuidelineLeft == null) {
        break missingId;
      }

      id = R.id.central_guideline_right;
      View centralGuidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (centralGuidelineRight == null) {
        break missingId;
      }

      id = R.id.fragment_page_selector_frame;
      SelectorFrameLayout fragmentPageSelectorFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPageSelectorFrame == null) {
        break missingId;
      }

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

      id = R.id.move_shadow;
      View moveShadow = ViewBindings.findChildViewById(rootView, id);
      if (moveShadow == null) {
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

      id = R.id.view_item_book_editor_subtitle_left;
      TextView viewItemBookEditorSubtitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewItemBookEditorSubtitleLeft == null) {
        break missingId;
      }

      id = R.id.view_item_book_editor_subtitle_right;
      TextView viewItemBookEditorSubtitleRight = ViewBindings.findChildViewById(rootView, id);
      if (viewItemBookEditorSubtitleRight == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new ViewItemBookEditorInnerPageBinding((LinearLayout) rootView, bookPageAddButton,
          bookPageMoveButton, bookPageRemoveButton, centralGuideline, centralGuidelineLeft,
          centralGuidelineRight, fragmentPageSelectorFrame, fragmentPageSelectorFrameLeft,
          fragmentPageSelectorFrameRight, moveShadow, viewItemBookEditor, viewItemBookEditorLayout,
          viewItemBookEditorSubtitleLeft, viewItemBookEditorSubtitleRight);
    }
    // getResourceName turns the numeric ID into its full resource name, of the form
    // package:id/book_page_move_button, so the message names the view in the layout instead of
    // giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
