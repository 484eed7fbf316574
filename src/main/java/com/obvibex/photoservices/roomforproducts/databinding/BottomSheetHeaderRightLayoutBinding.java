/*
 * Binds the bottom_sheet_header_right_layout layout: a FrameLayout root whose radio group holds
 * left, middle and right radio buttons. inflate builds the views and passes the root to bind,
 * which looks up the four children by ID in a fixed order. All four must exist for a binding to be
 * returned. The first one missing stops the search and is named in a NullPointerException.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservices.roomforproducts.R;

public final class BottomSheetHeaderRightLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup doublePageSelectPageSideRadioGroup;

  @NonNull
  public final RadioButton leftSelectPageSideRadioButton;

  @NonNull
  public final RadioButton middleSelectPageSideRadioButton;

  @NonNull
  public final RadioButton rightSelectPageSideRadioButton;

  private BottomSheetHeaderRightLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RadioGroup doublePageSelectPageSideRadioGroup,
      @NonNull RadioButton leftSelectPageSideRadioButton,
      @NonNull RadioButton middleSelectPageSideRadioButton,
      @NonNull RadioButton rightSelectPageSideRadioButton) {
    this.rootView = rootView;
    this.doublePageSelectPageSideRadioGroup = doublePageSelectPageSideRadioGroup;
    this.leftSelectPageSideRadioButton = leftSelectPageSideRadioButton;
    this.middleSelectPageSideRadioButton = middleSelectPageSideRadioButton;
    this.rightSelectPageSideRadioButton = rightSelectPageSideRadioButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetHeaderRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetHeaderRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root its layout parameters.
    // Attaching, when asked, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_header_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetHeaderRightLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the view currently looked up, reported if it is missing.
    int id;
    // Each null result breaks out of this block, so the constructor call is skipped and control
    // falls through to the throw below.
    missingId: {
      id = R.id.double_page_select_page_side_radio_group;
      // findChildViewById searches beneath rootView, not rootView itself, and gives null when no
      // child has the ID.
      RadioGroup doublePageSelectPageSideRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (doublePageSelectPageSideRadioGroup == null) {
        break missingId;
      }

      id = R.id.left_select_page_side_radio_button;
      RadioButton leftSelectPageSideRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (leftSelectPageSideRadioButton == null) {
        break missingId;
      }

      id = R.id.middle_select_page_side_radio_button;
      RadioButton middleSelectPageSideRadioButton = ViewBindings.findChildViewById(rootView, id);
      // For example, if the group and left button are found but the middle button is not, id is
      // R.id.middle_select_page_side_radio_button here. The right button is then never searched
      // for, and the message names the middle one.
      if (middleSelectPageSideRadioButton == null) {
        break missingId;
      }

      id = R.id.right_select_page_side_radio_button;
      RadioButton rightSelectPageSideRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (rightSelectPageSideRadioButton == null) {
        break missingId;
      }

      return new BottomSheetHeaderRightLayoutBinding((FrameLayout) rootView,
          doublePageSelectPageSideRadioGroup, leftSelectPageSideRadioButton,
          middleSelectPageSideRadioButton, rightSelectPageSideRadioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
