/*
 * Holds typed references to the views of the product info layout, so callers reach them without
 * repeated id lookups. Either inflate overload loads the layout and hands the root to bind. bind
 * looks up each required view under the root in a fixed order and wraps two included sub-layouts
 * in their own binding objects. bind either returns a binding with every field set or throws a
 * NullPointerException naming the first id it could not find, so callers never get a half-filled
 * binding. All fields are final and set once in the private constructor, which only bind calls.
 */
package com.obvibex.libs.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.view.custom.PagerIndicatorView;
import com.obvibex.photoservice.commonresources.databinding.DividerBinding;

/**
 * Instances exist only through bind, because the constructor is private; the root of this layout
 * is a FrameLayout.
 */
public final class FragmentProductInfoBinding implements ViewBinding {
  /**
   * The inflated top-level view; productInfoRoot refers to the same object, because bind takes
   * both from rootView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Nested binding built by ViewProductInfoFinishFiltersBinding.bind from the view found under the
   * finishFilters id, so the included layout's own views are reached through it.
   */
  @NonNull
  public final ViewProductInfoFinishFiltersBinding finishFilters;

  /**
   * Nested DividerBinding from the commonresources module, built from the view found under the
   * pricesDivider id.
   */
  @NonNull
  public final DividerBinding pricesDivider;

  @NonNull
  public final FrameLayout productImageFrame;

  @NonNull
  public final ViewPager productImagePager;

  @NonNull
  public final LinearLayout productInfoDescriptionBulletlist;

  @NonNull
  public final TextView productInfoDescriptionBulletlistTitle;

  @NonNull
  public final TextView productInfoDescriptionTextview;

  @NonNull
  public final LinearLayout productInfoFormatsLayout;

  @NonNull
  public final TextView productInfoPriceTitleTextview;

  @NonNull
  public final LinearLayout productInfoPricesContainer;

  @NonNull
  public final TextView productInfoPricesInfoTextview;

  @NonNull
  public final LinearLayout productInfoPricesLayout;

  /**
   * Same object as rootView, since bind casts the root instead of searching for it.
   */
  @NonNull
  public final FrameLayout productInfoRoot;

  @NonNull
  public final TextView productInfoTitleTextview;

  @NonNull
  public final TextView productItemSpecialOfferInfo;

  @NonNull
  public final TextView productItemSpecialOfferInfoBelow;

  @NonNull
  public final NestedScrollView productNewInfoScrollView;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final LinearLayout productPriceFrame;

  @NonNull
  public final TextView productPriceNormal;

  @NonNull
  public final TextView productPriceSpecial;

  @NonNull
  public final Toolbar productToolbar;

  @NonNull
  public final PagerIndicatorView productTypePagerIndicator;

  @NonNull
  public final Button startNewProjectButton;

  @NonNull
  public final Toolbar toolbarTransparent;

  /**
   * Stores the views exactly as bind found them and does no checks of its own, so every argument
   * must already be non-null; bind ensures this by calling it only after all lookups succeed.
   */
  private FragmentProductInfoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ViewProductInfoFinishFiltersBinding finishFilters,
      @NonNull DividerBinding pricesDivider, @NonNull FrameLayout productImageFrame,
      @NonNull ViewPager productImagePager, @NonNull LinearLayout productInfoDescriptionBulletlist,
      @NonNull TextView productInfoDescriptionBulletlistTitle,
      @NonNull TextView productInfoDescriptionTextview,
      @NonNull LinearLayout productInfoFormatsLayout,
      @NonNull TextView productInfoPriceTitleTextview,
      @NonNull LinearLayout productInfoPricesContainer,
      @NonNull TextView productInfoPricesInfoTextview,
      @NonNull LinearLayout productInfoPricesLayout, @NonNull FrameLayout productInfoRoot,
      @NonNull TextView productInfoTitleTextview, @NonNull TextView productItemSpecialOfferInfo,
      @NonNull TextView productItemSpecialOfferInfoBelow,
      @NonNull NestedScrollView productNewInfoScrollView, @NonNull TextView productPrice,
      @NonNull LinearLayout productPriceFrame, @NonNull TextView productPriceNormal,
      @NonNull TextView productPriceSpecial, @NonNull Toolbar productToolbar,
      @NonNull PagerIndicatorView productTypePagerIndicator, @NonNull Button startNewProjectButton,
      @NonNull Toolbar toolbarTransparent) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.finishFilters = finishFilters;
    this.pricesDivider = pricesDivider;
    this.productImageFrame = productImageFrame;
    this.productImagePager = productImagePager;
    this.productInfoDescriptionBulletlist = productInfoDescriptionBulletlist;
    this.productInfoDescriptionBulletlistTitle = productInfoDescriptionBulletlistTitle;
    this.productInfoDescriptionTextview = productInfoDescriptionTextview;
    this.productInfoFormatsLayout = productInfoFormatsLayout;
    this.productInfoPriceTitleTextview = productInfoPriceTitleTextview;
    this.productInfoPricesContainer = productInfoPricesContainer;
    this.productInfoPricesInfoTextview = productInfoPricesInfoTextview;
    this.productInfoPricesLayout = productInfoPricesLayout;
    this.productInfoRoot = productInfoRoot;
    this.productInfoTitleTextview = productInfoTitleTextview;
    this.productItemSpecialOfferInfo = productItemSpecialOfferInfo;
    this.productItemSpecialOfferInfoBelow = productItemSpecialOfferInfoBelow;
    this.productNewInfoScrollView = productNewInfoScrollView;
    this.productPrice = productPrice;
    this.productPriceFrame = productPriceFrame;
    this.productPriceNormal = productPriceNormal;
    this.productPriceSpecial = productPriceSpecial;
    this.productToolbar = productToolbar;
    this.productTypePagerIndicator = productTypePagerIndicator;
    this.startNewProjectButton = startNewProjectButton;
    this.toolbarTransparent = toolbarTransparent;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use FrameLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static FragmentProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it only supplies layout params;
   * the root is added to it afterwards when attachToParent is true. If attachToParent is true and
   * parent is null, parent.addView throws a NullPointerException. The fresh root is then resolved
   * through bind.
   */
  @NonNull
  public static FragmentProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view with ViewBindings.findChildViewById, which searches the root's
   * descendants but not the root itself. The first lookup that returns null breaks out of the
   * labelled block with id still holding that view's id, and the code after the block turns it
   * into an exception. Views found before the failure are dropped. This method also works on a
   * view tree inflated elsewhere, as long as that tree holds all these ids.
   */
  @NonNull
  public static FragmentProductInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step assigns id before its lookup, so at any break id names the missing view. For
    // example, if bottom_layout is found but finishFilters is not, id is R.id.finishFilters when
    // control leaves the block and no later id is looked up.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.finishFilters;
      View finishFilters = ViewBindings.findChildViewById(rootView, id);
      if (finishFilters == null) {
        break missingId;
      }
      // The include is bound at once, in lookup order, so it is resolved before any later id of
      // this layout is looked up.
      ViewProductInfoFinishFiltersBinding finishFiltersBinding = ViewProductInfoFinishFiltersBinding.bind(finishFilters);

      id = R.id.pricesDivider;
      View pricesDivider = ViewBindings.findChildViewById(rootView, id);
      if (pricesDivider == null) {
        break missingId;
      }
      DividerBinding pricesDividerBinding = DividerBinding.bind(pricesDivider);

      id = R.id.product_image_frame;
      FrameLayout productImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (productImageFrame == null) {
        break missingId;
      }

      id = R.id.product_image_pager;
      ViewPager productImagePager = ViewBindings.findChildViewById(rootView, id);
      if (productImagePager == null) {
        break missingId;
      }

      id = R.id.product_info_description_bulletlist;
      LinearLayout productInfoDescriptionBulletlist = ViewBindings.findChildViewById(rootView, id);
      if (productInfoDescriptionBulletlist == null) {
        break missingId;
      }

      id = R.id.product_info_description_bulletlist_title;
      TextView productInfoDescriptionBulletlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (productInfoDescriptionBulletlistTitle == null) {
        break missingId;
      }

      id = R.id.product_info_description_textview;
      TextView productInfoDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (productInfoDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.product_info_formats_layout;
      LinearLayout productInfoFormatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (productInfoFormatsLayout == null) {
        break missingId;
      }

      id = R.id.product_info_price_title_textview;
      TextView productInfoPriceTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (productInfoPriceTitleTextview == null) {
        break missingId;
      }

      id = R.id.product_info_prices_container;
      LinearLayout productInfoPricesContainer = ViewBindings.findChildViewById(rootView, id);
      if (productInfoPricesContainer == null) {
        break missingId;
      }

      id = R.id.product_info_prices_info_textview;
      TextView productInfoPricesInfoTextview = ViewBindings.findChildViewById(rootView, id);
      if (productInfoPricesInfoTextview == null) {
        break missingId;
      }

      id = R.id.product_info_prices_layout;
      LinearLayout productInfoPricesLayout = ViewBindings.findChildViewById(rootView, id);
      if (productInfoPricesLayout == null) {
        break missingId;
      }

      // The field productInfoRoot is the root itself, so it is cast rather than looked up, since
      // the child search would skip the root. If the root is not a FrameLayout, this cast throws
      // ClassCastException, but only after the thirteen lookups above have succeeded.
      FrameLayout productInfoRoot = (FrameLayout) rootView;

      id = R.id.product_info_title_textview;
      TextView productInfoTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (productInfoTitleTextview == null) {
        break missingId;
      }

      id = R.id.product_item_special_offer_info;
      TextView productItemSpecialOfferInfo = ViewBindings.findChildViewById(rootView, id);
      if (productItemSpecialOfferInfo == null) {
        break missingId;
      }

      id = R.id.product_item_special_offer_info_below;
      TextView productItemSpecialOfferInfoBelow = ViewBindings.findChildViewById(rootView, id);
      if (productItemSpecialOfferInfoBelow == null) {
        break missingId;
      }

      id = R.id.product_new_info_scroll_view;
      NestedScrollView productNewInfoScrollView = ViewBindings.findChildViewById(rootView, id);
      if (productNewInfoScrollView == null) {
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

      id = R.id.product_toolbar;
      Toolbar productToolbar = ViewBindings.findChildViewById(rootView, id);
      if (productToolbar == null) {
        break missingId;
      }

      id = R.id.product_type_pager_indicator;
      PagerIndicatorView productTypePagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (productTypePagerIndicator == null) {
        break missingId;
      }

      id = R.id.start_new_project_button;
      Button startNewProjectButton = ViewBindings.findChildViewById(rootView, id);
      if (startNewProjectButton == null) {
        break missingId;
      }

      id = R.id.toolbar_transparent;
      Toolbar toolbarTransparent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTransparent == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the root field,
      // giving the same object as productInfoRoot.
      return new FragmentProductInfoBinding((FrameLayout) rootView, bottomLayout,
          finishFiltersBinding, pricesDividerBinding, productImageFrame, productImagePager,
          productInfoDescriptionBulletlist, productInfoDescriptionBulletlistTitle,
          productInfoDescriptionTextview, productInfoFormatsLayout, productInfoPriceTitleTextview,
          productInfoPricesContainer, productInfoPricesInfoTextview, productInfoPricesLayout,
          productInfoRoot, productInfoTitleTextview, productItemSpecialOfferInfo,
          productItemSpecialOfferInfoBelow, productNewInfoScrollView, productPrice,
          productPriceFrame, productPriceNormal, productPriceSpecial, productToolbar,
          productTypePagerIndicator, startNewProjectButton, toolbarTransparent);
    }
    // getResourceName gives the full name of the missing id, in the form package:type/entry, so
    // the message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return: callers get either a
    // binding with every field set or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
