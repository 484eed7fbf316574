/*
 * Wraps the inflated booklet-overview front-and-back item and keeps typed references to its root
 * LinearLayout, an EditorLayout, a page-number container and that container's two page-number
 * TextViews. Both inflate overloads end in bind, and callers that already have the root view can
 * call bind directly. bind looks up each required child in a fixed order and builds an instance
 * only when all of them are found. Otherwise it throws, naming the first child it could not find.
 * All fields are final and set once in the private constructor, so each instance stays tied to the
 * one view tree it was bound from.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;
import com.obvibex.photoservice.rendering.EditorLayout;

public final class ViewItemBookletOverviewFrontAndBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object that getRoot returns, because bind passes the cast root view as both
   * constructor arguments.
   */
  @NonNull
  public final LinearLayout viewItemBookletOverviewFrontAndBack;

  @NonNull
  public final EditorLayout viewItemBookletOverviewFrontAndBackEditorLayout;

  @NonNull
  public final LinearLayout viewItemBookletOverviewFrontAndBackPageNumberContainer;

  @NonNull
  public final TextView viewItemBookletOverviewFrontAndBackPageNumberContainerLeftPageNumber;

  @NonNull
  public final TextView viewItemBookletOverviewFrontAndBackPageNumberContainerRightPageNumber;

  /**
   * Private, so instances come only from bind, after every reference has been checked as non-null.
   */
  private ViewItemBookletOverviewFrontAndBackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewItemBookletOverviewFrontAndBack,
      @NonNull EditorLayout viewItemBookletOverviewFrontAndBackEditorLayout,
      @NonNull LinearLayout viewItemBookletOverviewFrontAndBackPageNumberContainer,
      @NonNull TextView viewItemBookletOverviewFrontAndBackPageNumberContainerLeftPageNumber,
      @NonNull TextView viewItemBookletOverviewFrontAndBackPageNumberContainerRightPageNumber) {
    this.rootView = rootView;
    this.viewItemBookletOverviewFrontAndBack = viewItemBookletOverviewFrontAndBack;
    this.viewItemBookletOverviewFrontAndBackEditorLayout = viewItemBookletOverviewFrontAndBackEditorLayout;
    this.viewItemBookletOverviewFrontAndBackPageNumberContainer = viewItemBookletOverviewFrontAndBackPageNumberContainer;
    this.viewItemBookletOverviewFrontAndBackPageNumberContainerLeftPageNumber = viewItemBookletOverviewFrontAndBackPageNumberContainerLeftPageNumber;
    this.viewItemBookletOverviewFrontAndBackPageNumberContainerRightPageNumber = viewItemBookletOverviewFrontAndBackPageNumberContainerRightPageNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemBookletOverviewFrontAndBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemBookletOverviewFrontAndBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params of the parent's
    // type while this method decides about attaching. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_item_booklet_overview_front_and_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemBookletOverviewFrontAndBackBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves it holding the id of the view that was
    // not found. Because the checks run top to bottom, only the first absent view is reported even
    // when several are missing.
    missingId: {
      // The cast throws ClassCastException if the layout's top view is not a LinearLayout, and it
      // runs before any child lookup.
      LinearLayout viewItemBookletOverviewFrontAndBack = (LinearLayout) rootView;

      id = R.id.view_item_booklet_overview_front_and_back_editor_layout;
      EditorLayout viewItemBookletOverviewFrontAndBackEditorLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewItemBookletOverviewFrontAndBackEditorLayout == null) {
        break missingId;
      }

      id = R.id.view_item_booklet_overview_front_and_back_page_number_container;
      LinearLayout viewItemBookletOverviewFrontAndBackPageNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewItemBookletOverviewFrontAndBackPageNumberContainer == null) {
        break missingId;
      }

      id = R.id.view_item_booklet_overview_front_and_back_page_number_container_left_page_number;
      TextView viewItemBookletOverviewFrontAndBackPageNumberContainerLeftPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewItemBookletOverviewFrontAndBackPageNumberContainerLeftPageNumber == null) {
        break missingId;
      }

      id = R.id.view_item_booklet_overview_front_and_back_page_number_container_right_page_number;
      TextView viewItemBookletOverviewFrontAndBackPageNumberContainerRightPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewItemBookletOverviewFrontAndBackPageNumberContainerRightPageNumber == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed.
      return new ViewItemBookletOverviewFrontAndBackBinding((LinearLayout) rootView,
          viewItemBookletOverviewFrontAndBack, viewItemBookletOverviewFrontAndBackEditorLayout,
          viewItemBookletOverviewFrontAndBackPageNumberContainer,
          viewItemBookletOverviewFrontAndBackPageNumberContainerLeftPageNumber,
          viewItemBookletOverviewFrontAndBackPageNumberContainerRightPageNumber);
    }
    // Converts the numeric id into its resource name, in package:type/entry form, so the exception
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
