/*
 * Binds the item_editor_settings_text layout, a LinearLayout root holding a label and a detail
 * label, both TextViews. inflate builds the tree and calls bind, which looks up each label by id.
 * If a label is missing, bind throws a NullPointerException whose message gives that label's full
 * resource name.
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

import com.obvibex.photoservices.roomforproducts.R;

public final class ItemEditorSettingsTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editorItemLabel;

  @NonNull
  public final TextView editorItemLabelDetail;

  private ItemEditorSettingsTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editorItemLabel, @NonNull TextView editorItemLabelDetail) {
    this.rootView = rootView;
    this.editorItemLabel = editorItemLabel;
    this.editorItemLabelDetail = editorItemLabelDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditorSettingsTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorSettingsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent. Attaching happens below, only when requested.
    View root = inflater.inflate(R.layout.item_editor_settings_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorSettingsTextBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // editor_item_label is looked up before editor_item_label_detail. The first null result breaks
    // out, leaving its id for the error message.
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

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new ItemEditorSettingsTextBinding((LinearLayout) rootView, editorItemLabel,
          editorItemLabelDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
