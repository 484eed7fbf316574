/*
 * Binds the postcard front-side editor layout, a LinearLayout root with a page selector frame, an
 * editor layout and a subtitle text beneath it. inflate creates the views and hands the root to
 * bind. bind finds the three children by id and uses the root itself for
 * viewItemPostcardEditorFront, so that field and getRoot refer to one object. A missing child
 * makes bind throw with that child's resource name.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.rendering.EditorLayout;
import com.obvibex.photoservice.view.SelectorFrameLayout;
import com.obvibex.photoservices.roomforproducts.R;

public final class ViewItemPostcardEditorFrontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectorFrameLayout fragmentPageSelectorFrame;

  /**
   * The root itself, assigned in bind without a lookup, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout viewItemPostcardEditorFront;

  @NonNull
  public final EditorLayout viewItemPostcardEditorFrontLayout;

  @NonNull
  public final TextView viewItemPostcardEditorFrontSubtitle;

  private ViewItemPostcardEditorFrontBinding(@NonNull LinearLayout rootView,
      @NonNull SelectorFrameLayout fragmentPageSelectorFrame,
      @NonNull LinearLayout viewItemPostcardEditorFront,
      @NonNull EditorLayout viewItemPostcardEditorFrontLayout,
      @NonNull TextView viewItemPostcardEditorFrontSubtitle) {
    this.rootView = rootView;
    this.fragmentPageSelectorFrame = fragmentPageSelectorFrame;
    this.viewItemPostcardEditorFront = viewItemPostcardEditorFront;
    this.viewItemPostcardEditorFrontLayout = viewItemPostcardEditorFrontLayout;
    this.viewItemPostcardEditorFrontSubtitle = viewItemPostcardEditorFrontSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemPostcardEditorFrontBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a standalone view that the caller places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemPostcardEditorFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params during inflation; the view is attached to it
    // solely by the addView that follows.
    View root = inflater.inflate(R.layout.view_item_postcard_editor_front, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPostcardEditorFrontBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below with its id.
    int id;
    missingId: {
      // First lookup, so a missing selector frame is reported even if later views are missing too.
      id = R.id.fragment_page_selector_frame;
      SelectorFrameLayout fragmentPageSelectorFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPageSelectorFrame == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById only looks at descendants of the root,
      // never at the root itself; id is not changed by this step.
      LinearLayout viewItemPostcardEditorFront = (LinearLayout) rootView;

      id = R.id.view_item_postcard_editor_front_layout;
      EditorLayout viewItemPostcardEditorFrontLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewItemPostcardEditorFrontLayout == null) {
        break missingId;
      }

      id = R.id.view_item_postcard_editor_front_subtitle;
      TextView viewItemPostcardEditorFrontSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (viewItemPostcardEditorFrontSubtitle == null) {
        break missingId;
      }

      // The same LinearLayout is passed twice, as the root and as viewItemPostcardEditorFront; a
      // root of another type fails the cast.
      return new ViewItemPostcardEditorFrontBinding((LinearLayout) rootView,
          fragmentPageSelectorFrame, viewItemPostcardEditorFront, viewItemPostcardEditorFrontLayout,
          viewItemPostcardEditorFrontSubtitle);
    }
    // id here holds the first lookup that failed, for example the subtitle id when only the
    // subtitle is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
