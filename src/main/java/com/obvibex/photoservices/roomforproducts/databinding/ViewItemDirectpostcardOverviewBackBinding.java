/*
 * Binds layout view_item_directpostcard_overview_back: its LinearLayout root, an EditorLayout and
 * a subtitle TextView. Both inflate overloads end in bind. bind uses the root itself for one
 * field, looks up the EditorLayout and then the subtitle, and builds the binding only when both
 * are found. Otherwise it throws a NullPointerException with the name of the first missing ID.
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
import com.obvibex.photoservices.roomforproducts.R;

public final class ViewItemDirectpostcardOverviewBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind passes the root for both constructor arguments.
   */
  @NonNull
  public final LinearLayout viewItemDirectpostcardOverviewBack;

  @NonNull
  public final EditorLayout viewItemDirectpostcardOverviewBackEditorLayout;

  @NonNull
  public final TextView viewItemDirectpostcardOverviewBackSubtitle;

  private ViewItemDirectpostcardOverviewBackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewItemDirectpostcardOverviewBack,
      @NonNull EditorLayout viewItemDirectpostcardOverviewBackEditorLayout,
      @NonNull TextView viewItemDirectpostcardOverviewBackSubtitle) {
    this.rootView = rootView;
    this.viewItemDirectpostcardOverviewBack = viewItemDirectpostcardOverviewBack;
    this.viewItemDirectpostcardOverviewBackEditorLayout = viewItemDirectpostcardOverviewBackEditorLayout;
    this.viewItemDirectpostcardOverviewBackSubtitle = viewItemDirectpostcardOverviewBackSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemDirectpostcardOverviewBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemDirectpostcardOverviewBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_directpostcard_overview_back, parent, false);
    // parent must be non-null when attachToParent is true. Inflating with attach false above makes
    // the returned view the new root, which bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemDirectpostcardOverviewBackBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root rather than searched for, so it needs no null check; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout viewItemDirectpostcardOverviewBack = (LinearLayout) rootView;

      id = R.id.view_item_directpostcard_overview_back_editor_layout;
      EditorLayout viewItemDirectpostcardOverviewBackEditorLayout = ViewBindings.findChildViewById(rootView, id);
      // A missing editor layout leaves id at
      // R.id.view_item_directpostcard_overview_back_editor_layout and skips the subtitle lookup,
      // so only that name appears in the message.
      if (viewItemDirectpostcardOverviewBackEditorLayout == null) {
        break missingId;
      }

      id = R.id.view_item_directpostcard_overview_back_subtitle;
      TextView viewItemDirectpostcardOverviewBackSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (viewItemDirectpostcardOverviewBackSubtitle == null) {
        break missingId;
      }

      return new ViewItemDirectpostcardOverviewBackBinding((LinearLayout) rootView,
          viewItemDirectpostcardOverviewBack, viewItemDirectpostcardOverviewBackEditorLayout,
          viewItemDirectpostcardOverviewBackSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
