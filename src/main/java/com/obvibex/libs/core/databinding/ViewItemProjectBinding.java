/*
 * Wraps one inflated project list item whose root is a CardView and exposes its named views as
 * final fields. The two inflate overloads inflate the layout, attach it if asked, and pass it to
 * bind, which can also be called directly on an existing view. bind fetches each child by ID in a
 * fixed order and builds the binding only when all are present. Otherwise it throws, naming the
 * first ID that could not be found.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.libs.core.R;

public final class ViewItemProjectBinding implements ViewBinding {
  /**
   * bind casts the root to CardView, so the layout's top element must be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout projectDigitalPhotosFormats;

  /**
   * This refers to the root CardView itself, not to a child, so it always matches getRoot().
   */
  @NonNull
  public final CardView projectItemCard;

  @NonNull
  public final TextView projectItemFormat;

  @NonNull
  public final RelativeLayout projectItemInShoppingCart;

  @NonNull
  public final LinearLayout projectItemLayout;

  @NonNull
  public final TextView projectItemOrderTime;

  @NonNull
  public final TextView projectItemSubtype;

  @NonNull
  public final TextView projectItemTitle;

  @NonNull
  public final ImageView shoppingCartImageView;

  private ViewItemProjectBinding(@NonNull CardView rootView,
      @NonNull LinearLayout projectDigitalPhotosFormats, @NonNull CardView projectItemCard,
      @NonNull TextView projectItemFormat, @NonNull RelativeLayout projectItemInShoppingCart,
      @NonNull LinearLayout projectItemLayout, @NonNull TextView projectItemOrderTime,
      @NonNull TextView projectItemSubtype, @NonNull TextView projectItemTitle,
      @NonNull ImageView shoppingCartImageView) {
    this.rootView = rootView;
    this.projectDigitalPhotosFormats = projectDigitalPhotosFormats;
    this.projectItemCard = projectItemCard;
    this.projectItemFormat = projectItemFormat;
    this.projectItemInShoppingCart = projectItemInShoppingCart;
    this.projectItemLayout = projectItemLayout;
    this.projectItemOrderTime = projectItemOrderTime;
    this.projectItemSubtype = projectItemSubtype;
    this.projectItemTitle = projectItemTitle;
    this.shoppingCartImageView = shoppingCartImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form creates a root that has neither a parent nor parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can generate matching layout params; attaching is
    // done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemProjectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Each failed lookup breaks out of this block and skips the return, leaving id at the failing
    // ID. For example, if project_item_layout is missing, the lookups for the order time, subtype,
    // title and cart image never run.
    missingId: {
      id = R.id.project_digital_photos_formats;
      LinearLayout projectDigitalPhotosFormats = ViewBindings.findChildViewById(rootView, id);
      if (projectDigitalPhotosFormats == null) {
        break missingId;
      }

      // The root is cast and reused here without touching id, so this step cannot be the one
      // reported as missing.
      CardView projectItemCard = (CardView) rootView;

      id = R.id.project_item_format;
      TextView projectItemFormat = ViewBindings.findChildViewById(rootView, id);
      if (projectItemFormat == null) {
        break missingId;
      }

      id = R.id.project_item_in_shopping_cart;
      RelativeLayout projectItemInShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (projectItemInShoppingCart == null) {
        break missingId;
      }

      id = R.id.project_item_layout;
      LinearLayout projectItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (projectItemLayout == null) {
        break missingId;
      }

      id = R.id.project_item_order_time;
      TextView projectItemOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (projectItemOrderTime == null) {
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

      id = R.id.shopping_cart_image_view;
      ImageView shoppingCartImageView = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartImageView == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned a view.
      return new ViewItemProjectBinding((CardView) rootView, projectDigitalPhotosFormats,
          projectItemCard, projectItemFormat, projectItemInShoppingCart, projectItemLayout,
          projectItemOrderTime, projectItemSubtype, projectItemTitle, shoppingCartImageView);
    }
    // The int ID is converted to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
