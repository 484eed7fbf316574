/*
 * Binds the item_editor_settings_toggle_single layout to final fields: a LinearLayout root with a
 * label, a RadioGroup, and a left and a right RadioButton. inflate creates the view tree and hands
 * it to bind. bind finds the four children by id in that order and either builds the binding with
 * all four or throws a NullPointerException naming the first one absent.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservices.roomforproducts.R;

public final class ItemEditorSettingsToggleSingleBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editorItemLabel;

  @NonNull
  public final RadioGroup editorSettingsRadioGroup;

  @NonNull
  public final RadioButton leftOptionRadioButton;

  @NonNull
  public final RadioButton rightOptionRadioButton;

  /**
   * Reached only from bind, once all four children were found.
   */
  private ItemEditorSettingsToggleSingleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editorItemLabel, @NonNull RadioGroup editorSettingsRadioGroup,
      @NonNull RadioButton leftOptionRadioButton, @NonNull RadioButton rightOptionRadioButton) {
    this.rootView = rootView;
    this.editorItemLabel = editorItemLabel;
    this.editorSettingsRadioGroup = editorSettingsRadioGroup;
    this.leftOptionRadioButton = leftOptionRadioButton;
    this.rightOptionRadioButton = rightOptionRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditorSettingsToggleSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorSettingsToggleSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with NullPointerException, so
    // attaching requires a parent.
    View root = inflater.inflate(R.layout.item_editor_settings_toggle_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorSettingsToggleSingleBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // The four lookups run in order. With left_option_radio_button missing, the label and group
    // are found, id holds the left button's id at the break, and right_option_radio_button is
    // never searched.
    missingId: {
      id = R.id.editor_item_label;
      TextView editorItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (editorItemLabel == null) {
        break missingId;
      }

      id = R.id.editor_settings_radio_group;
      RadioGroup editorSettingsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (editorSettingsRadioGroup == null) {
        break missingId;
      }

      id = R.id.left_option_radio_button;
      RadioButton leftOptionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (leftOptionRadioButton == null) {
        break missingId;
      }

      id = R.id.right_option_radio_button;
      RadioButton rightOptionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (rightOptionRadioButton == null) {
        break missingId;
      }

      return new ItemEditorSettingsToggleSingleBinding((LinearLayout) rootView, editorItemLabel,
          editorSettingsRadioGroup, leftOptionRadioButton, rightOptionRadioButton);
    }
    // Resolves the id left by the failed lookup into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
