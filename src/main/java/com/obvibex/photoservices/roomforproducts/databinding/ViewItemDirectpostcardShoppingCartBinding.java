/*
 * Holds typed references to the views of the shopping cart item layout, whose root is a CardView,
 * so callers can reach them without looking each one up. Either inflate overload creates the
 * layout and passes its root to bind, and bind can also wrap a root that was inflated elsewhere.
 * bind looks up all seven child views by id and builds the object only when every one is present;
 * otherwise it throws, naming the first id it could not find. All fields are final and set once in
 * the private constructor, so an instance stays tied to the one view tree it was bound to.
 */
package com.obvibex.photoservices.roomforproducts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservices.roomforproducts.R;

public final class ViewItemDirectpostcardShoppingCartBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind casts the given root to CardView, so the layout's top
   * element must be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout directpostcardShoppinngCartRecipientsLayout;

  @NonNull
  public final TextView itemListPriceTextView;

  @NonNull
  public final TextView itemPriceTextView;

  @NonNull
  public final LinearLayout productInformationView;

  @NonNull
  public final TextView projectItemFormat;

  @NonNull
  public final TextView projectItemSubtype;

  @NonNull
  public final TextView projectItemTitle;

  private ViewItemDirectpostcardShoppingCartBinding(@NonNull CardView rootView,
      @NonNull LinearLayout directpostcardShoppinngCartRecipientsLayout,
      @NonNull TextView itemListPriceTextView, @NonNull TextView itemPriceTextView,
      @NonNull LinearLayout productInformationView, @NonNull TextView projectItemFormat,
      @NonNull TextView projectItemSubtype, @NonNull TextView projectItemTitle) {
    this.rootView = rootView;
    this.directpostcardShoppinngCartRecipientsLayout = directpostcardShoppinngCartRecipientsLayout;
    this.itemListPriceTextView = itemListPriceTextView;
    this.itemPriceTextView = itemPriceTextView;
    this.productInformationView = productInformationView;
    this.projectItemFormat = projectItemFormat;
    this.projectItemSubtype = projectItemSubtype;
    this.projectItemTitle = projectItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemDirectpostcardShoppingCartBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is created with no parent and no layout params
    // from one, and the caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemDirectpostcardShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply the root's layout
    // params, while adding the view stays under the attachToParent check that follows; when that
    // flag is true, parent receives the view before binding.
    View root = inflater.inflate(R.layout.view_item_directpostcard_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemDirectpostcardShoppingCartBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below with its id.
    int id;
    // Each lookup sets id before searching, so after a break id still holds the view that was not
    // found; for example, if item_price_text_view is absent, the first two lookups succeed and the
    // error names that third id.
    missingId: {
      id = R.id.directpostcard_shoppinng_cart_recipients_layout;
      LinearLayout directpostcardShoppinngCartRecipientsLayout = ViewBindings.findChildViewById(rootView, id);
      if (directpostcardShoppinngCartRecipientsLayout == null) {
        break missingId;
      }

      id = R.id.item_list_price_text_view;
      TextView itemListPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemListPriceTextView == null) {
        break missingId;
      }

      id = R.id.item_price_text_view;
      TextView itemPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTextView == null) {
        break missingId;
      }

      id = R.id.product_information_view;
      LinearLayout productInformationView = ViewBindings.findChildViewById(rootView, id);
      if (productInformationView == null) {
        break missingId;
      }

      id = R.id.project_item_format;
      TextView projectItemFormat = ViewBindings.findChildViewById(rootView, id);
      if (projectItemFormat == null) {
        break missingId;
      }

      id = R.id.project_item_subtype;
      TextView projectItemSubtype = ViewBindings.findChildViewById(rootView, id);
      if (projectItemSubtype == null) {
        break missingId;
      }

      id = R.id.project_item_title;
      TextView projectItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (projectItemTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the cast throws ClassCastException if
      // the root is not a CardView.
      return new ViewItemDirectpostcardShoppingCartBinding((CardView) rootView,
          directpostcardShoppinngCartRecipientsLayout, itemListPriceTextView, itemPriceTextView,
          productInformationView, projectItemFormat, projectItemSubtype, projectItemTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
