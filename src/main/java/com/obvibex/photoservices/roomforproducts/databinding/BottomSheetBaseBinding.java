/*
 * Binds the bottom_sheet_base layout: a CoordinatorLayout root holding a drag indicator, a top
 * line, header layouts with left and right slots, and a content frame. inflate creates the view
 * tree and passes it to bind, which looks up each required child by ID in a fixed order. The
 * binding is built only if every child is found. The first child that cannot be found stops the
 * lookups and ends in a NullPointerException naming that ID.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservices.roomforproducts.R;

public final class BottomSheetBaseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView bottomSheetDragIndicator;

  @NonNull
  public final LinearLayout bottomSheetHeaderLayout;

  @NonNull
  public final LinearLayout bottomSheetLayout;

  /**
   * Not a child view: this is the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout bottomSheetRootConstraintLayout;

  @NonNull
  public final View bottomSheetTopLine;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout leftBottomSheetHeaderLayout;

  @NonNull
  public final FrameLayout rightBottomSheetHeaderLayout;

  private BottomSheetBaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView bottomSheetDragIndicator, @NonNull LinearLayout bottomSheetHeaderLayout,
      @NonNull LinearLayout bottomSheetLayout,
      @NonNull CoordinatorLayout bottomSheetRootConstraintLayout, @NonNull View bottomSheetTopLine,
      @NonNull FrameLayout contentFrame, @NonNull FrameLayout leftBottomSheetHeaderLayout,
      @NonNull FrameLayout rightBottomSheetHeaderLayout) {
    this.rootView = rootView;
    this.bottomSheetDragIndicator = bottomSheetDragIndicator;
    this.bottomSheetHeaderLayout = bottomSheetHeaderLayout;
    this.bottomSheetLayout = bottomSheetLayout;
    this.bottomSheetRootConstraintLayout = bottomSheetRootConstraintLayout;
    this.bottomSheetTopLine = bottomSheetTopLine;
    this.contentFrame = contentFrame;
    this.leftBottomSheetHeaderLayout = leftBottomSheetHeaderLayout;
    this.rightBottomSheetHeaderLayout = rightBottomSheetHeaderLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. With attachToParent true it must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBaseBinding bind(@NonNull View rootView) {
    // Holds the ID of the view currently looked up, reported if it is missing.
    int id;
    // Every failed lookup breaks out of this labeled block to the code after it, skipping the
    // constructor call. Only a complete set of views reaches the return.
    missingId: {
      id = R.id.bottom_sheet_drag_indicator;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when nothing with this ID is found.
      ImageView bottomSheetDragIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDragIndicator == null) {
        break missingId;
      }

      // Because the lookups run in this order, the reported ID is the first missing one. For
      // example, if the drag indicator exists but the header layout does not, id still holds
      // R.id.bottom_sheet_header_layout when the break happens, so that name is reported.
      id = R.id.bottom_sheet_header_layout;
      LinearLayout bottomSheetHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHeaderLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_layout;
      LinearLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of any other type throws ClassCastException
      // here, even though the first three children were found.
      CoordinatorLayout bottomSheetRootConstraintLayout = (CoordinatorLayout) rootView;

      id = R.id.bottom_sheet_top_line;
      View bottomSheetTopLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTopLine == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.left_bottom_sheet_header_layout;
      FrameLayout leftBottomSheetHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomSheetHeaderLayout == null) {
        break missingId;
      }

      id = R.id.right_bottom_sheet_header_layout;
      FrameLayout rightBottomSheetHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomSheetHeaderLayout == null) {
        break missingId;
      }

      return new BottomSheetBaseBinding((CoordinatorLayout) rootView, bottomSheetDragIndicator,
          bottomSheetHeaderLayout, bottomSheetLayout, bottomSheetRootConstraintLayout,
          bottomSheetTopLine, contentFrame, leftBottomSheetHeaderLayout,
          rightBottomSheetHeaderLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
