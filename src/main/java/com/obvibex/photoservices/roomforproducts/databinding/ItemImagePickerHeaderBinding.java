/*
 * Binds the item_image_picker_header layout, whose root is a lone TextView. The root is exposed
 * both through getRoot and as the header field, and the two are the same object.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvibex.photoservices.roomforproducts.R;

public final class ItemImagePickerHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same view as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final TextView header;

  private ItemImagePickerHeaderBinding(@NonNull TextView rootView, @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagePickerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePickerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_picker_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePickerHeaderBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message rootView before the cast. A
    // root that is not a TextView throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView header = (TextView) rootView;

    return new ItemImagePickerHeaderBinding((TextView) rootView, header);
  }
}
