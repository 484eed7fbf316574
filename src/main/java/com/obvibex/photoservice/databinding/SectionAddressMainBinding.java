/*
 * Wraps the main address section, a LinearLayout with an email field and a phone number field,
 * both text input layouts. inflate builds the view from section_address_main and passes it to
 * bind. bind looks up the two fields by id and builds the binding only if both exist; otherwise it
 * throws an exception that names the missing id.
 */
package com.obvibex.photoservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.R;
import com.obvibex.photoservice.view.ObvibexTextInputLayout;

public final class SectionAddressMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ObvibexTextInputLayout checkoutAddressEmail;

  @NonNull
  public final ObvibexTextInputLayout checkoutAddressPhoneNumber;

  private SectionAddressMainBinding(@NonNull LinearLayout rootView,
      @NonNull ObvibexTextInputLayout checkoutAddressEmail,
      @NonNull ObvibexTextInputLayout checkoutAddressPhoneNumber) {
    this.rootView = rootView;
    this.checkoutAddressEmail = checkoutAddressEmail;
    this.checkoutAddressPhoneNumber = checkoutAddressPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAddressMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no container layout
    // parameters yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAddressMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so that bind works on the section root. A true
    // attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.section_address_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAddressMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null from either lookup breaks to the shared error path; success returns from inside the
    // block.
    missingId: {
      id = R.id.checkout_address_email;
      ObvibexTextInputLayout checkoutAddressEmail = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressEmail == null) {
        break missingId;
      }

      id = R.id.checkout_address_phone_number;
      ObvibexTextInputLayout checkoutAddressPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressPhoneNumber == null) {
        break missingId;
      }

      return new SectionAddressMainBinding((LinearLayout) rootView, checkoutAddressEmail,
          checkoutAddressPhoneNumber);
    }
    // If the email field is missing, id still holds the email id because the phone lookup was
    // never reached, so the message names the email field even when both fields are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
