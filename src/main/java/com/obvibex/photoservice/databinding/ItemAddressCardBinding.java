/*
 * Binds the item_address_card layout: a CardView root with four required children, namely two text
 * views, a LinearLayout and a RadioButton. inflate builds the view tree and passes it to bind.
 * bind resolves each child by id in a fixed order and builds the binding only if all four exist.
 * The first missing one ends the lookup with a NullPointerException that names its id.
 */
package com.obvibex.photoservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.R;

public final class ItemAddressCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView labelYourAddress;

  @NonNull
  public final LinearLayout linLayoutCard;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView textviewAddress;

  /**
   * Private and reached only from bind, so every field is set to a view found in that call and
   * never changes afterwards.
   */
  private ItemAddressCardBinding(@NonNull CardView rootView, @NonNull TextView labelYourAddress,
      @NonNull LinearLayout linLayoutCard, @NonNull RadioButton radioButton,
      @NonNull TextView textviewAddress) {
    this.rootView = rootView;
    this.labelYourAddress = labelYourAddress;
    this.linLayoutCard = linLayoutCard;
    this.radioButton = radioButton;
    this.textviewAddress = textviewAddress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the CardView root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, because attachToParent reaches the inflater as
    // false. With attachToParent true, the parent must not be null for the addView below.
    View root = inflater.inflate(R.layout.item_address_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressCardBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below, reporting its id.
    int id;
    // Lookups follow the order label, card layout, radio button, address text. If the radio button
    // and the address text were both missing, the message would name radio_button.
    missingId: {
      id = R.id.label_your_address;
      TextView labelYourAddress = ViewBindings.findChildViewById(rootView, id);
      if (labelYourAddress == null) {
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

      id = R.id.textview_address;
      TextView textviewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textviewAddress == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type throws ClassCastException at this cast.
      return new ItemAddressCardBinding((CardView) rootView, labelYourAddress, linLayoutCard,
          radioButton, textviewAddress);
    }
    // Converts the last id tried into "package:id/name" form, for example
    // "<package>:id/textview_address".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
