/*
 * Binds the image selection header layout, a FrameLayout whose only required child is a CheckBox
 * with id date. inflate creates the header and passes it to bind, which either returns the binding
 * or throws naming the missing id.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservices.roomforproducts.R;

public final class ViewItemImageselectionHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind casts whatever view carries this id to CheckBox.
   */
  @NonNull
  public final CheckBox date;

  private ViewItemImageselectionHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox date) {
    this.rootView = rootView;
    this.date = date;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemImageselectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemImageselectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a non-null parent only shapes the root's layout params until the addView
    // below.
    View root = inflater.inflate(R.layout.view_item_imageselection_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemImageselectionHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.date;
      CheckBox date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The cast requires the header layout's top element to be a FrameLayout.
      return new ViewItemImageselectionHeaderBinding((FrameLayout) rootView, date);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
