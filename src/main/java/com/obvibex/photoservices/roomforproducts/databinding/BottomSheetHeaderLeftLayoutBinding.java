/*
 * Binds the bottom_sheet_header_left_layout layout: a FrameLayout root containing a radio group
 * with a left and a right radio button. inflate creates the views, and bind finds the group and
 * both buttons by ID, returning a binding only when all three exist. A missing view ends the
 * lookups with a NullPointerException that names its resource.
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

public final class BottomSheetHeaderLeftLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup layoutSelectOneOrAllRadioGroup;

  @NonNull
  public final RadioButton leftSelectOneOrAllRadioButton;

  @NonNull
  public final RadioButton rightSelectOneOrAllRadioButton;

  private BottomSheetHeaderLeftLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RadioGroup layoutSelectOneOrAllRadioGroup,
      @NonNull RadioButton leftSelectOneOrAllRadioButton,
      @NonNull RadioButton rightSelectOneOrAllRadioButton) {
    this.rootView = rootView;
    this.layoutSelectOneOrAllRadioGroup = layoutSelectOneOrAllRadioGroup;
    this.leftSelectOneOrAllRadioButton = leftSelectOneOrAllRadioButton;
    this.rightSelectOneOrAllRadioButton = rightSelectOneOrAllRadioButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetHeaderLeftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetHeaderLeftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_header_left_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetHeaderLeftLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the view currently looked up, reported if it is missing.
    int id;
    // A failed lookup breaks out of this block to the throw after it. The return inside is reached
    // only when all three views were found.
    missingId: {
      id = R.id.layout_select_one_or_all_radio_group;
      RadioGroup layoutSelectOneOrAllRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectOneOrAllRadioGroup == null) {
        break missingId;
      }

      // Lookups run group first, then left, then right. So with only the right button missing, id
      // is R.id.right_select_one_or_all_radio_button and that name goes into the message.
      id = R.id.left_select_one_or_all_radio_button;
      RadioButton leftSelectOneOrAllRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (leftSelectOneOrAllRadioButton == null) {
        break missingId;
      }

      id = R.id.right_select_one_or_all_radio_button;
      RadioButton rightSelectOneOrAllRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (rightSelectOneOrAllRadioButton == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a FrameLayout throws
      // ClassCastException even though every child was found.
      return new BottomSheetHeaderLeftLayoutBinding((FrameLayout) rootView,
          layoutSelectOneOrAllRadioGroup, leftSelectOneOrAllRadioButton,
          rightSelectOneOrAllRadioButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
