/*
 * Binds the view_item_sticker_editor layout, a LinearLayout root with one required EditorLayout
 * child, to a holder that exposes both. inflate builds the view tree and passes its root to bind.
 * bind searches for the editor by ID and either returns the holder or throws a
 * NullPointerException that names the ID.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.rendering.EditorLayout;
import com.obvibex.photoservices.roomforproducts.R;

public final class ViewItemStickerEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditorLayout viewItemStickerEditorLayout;

  private ViewItemStickerEditorBinding(@NonNull LinearLayout rootView,
      @NonNull EditorLayout viewItemStickerEditorLayout) {
    this.rootView = rootView;
    this.viewItemStickerEditorLayout = viewItemStickerEditorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemStickerEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemStickerEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_sticker_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemStickerEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so the error path below can only report this ID.
      id = R.id.view_item_sticker_editor_layout;
      EditorLayout viewItemStickerEditorLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewItemStickerEditorLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the editor has
      // been found.
      return new ViewItemStickerEditorBinding((LinearLayout) rootView, viewItemStickerEditorLayout);
    }
    // getResourceName turns the int ID into a readable package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
