/*
 * Binds the booklet-overview page item layout, whose root is a ConstraintLayout. It keeps
 * references to two EditorLayouts, an image container, a page-number container and two page-number
 * TextViews. Inflation through either inflate overload ends in bind, which looks up the six
 * children in order and builds the binding only when every lookup returns a view. A failed lookup
 * ends in a NullPointerException that names the missing id, so a layout edit that drops or renames
 * one of these ids breaks binding at runtime rather than leaving a null field. The references are
 * final and set only through the private constructor.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;
import com.obvibex.photoservice.rendering.EditorLayout;

public final class ViewItemBookletOverviewPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot, since bind casts rootView once and passes it for
   * both parameters.
   */
  @NonNull
  public final ConstraintLayout viewItemBookletOverviewPage;

  @NonNull
  public final EditorLayout viewItemBookletOverviewPageEditorLayoutLeft;

  @NonNull
  public final EditorLayout viewItemBookletOverviewPageEditorLayoutRight;

  @NonNull
  public final LinearLayout viewItemBookletOverviewPageImageContainer;

  @NonNull
  public final LinearLayout viewItemBookletOverviewPagePageNumberContainer;

  @NonNull
  public final TextView viewItemBookletOverviewPagePageNumberContainerLeftPageNumber;

  @NonNull
  public final TextView viewItemBookletOverviewPagePageNumberContainerRightPageNumber;

  /**
   * Takes the root and the six looked-up children in this order; the public fields are all final,
   * so a binding never switches to another view tree.
   */
  private ViewItemBookletOverviewPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout viewItemBookletOverviewPage,
      @NonNull EditorLayout viewItemBookletOverviewPageEditorLayoutLeft,
      @NonNull EditorLayout viewItemBookletOverviewPageEditorLayoutRight,
      @NonNull LinearLayout viewItemBookletOverviewPageImageContainer,
      @NonNull LinearLayout viewItemBookletOverviewPagePageNumberContainer,
      @NonNull TextView viewItemBookletOverviewPagePageNumberContainerLeftPageNumber,
      @NonNull TextView viewItemBookletOverviewPagePageNumberContainerRightPageNumber) {
    this.rootView = rootView;
    this.viewItemBookletOverviewPage = viewItemBookletOverviewPage;
    this.viewItemBookletOverviewPageEditorLayoutLeft = viewItemBookletOverviewPageEditorLayoutLeft;
    this.viewItemBookletOverviewPageEditorLayoutRight = viewItemBookletOverviewPageEditorLayoutRight;
    this.viewItemBookletOverviewPageImageContainer = viewItemBookletOverviewPageImageContainer;
    this.viewItemBookletOverviewPagePageNumberContainer = viewItemBookletOverviewPagePageNumberContainer;
    this.viewItemBookletOverviewPagePageNumberContainerLeftPageNumber = viewItemBookletOverviewPagePageNumberContainerLeftPageNumber;
    this.viewItemBookletOverviewPagePageNumberContainerRightPageNumber = viewItemBookletOverviewPagePageNumberContainerRightPageNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemBookletOverviewPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attaching, which leaves the root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemBookletOverviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so layout params match its type; attaching is done
    // here with addView when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_item_booklet_overview_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemBookletOverviewPageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching for it. The first null result breaks out with that
    // id still set, and the remaining lookups are skipped. Example: if both the image container
    // and the left page number are absent, only the image container's id is reported.
    missingId: {
      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout viewItemBookletOverviewPage = (ConstraintLayout) rootView;

      id = R.id.view_item_booklet_overview_page_editor_layout_left;
      // The view found is assigned to an EditorLayout variable, so a view of another type under
      // this id throws ClassCastException rather than binding.
      EditorLayout viewItemBookletOverviewPageEditorLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewItemBookletOverviewPageEditorLayoutLeft == null) {
        break missingId;
      }

      id = R.id.view_item_booklet_overview_page_editor_layout_right;
      EditorLayout viewItemBookletOverviewPageEditorLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (viewItemBookletOverviewPageEditorLayoutRight == null) {
        break missingId;
      }

      id = R.id.view_item_booklet_overview_page_image_container;
      LinearLayout viewItemBookletOverviewPageImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewItemBookletOverviewPageImageContainer == null) {
        break missingId;
      }

      id = R.id.view_item_booklet_overview_page_page_number_container;
      LinearLayout viewItemBookletOverviewPagePageNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewItemBookletOverviewPagePageNumberContainer == null) {
        break missingId;
      }

      id = R.id.view_item_booklet_overview_page_page_number_container_left_page_number;
      TextView viewItemBookletOverviewPagePageNumberContainerLeftPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewItemBookletOverviewPagePageNumberContainerLeftPageNumber == null) {
        break missingId;
      }

      id = R.id.view_item_booklet_overview_page_page_number_container_right_page_number;
      TextView viewItemBookletOverviewPagePageNumberContainerRightPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewItemBookletOverviewPagePageNumberContainerRightPageNumber == null) {
        break missingId;
      }

      // Reached only when all six lookups have returned views.
      return new ViewItemBookletOverviewPageBinding((ConstraintLayout) rootView,
          viewItemBookletOverviewPage, viewItemBookletOverviewPageEditorLayoutLeft,
          viewItemBookletOverviewPageEditorLayoutRight, viewItemBookletOverviewPageImageContainer,
          viewItemBookletOverviewPagePageNumberContainer,
          viewItemBookletOverviewPagePageNumberContainerLeftPageNumber,
          viewItemBookletOverviewPagePageNumberContainerRightPageNumber);
    }
    // Turns the id left by the failing step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
