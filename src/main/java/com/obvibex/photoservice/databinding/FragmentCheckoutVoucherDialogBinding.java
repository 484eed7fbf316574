/*
 * Binds the voucher entry dialog layout to typed fields: two included button bindings, their
 * container, a progress bar, a title and a custom text input view. inflate loads the layout and
 * hands its root to bind. bind resolves the six ids in order, builds the instance when all are
 * found, and otherwise throws naming the first missing id. The root must be a RelativeLayout,
 * because bind casts to it after the lookups.
 */
package com.obvibex.photoservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.R;
import com.obvibex.photoservice.commonresources.databinding.BorderlessTextButtonBinding;
import com.obvibex.photoservice.view.ObvibexTextInputLayout;

public final class FragmentCheckoutVoucherDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * addButton and cancelButton are bindings of the same included button layout, each bound to its
   * own view under a distinct id.
   */
  @NonNull
  public final BorderlessTextButtonBinding addButton;

  @NonNull
  public final LinearLayout buttonLinearLayout;

  @NonNull
  public final BorderlessTextButtonBinding cancelButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ObvibexTextInputLayout voucherInput;

  private FragmentCheckoutVoucherDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull BorderlessTextButtonBinding addButton, @NonNull LinearLayout buttonLinearLayout,
      @NonNull BorderlessTextButtonBinding cancelButton, @NonNull ProgressBar progressBar,
      @NonNull TextView title, @NonNull ObvibexTextInputLayout voucherInput) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.buttonLinearLayout = buttonLinearLayout;
    this.cancelButton = cancelButton;
    this.progressBar = progressBar;
    this.title = title;
    this.voucherInput = voucherInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutVoucherDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutVoucherDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root, which bind needs.
    // Attaching to parent happens in the next step and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_checkout_voucher_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutVoucherDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.add_button;
      View addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }
      // Created as soon as the view is found. If a later id such as voucher_input is missing, this
      // object is dropped when bind throws.
      BorderlessTextButtonBinding binding_addButton = BorderlessTextButtonBinding.bind(addButton);

      id = R.id.button_linear_layout;
      LinearLayout buttonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLinearLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      BorderlessTextButtonBinding binding_cancelButton = BorderlessTextButtonBinding.bind(cancelButton);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.voucher_input;
      ObvibexTextInputLayout voucherInput = ViewBindings.findChildViewById(rootView, id);
      if (voucherInput == null) {
        break missingId;
      }

      return new FragmentCheckoutVoucherDialogBinding((RelativeLayout) rootView, binding_addButton,
          buttonLinearLayout, binding_cancelButton, progressBar, title, voucherInput);
    }
    // Uses the id of the step that failed. For instance, if progress_bar is absent, id holds
    // R.id.progress_bar and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
