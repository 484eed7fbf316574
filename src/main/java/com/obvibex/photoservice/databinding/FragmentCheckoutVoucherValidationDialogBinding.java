/*
 * Binds the voucher validation dialog layout, a LinearLayout root with one included button, an
 * image and a message text, to typed fields. Instances come from inflate, which loads the layout
 * and passes its root on, or from bind on an existing tree. bind checks the three ids in order and
 * throws naming the first one missing.
 */
package com.obvibex.photoservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.R;
import com.obvibex.photoservice.commonresources.databinding.BorderlessTextButtonBinding;

public final class FragmentCheckoutVoucherValidationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of an included button layout rather than a view; its own views are reached through it.
   */
  @NonNull
  public final BorderlessTextButtonBinding button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  private FragmentCheckoutVoucherValidationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull BorderlessTextButtonBinding button, @NonNull ImageView image,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutVoucherValidationDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutVoucherValidationDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not parent, reaches bind. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_checkout_voucher_validation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutVoucherValidationDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      BorderlessTextButtonBinding binding_button = BorderlessTextButtonBinding.bind(button);

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Reached only after button, image and message were all found. The cast to LinearLayout
      // fails if the layout root has another type.
      return new FragmentCheckoutVoucherValidationDialogBinding((LinearLayout) rootView,
          binding_button, image, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
