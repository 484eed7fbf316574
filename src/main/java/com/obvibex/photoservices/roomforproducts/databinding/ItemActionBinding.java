/*
 * Binds the item_action layout, a FrameLayout holding an icon ImageView and a plain View used as
 * its indicator. inflate builds the tree and bind looks up both children by id. A binding is
 * returned only when both children exist; otherwise bind throws a NullPointerException naming the
 * missing id.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservices.roomforproducts.R;

public final class ItemActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView editorToolbarActionIcon;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View editorToolbarActionIndicator;

  private ItemActionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView editorToolbarActionIcon,
      @NonNull View editorToolbarActionIndicator) {
    this.rootView = rootView;
    this.editorToolbarActionIcon = editorToolbarActionIcon;
    this.editorToolbarActionIndicator = editorToolbarActionIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The icon is looked up first; if it is missing, the indicator is never checked and only the
    // icon's id is reported.
    missingId: {
      id = R.id.editor_toolbar_action_icon;
      ImageView editorToolbarActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (editorToolbarActionIcon == null) {
        break missingId;
      }

      id = R.id.editor_toolbar_action_indicator;
      View editorToolbarActionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (editorToolbarActionIndicator == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other root type throws ClassCastException.
      return new ItemActionBinding((FrameLayout) rootView, editorToolbarActionIcon,
          editorToolbarActionIndicator);
    }
    // getResourceName expands the stored int id to its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
