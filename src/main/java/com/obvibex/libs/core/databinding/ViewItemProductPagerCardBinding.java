/*
 * Wraps one inflated product pager card layout and exposes its root and named views as final
 * fields. A caller either goes through one of the two inflate overloads, which both end in bind,
 * or hands an already inflated view straight to bind. bind resolves the child views by ID in a
 * fixed order and runs the private constructor only when all of them are found. If one is missing,
 * it throws an exception that names the first missing ID. Once built, the binding holds no mutable
 * state, so its references stay valid for as long as the object lives.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

public final class ViewItemProductPagerCardBinding implements ViewBinding {
  /**
   * bind casts the root view to FrameLayout, so a layout whose top element is another type fails
   * there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomFrame;

  @NonNull
  public final CardView productCard;

  /**
   * This is the same object as rootView: bind fills it from the cast root rather than by an ID
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final FrameLayout productCardFrameLayout;

  @NonNull
  public final LinearLayout productCardLinearLayout;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final TextView productDiscountBanner;

  @NonNull
  public final ImageView productItemImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final LinearLayout productPriceFrame;

  @NonNull
  public final TextView productPriceNormal;

  @NonNull
  public final TextView productPriceSpecial;

  @NonNull
  public final TextView productWeblinkAction;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * view it passes in.
   */
  private ViewItemProductPagerCardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomFrame, @NonNull CardView productCard,
      @NonNull FrameLayout productCardFrameLayout, @NonNull LinearLayout productCardLinearLayout,
      @NonNull TextView productDescription, @NonNull TextView productDiscountBanner,
      @NonNull ImageView productItemImage, @NonNull TextView productName,
      @NonNull TextView productPrice, @NonNull LinearLayout productPriceFrame,
      @NonNull TextView productPriceNormal, @NonNull TextView productPriceSpecial,
      @NonNull TextView productWeblinkAction) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.productCard = productCard;
    this.productCardFrameLayout = productCardFrameLayout;
    this.productCardLinearLayout = productCardLinearLayout;
    this.productDescription = productDescription;
    this.productDiscountBanner = productDiscountBanner;
    this.productItemImage = productItemImage;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productPriceFrame = productPriceFrame;
    this.productPriceNormal = productPriceNormal;
    this.productPriceSpecial = productPriceSpecial;
    this.productWeblinkAction = productWeblinkAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemProductPagerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemProductPagerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from that
    // parent while leaving attachment to the next step. A true attachToParent therefore requires a
    // non-null parent, or addView is called on null.
    View root = inflater.inflate(R.layout.view_item_product_pager_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemProductPagerCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, so control reaches
    // the throw with id still holding the ID that failed. For example, if product_card is absent,
    // id is R.id.product_card and none of the IDs after it are checked.
    missingId: {
      id = R.id.bottom_frame;
      LinearLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.product_card;
      CardView productCard = ViewBindings.findChildViewById(rootView, id);
      if (productCard == null) {
        break missingId;
      }

      // No lookup happens here and id is not reassigned, because the root itself fills this field.
      FrameLayout productCardFrameLayout = (FrameLayout) rootView;

      id = R.id.product_card_linear_layout;
      LinearLayout productCardLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (productCardLinearLayout == null) {
        break missingId;
      }

      id = R.id.product_description;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.product_discount_banner;
      TextView productDiscountBanner = ViewBindings.findChildViewById(rootView, id);
      if (productDiscountBanner == null) {
        break missingId;
      }

      id = R.id.product_item_image;
      ImageView productItemImage = ViewBindings.findChildViewById(rootView, id);
      if (productItemImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_price_frame;
      LinearLayout productPriceFrame = ViewBindings.findChildViewById(rootView, id);
      if (productPriceFrame == null) {
        break missingId;
      }

      id = R.id.product_price_normal;
      TextView productPriceNormal = ViewBindings.findChildViewById(rootView, id);
      if (productPriceNormal == null) {
        break missingId;
      }

      id = R.id.product_price_special;
      TextView productPriceSpecial = ViewBindings.findChildViewById(rootView, id);
      if (productPriceSpecial == null) {
        break missingId;
      }

      id = R.id.product_weblink_action;
      TextView productWeblinkAction = ViewBindings.findChildViewById(rootView, id);
      if (productWeblinkAction == null) {
        break missingId;
      }

      // Reached only after every lookup above has succeeded.
      return new ViewItemProductPagerCardBinding((FrameLayout) rootView, bottomFrame, productCard,
          productCardFrameLayout, productCardLinearLayout, productDescription, productDiscountBanner,
          productItemImage, productName, productPrice, productPriceFrame, productPriceNormal,
          productPriceSpecial, productWeblinkAction);
    }
    // getResourceName turns the int ID into its full resource name, so the message names the view
    // in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
