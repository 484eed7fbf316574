/*
 * Wraps the views of the payment_method_card layout, under a CardView root, in final typed fields.
 * One of these fields is itself a binding: the credit_card_input view is wrapped by
 * CreditCardInputBinding, so its inner views are reached through creditCardInput. inflate creates
 * the layout and passes its root to bind. bind resolves the views in a fixed order and throws,
 * naming the first missing id.
 */
package com.obvibex.photoservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.R;

public final class PaymentMethodCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A nested binding, not a view; creditCardInput.getRoot() gives the credit_card_input view
   * itself.
   */
  @NonNull
  public final CreditCardInputBinding creditCardInput;

  @NonNull
  public final LinearLayout imagesLayout;

  @NonNull
  public final LinearLayout linLayoutCard;

  @NonNull
  public final RadioButton radioButton;

  private PaymentMethodCardBinding(@NonNull CardView rootView,
      @NonNull CreditCardInputBinding creditCardInput, @NonNull LinearLayout imagesLayout,
      @NonNull LinearLayout linLayoutCard, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.creditCardInput = creditCardInput;
    this.imagesLayout = imagesLayout;
    this.linLayoutCard = linLayoutCard;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params only. attachToParent true adds the root below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_method_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodCardBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.credit_card_input;
      // Looked up as a plain View, because only CreditCardInputBinding.bind needs it.
      View creditCardInput = ViewBindings.findChildViewById(rootView, id);
      if (creditCardInput == null) {
        break missingId;
      }
      // Bound as soon as it is found, before images_layout and the later views are looked up.
      // Anything this call throws is not caught and propagates out of bind.
      CreditCardInputBinding binding_creditCardInput = CreditCardInputBinding.bind(creditCardInput);

      id = R.id.images_layout;
      LinearLayout imagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.lin_layout_card;
      LinearLayout linLayoutCard = ViewBindings.findChildViewById(rootView, id);
      if (linLayoutCard == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView.
      return new PaymentMethodCardBinding((CardView) rootView, binding_creditCardInput, imagesLayout,
          linLayoutCard, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
