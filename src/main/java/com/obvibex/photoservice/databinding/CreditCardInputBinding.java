/*
 * Inflates or binds the credit card input block and hands out its three input layouts as fields.
 * Both inflate overloads delegate to bind, which checks the CVC, number and expiry ids in that
 * order and throws at the first that is missing, naming it.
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

/**
 * Binds credit_card_input: card number, expiry date and security code of the credit card card on
 * the payment screen.
 */
public final class CreditCardInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ObvibexTextInputLayout creditCardCvc;

  @NonNull
  public final ObvibexTextInputLayout creditCardNumber;

  @NonNull
  public final ObvibexTextInputLayout creditCardValidationDate;

  private CreditCardInputBinding(@NonNull LinearLayout rootView,
      @NonNull ObvibexTextInputLayout creditCardCvc, @NonNull ObvibexTextInputLayout creditCardNumber,
      @NonNull ObvibexTextInputLayout creditCardValidationDate) {
    this.rootView = rootView;
    this.creditCardCvc = creditCardCvc;
    this.creditCardNumber = creditCardNumber;
    this.creditCardValidationDate = creditCardValidationDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.credit_card_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardInputBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before every lookup, the break carries the id that failed; if both
    // number and expiry are missing, only the number is reported.
    missingId: {
      id = R.id.credit_card_cvc;
      ObvibexTextInputLayout creditCardCvc = ViewBindings.findChildViewById(rootView, id);
      if (creditCardCvc == null) {
        break missingId;
      }

      id = R.id.credit_card_number;
      ObvibexTextInputLayout creditCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (creditCardNumber == null) {
        break missingId;
      }

      id = R.id.credit_card_validation_date;
      ObvibexTextInputLayout creditCardValidationDate = ViewBindings.findChildViewById(rootView, id);
      if (creditCardValidationDate == null) {
        break missingId;
      }

      // The root view has to be a LinearLayout, or the cast throws ClassCastException.
      return new CreditCardInputBinding((LinearLayout) rootView, creditCardCvc, creditCardNumber,
          creditCardValidationDate);
    }
    // getResourceName returns the full package:type/entry form, e.g. one ending in
    // id/credit_card_cvc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
