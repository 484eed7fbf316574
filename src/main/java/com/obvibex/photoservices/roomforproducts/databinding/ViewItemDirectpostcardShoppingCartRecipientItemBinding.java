/*
 * Binds the recipient row layout, a LinearLayout holding a name text view and a price text view,
 * to typed fields. inflate creates the row and hands its root to bind, which finds both text views
 * by id under that root and fails with the missing view's resource name if either is absent. The
 * instance keeps the root and both views for the life of that row.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservices.roomforproducts.R;

public final class ViewItemDirectpostcardShoppingCartRecipientItemBinding implements ViewBinding {
  /**
   * getRoot returns this, and bind casts the root to LinearLayout, so the row layout must start
   * with one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView directpostcardShoppinngCartRecipientName;

  @NonNull
  public final TextView directpostcardShoppinngCartRecipientPrice;

  private ViewItemDirectpostcardShoppingCartRecipientItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView directpostcardShoppinngCartRecipientName,
      @NonNull TextView directpostcardShoppinngCartRecipientPrice) {
    this.rootView = rootView;
    this.directpostcardShoppinngCartRecipientName = directpostcardShoppinngCartRecipientName;
    this.directpostcardShoppinngCartRecipientPrice = directpostcardShoppinngCartRecipientPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemDirectpostcardShoppingCartRecipientItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the row gets no parent layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemDirectpostcardShoppingCartRecipientItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the view is added to parent at most once, in the next step, and
    // only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.view_item_directpostcard_shopping_cart_recipient_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemDirectpostcardShoppingCartRecipientItemBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below with its id.
    int id;
    // The name is looked up before the price, so if both are missing the error names the name
    // view's id.
    missingId: {
      id = R.id.directpostcard_shoppinng_cart_recipient_name;
      TextView directpostcardShoppinngCartRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (directpostcardShoppinngCartRecipientName == null) {
        break missingId;
      }

      id = R.id.directpostcard_shoppinng_cart_recipient_price;
      TextView directpostcardShoppinngCartRecipientPrice = ViewBindings.findChildViewById(rootView, id);
      if (directpostcardShoppinngCartRecipientPrice == null) {
        break missingId;
      }

      return new ViewItemDirectpostcardShoppingCartRecipientItemBinding((LinearLayout) rootView,
          directpostcardShoppinngCartRecipientName, directpostcardShoppinngCartRecipientPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
