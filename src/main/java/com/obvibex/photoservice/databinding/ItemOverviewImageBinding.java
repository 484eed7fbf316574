/*
 * Wraps the four views of the item_overview_image layout, a checkbox, two text views and an image
 * under a ConstraintLayout root, in final typed fields. inflate creates the layout and delegates
 * to bind, which resolves the views by id in the order checkbox, copies, image, sizes. Any missing
 * view stops the lookup at once and bind throws NullPointerException naming it, so a returned
 * binding never holds a null field.
 */
package com.obvibex.photoservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.R;

public final class ItemOverviewImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView copies;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView sizes;

  /**
   * Private, so instances come only from bind, after all four lookups succeed.
   */
  private ItemOverviewImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextView copies, @NonNull ImageView image,
      @NonNull TextView sizes) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.copies = copies;
    this.image = image;
    this.sizes = sizes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent set layout params without
    // attaching. The attachToParent branch below then adds the view, and a null parent with true
    // fails there.
    View root = inflater.inflate(R.layout.item_overview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewImageBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.copies;
      TextView copies = ViewBindings.findChildViewById(rootView, id);
      if (copies == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.sizes;
      TextView sizes = ViewBindings.findChildViewById(rootView, id);
      if (sizes == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemOverviewImageBinding((ConstraintLayout) rootView, checkbox, copies, image,
          sizes);
    }
    // Because the lookups stop at the first null, only one missing id is reported even if several
    // views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
