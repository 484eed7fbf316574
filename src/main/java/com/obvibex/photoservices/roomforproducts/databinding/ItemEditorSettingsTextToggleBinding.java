/*
 * Binds the item_editor_settings_text_toggle layout, a LinearLayout root with two TextViews and a
 * Material switch, to typed final fields. Both inflate overloads end in bind, which finds the
 * three children by id in order and throws a NullPointerException naming the first missing one. A
 * constructed binding therefore has every field set.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.obvibex.photoservices.roomforproducts.R;

public final class ItemEditorSettingsTextToggleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editorItemLabel;

  @NonNull
  public final TextView editorItemLabelDetail;

  /**
   * SwitchMaterial from the Material Components library. findChildViewById returns it typed by
   * inference, so a view with this id of another class fails with ClassCastException.
   */
  @NonNull
  public final SwitchMaterial editorItemSwitch;

  private ItemEditorSettingsTextToggleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editorItemLabel, @NonNull TextView editorItemLabelDetail,
      @NonNull SwitchMaterial editorItemSwitch) {
    this.rootView = rootView;
    this.editorItemLabel = editorItemLabel;
    this.editorItemLabelDetail = editorItemLabelDetail;
    this.editorItemSwitch = editorItemSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditorSettingsTextToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorSettingsTextToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching leaves the choice to the caller. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_editor_settings_text_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorSettingsTextToggleBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Any break skips the constructor and falls through to the throw below, with id left at the
    // failing lookup.
    missingId: {
      id = R.id.editor_item_label;
      TextView editorItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (editorItemLabel == null) {
        break missingId;
      }

      id = R.id.editor_item_label_detail;
      TextView editorItemLabelDetail = ViewBindings.findChildViewById(rootView, id);
      if (editorItemLabelDetail == null) {
        break missingId;
      }

      id = R.id.editor_item_switch;
      SwitchMaterial editorItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (editorItemSwitch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found.
      return new ItemEditorSettingsTextToggleBinding((LinearLayout) rootView, editorItemLabel,
          editorItemLabelDetail, editorItemSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
