/*
 * Binds the view_item_shopping_cart layout to typed fields: a CardView root with five TextViews
 * and two LinearLayouts. Every inflate path ends in bind, which looks up the seven children in the
 * order of their fields. It builds the binding only when all seven are present and otherwise
 * throws a NullPointerException naming the first absent id. The fields are public and final, so
 * callers read and change the views directly but cannot replace them.
 */
package com.obvibex.photoservice.commonresources.databinding;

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

import com.obvibex.photoservice.commonresources.R;

public final class ViewItemShoppingCartBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView itemListPriceTextView;

  @NonNull
  public final TextView itemPriceTextView;

  @NonNull
  public final LinearLayout productInformationView;

  @NonNull
  public final LinearLayout projectDigitalPhotosFormats;

  @NonNull
  public final TextView projectItemFormat;

  @NonNull
  public final TextView projectItemSubtype;

  @NonNull
  public final TextView projectItemTitle;

  private ViewItemShoppingCartBinding(@NonNull CardView rootView,
      @NonNull TextView itemListPriceTextView, @NonNull TextView itemPriceTextView,
      @NonNull LinearLayout productInformationView,
      @NonNull LinearLayout projectDigitalPhotosFormats, @NonNull TextView projectItemFormat,
      @NonNull TextView projectItemSubtype, @NonNull TextView projectItemTitle) {
    this.rootView = rootView;
    this.itemListPriceTextView = itemListPriceTextView;
    this.itemPriceTextView = itemPriceTextView;
    this.productInformationView = productInformationView;
    this.projectDigitalPhotosFormats = projectDigitalPhotosFormats;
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
  public static ViewItemShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the card is inflated without container layout parameters
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card root itself, which bind requires; the
    // parent only shapes its layout parameters.
    View root = inflater.inflate(R.layout.view_item_shopping_cart, parent, false);
    // Attachment is done by hand, only on request and after inflation, so the same root is bound
    // either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemShoppingCartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      // This is the first lookup, so its id is the one reported whenever the list price view is
      // absent, whatever else is also missing.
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

      id = R.id.project_digital_photos_formats;
      LinearLayout projectDigitalPhotosFormats = ViewBindings.findChildViewById(rootView, id);
      if (projectDigitalPhotosFormats == null) {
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

      // The root must be a CardView for this cast; any other root type throws ClassCastException.
      return new ViewItemShoppingCartBinding((CardView) rootView, itemListPriceTextView,
          itemPriceTextView, productInformationView, projectDigitalPhotosFormats, projectItemFormat,
          projectItemSubtype, projectItemTitle);
    }
    // id holds the failed lookup; if both project_item_format and project_item_title are absent,
    // only R.id.project_item_format is named, because the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
