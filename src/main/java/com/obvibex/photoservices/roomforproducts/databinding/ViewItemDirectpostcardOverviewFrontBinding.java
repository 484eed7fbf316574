/*
 * Binds layout view_item_directpostcard_overview_front: its LinearLayout root plus a
 * SelectorFrameLayout, an EditorLayout and a subtitle TextView found beneath it. The inflate
 * overloads pass the inflated root to bind. bind checks the selector frame, takes the root as a
 * field, then checks the editor layout and the subtitle. It either builds the binding or throws a
 * NullPointerException with the resource name of the first missing ID. Only bind reaches the
 * private constructor, so every field of an instance is non-null.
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

public final class ViewItemDirectpostcardOverviewFrontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectorFrameLayout fragmentPageSelectorFrame;

  /**
   * Same object as rootView, exposed publicly; bind passes the root for both arguments.
   */
  @NonNull
  public final LinearLayout viewItemDirectpostcardOverviewFront;

  @NonNull
  public final EditorLayout viewItemDirectpostcardOverviewFrontEditorLayout;

  @NonNull
  public final TextView viewItemDirectpostcardOverviewFrontSubtitle;

  private ViewItemDirectpostcardOverviewFrontBinding(@NonNull LinearLayout rootView,
      @NonNull SelectorFrameLayout fragmentPageSelectorFrame,
      @NonNull LinearLayout viewItemDirectpostcardOverviewFront,
      @NonNull EditorLayout viewItemDirectpostcardOverviewFrontEditorLayout,
      @NonNull TextView viewItemDirectpostcardOverviewFrontSubtitle) {
    this.rootView = rootView;
    this.fragmentPageSelectorFrame = fragmentPageSelectorFrame;
    this.viewItemDirectpostcardOverviewFront = viewItemDirectpostcardOverviewFront;
    this.viewItemDirectpostcardOverviewFrontEditorLayout = viewItemDirectpostcardOverviewFrontEditorLayout;
    this.viewItemDirectpostcardOverviewFrontSubtitle = viewItemDirectpostcardOverviewFrontSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemDirectpostcardOverviewFrontBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemDirectpostcardOverviewFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the new root rather than parent, which bind needs.
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_directpostcard_overview_front, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemDirectpostcardOverviewFrontBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The same ID name is looked up in the inner page and calendar bindings too. Each lookup
      // searches only below the root it is given, so views from other layouts are never picked up.
      id = R.id.fragment_page_selector_frame;
      SelectorFrameLayout fragmentPageSelectorFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPageSelectorFrame == null) {
        break missingId;
      }

      // The root is cast only after the selector frame check, so a missing frame is reported
      // before a root of the wrong class could raise ClassCastException.
      LinearLayout viewItemDirectpostcardOverviewFront = (LinearLayout) rootView;

      id = R.id.view_item_directpostcard_overview_front_editor_layout;
      EditorLayout viewItemDirectpostcardOverviewFrontEditorLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewItemDirectpostcardOverviewFrontEditorLayout == null) {
        break missingId;
      }

      id = R.id.view_item_directpostcard_overview_front_subtitle;
      TextView viewItemDirectpostcardOverviewFrontSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (viewItemDirectpostcardOverviewFrontSubtitle == null) {
        break missingId;
      }

      return new ViewItemDirectpostcardOverviewFrontBinding((LinearLayout) rootView,
          fragmentPageSelectorFrame, viewItemDirectpostcardOverviewFront,
          viewItemDirectpostcardOverviewFrontEditorLayout, viewItemDirectpostcardOverviewFrontSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
