/*
 * Wraps the views of the item_options_switch layout, a switch and two text views under a
 * ConstraintLayout root, in final typed fields. Both inflate methods create the layout and pass
 * its root to bind. bind looks the views up by id in a fixed order and either builds the binding
 * or throws, naming the first id it could not find.
 */
package com.obvibex.photoservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.obvibex.photoservice.R;

public final class ItemOptionsSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial option;

  @NonNull
  public final TextView optionInfo;

  @NonNull
  public final TextView optionLabel;

  private ItemOptionsSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial option, @NonNull TextView optionInfo, @NonNull TextView optionLabel) {
    this.rootView = rootView;
    this.option = option;
    this.optionInfo = optionInfo;
    this.optionLabel = optionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater, so a non-null parent only supplies layout
    // params here. The root is added by hand below, which means true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_options_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionsSwitchBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.option;
      SwitchMaterial option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = R.id.option_info;
      TextView optionInfo = ViewBindings.findChildViewById(rootView, id);
      if (optionInfo == null) {
        break missingId;
      }

      id = R.id.option_label;
      TextView optionLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemOptionsSwitchBinding((ConstraintLayout) rootView, option, optionInfo,
          optionLabel);
    }
    // Reached only by a break, so id is the last one tried. For example, if option_label alone is
    // missing, the message names option_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
