/*
 * Holds typed references into the view_item_prints_editor layout, a LinearLayout root containing a
 * SelectorFrameLayout and an EditorLayout. Both inflate overloads inflate the root without
 * attaching it, add it to the parent only when asked, and hand it to bind. bind resolves each
 * child by ID in turn and builds the holder only when both are found. If a child is missing, bind
 * throws a NullPointerException whose message carries that child's resource name.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.rendering.EditorLayout;
import com.obvibex.photoservice.view.SelectorFrameLayout;
import com.obvibex.photoservices.roomforproducts.R;

public final class ViewItemPrintsEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectorFrameLayout fragmentPageSelectorFrame;

  @NonNull
  public final EditorLayout viewItemPrintsEditorLayout;

  private ViewItemPrintsEditorBinding(@NonNull LinearLayout rootView,
      @NonNull SelectorFrameLayout fragmentPageSelectorFrame,
      @NonNull EditorLayout viewItemPrintsEditorLayout) {
    this.rootView = rootView;
    this.fragmentPageSelectorFrame = fragmentPageSelectorFrame;
    this.viewItemPrintsEditorLayout = viewItemPrintsEditorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemPrintsEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemPrintsEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the root is not attached here; a true attachToParent
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.view_item_prints_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPrintsEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search, so after a break the error path reports the first child not
      // found; the selector frame is checked before the editor layout.
      id = R.id.fragment_page_selector_frame;
      SelectorFrameLayout fragmentPageSelectorFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPageSelectorFrame == null) {
        break missingId;
      }

      id = R.id.view_item_prints_editor_layout;
      EditorLayout viewItemPrintsEditorLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewItemPrintsEditorLayout == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new ViewItemPrintsEditorBinding((LinearLayout) rootView, fragmentPageSelectorFrame,
          viewItemPrintsEditorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
