/*
 * Wraps an address form section whose root is a LinearLayout and exposes six text input layout
 * fields: four message lines, an optional email field and a phone number field. The inflate
 * methods build the view tree from section_address_alternative and pass its root to bind. bind
 * finds every field by id before it calls the private constructor. Callers then read the public
 * final fields directly and use getRoot to place the section in their own hierarchy.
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

public final class SectionAddressAlternativeBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it is given to LinearLayout,
   * so a root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ObvibexTextInputLayout checkoutAddressAltMsgLine1;

  @NonNull
  public final ObvibexTextInputLayout checkoutAddressAltMsgLine2;

  @NonNull
  public final ObvibexTextInputLayout checkoutAddressAltMsgLine3;

  @NonNull
  public final ObvibexTextInputLayout checkoutAddressAltMsgLine4;

  @NonNull
  public final ObvibexTextInputLayout checkoutAddressEmailOpt;

  @NonNull
  public final ObvibexTextInputLayout checkoutAddressPhoneNumber;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * it. The six fields share one type, so passing two of them in swapped order would still compile
   * and would silently bind the wrong views.
   */
  private SectionAddressAlternativeBinding(@NonNull LinearLayout rootView,
      @NonNull ObvibexTextInputLayout checkoutAddressAltMsgLine1,
      @NonNull ObvibexTextInputLayout checkoutAddressAltMsgLine2,
      @NonNull ObvibexTextInputLayout checkoutAddressAltMsgLine3,
      @NonNull ObvibexTextInputLayout checkoutAddressAltMsgLine4,
      @NonNull ObvibexTextInputLayout checkoutAddressEmailOpt,
      @NonNull ObvibexTextInputLayout checkoutAddressPhoneNumber) {
    this.rootView = rootView;
    this.checkoutAddressAltMsgLine1 = checkoutAddressAltMsgLine1;
    this.checkoutAddressAltMsgLine2 = checkoutAddressAltMsgLine2;
    this.checkoutAddressAltMsgLine3 = checkoutAddressAltMsgLine3;
    this.checkoutAddressAltMsgLine4 = checkoutAddressAltMsgLine4;
    this.checkoutAddressEmailOpt = checkoutAddressEmailOpt;
    this.checkoutAddressPhoneNumber = checkoutAddressPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAddressAlternativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until the
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAddressAlternativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching layout parameters, but attach is false here.
    // Attaching happens explicitly below, which means bind receives the inflated root rather than
    // the parent. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.section_address_alternative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAddressAlternativeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the return to the shared error path.
    // Reaching the end of the block means that all six views were found.
    missingId: {
      id = R.id.checkout_address_alt_msg_line_1;
      ObvibexTextInputLayout checkoutAddressAltMsgLine1 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressAltMsgLine1 == null) {
        break missingId;
      }

      id = R.id.checkout_address_alt_msg_line_2;
      ObvibexTextInputLayout checkoutAddressAltMsgLine2 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressAltMsgLine2 == null) {
        break missingId;
      }

      id = R.id.checkout_address_alt_msg_line_3;
      ObvibexTextInputLayout checkoutAddressAltMsgLine3 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressAltMsgLine3 == null) {
        break missingId;
      }

      id = R.id.checkout_address_alt_msg_line_4;
      ObvibexTextInputLayout checkoutAddressAltMsgLine4 = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressAltMsgLine4 == null) {
        break missingId;
      }

      id = R.id.checkout_address_email_opt;
      ObvibexTextInputLayout checkoutAddressEmailOpt = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressEmailOpt == null) {
        break missingId;
      }

      id = R.id.checkout_address_phone_number;
      ObvibexTextInputLayout checkoutAddressPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressPhoneNumber == null) {
        break missingId;
      }

      return new SectionAddressAlternativeBinding((LinearLayout) rootView,
          checkoutAddressAltMsgLine1, checkoutAddressAltMsgLine2, checkoutAddressAltMsgLine3,
          checkoutAddressAltMsgLine4, checkoutAddressEmailOpt, checkoutAddressPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
