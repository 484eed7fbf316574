/*
 * Binds the fragment_product_configurator layout, whose LinearLayout root holds a toolbar, a
 * footer, several images and text views, and a ProductOrientationRadioButton. inflate builds the
 * tree and hands it to bind. bind checks nine children by id in a fixed order and creates the
 * binding only when all are present. If one is missing, it throws a NullPointerException naming
 * the first id not found. The footer is handled differently from the rest: it is looked up as a
 * plain View and wrapped in its own ViewPriceFooterBinding, so callers reach its contents through
 * that nested binding rather than through a view field here.
 */
package com.obvibex.photoservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvibex.photoservice.R;
import com.obvibex.photoservice.configurator.ProductOrientationRadioButton;
import com.obvibex.photoservices.roomforproducts.databinding.ViewPriceFooterBinding;

public final class FragmentProductConfiguratorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the footer child, not the footer view itself.
   */
  @NonNull
  public final ViewPriceFooterBinding footer;

  @NonNull
  public final ImageView productConfiguratorBackgroundImage;

  @NonNull
  public final TextView productConfiguratorDiscountBadge;

  @NonNull
  public final ImageView productConfiguratorForegroundImage;

  @NonNull
  public final TextView productConfiguratorFormat;

  @NonNull
  public final ImageView productConfiguratorLeft;

  @NonNull
  public final ProductOrientationRadioButton productConfiguratorOrientationSelector;

  @NonNull
  public final ImageView productConfiguratorRight;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances exist only after bind has found all nine children and built the footer
   * binding.
   */
  private FragmentProductConfiguratorBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPriceFooterBinding footer,
      @NonNull ImageView productConfiguratorBackgroundImage,
      @NonNull TextView productConfiguratorDiscountBadge,
      @NonNull ImageView productConfiguratorForegroundImage, @NonNull TextView productConfiguratorFormat,
      @NonNull ImageView productConfiguratorLeft,
      @NonNull ProductOrientationRadioButton productConfiguratorOrientationSelector,
      @NonNull ImageView productConfiguratorRight, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.footer = footer;
    this.productConfiguratorBackgroundImage = productConfiguratorBackgroundImage;
    this.productConfiguratorDiscountBadge = productConfiguratorDiscountBadge;
    this.productConfiguratorForegroundImage = productConfiguratorForegroundImage;
    this.productConfiguratorFormat = productConfiguratorFormat;
    this.productConfiguratorLeft = productConfiguratorLeft;
    this.productConfiguratorOrientationSelector = productConfiguratorOrientationSelector;
    this.productConfiguratorRight = productConfiguratorRight;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductConfiguratorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params for the root LinearLayout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductConfiguratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, and the parent serves only for
    // layout params. Attaching is done by addView below, which needs a non-null parent when the
    // flag is true.
    View root = inflater.inflate(R.layout.fragment_product_configurator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductConfiguratorBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below, reporting its id.
    int id;
    // The checks run top to bottom, with id updated first each time. If both the discount badge
    // and the toolbar were missing, the error would name product_configurator_discount_badge.
    missingId: {
      id = R.id.footer;
      // Kept as a plain View because it goes to ViewPriceFooterBinding.bind instead of being
      // stored directly.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Runs before the remaining children are checked. If a later lookup breaks out, this footer
      // binding is simply dropped with the other locals.
      ViewPriceFooterBinding binding_footer = ViewPriceFooterBinding.bind(footer);

      id = R.id.product_configurator_background_image;
      ImageView productConfiguratorBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (productConfiguratorBackgroundImage == null) {
        break missingId;
      }

      id = R.id.product_configurator_discount_badge;
      TextView productConfiguratorDiscountBadge = ViewBindings.findChildViewById(rootView, id);
      if (productConfiguratorDiscountBadge == null) {
        break missingId;
      }

      id = R.id.product_configurator_foreground_image;
      ImageView productConfiguratorForegroundImage = ViewBindings.findChildViewById(rootView, id);
      if (productConfiguratorForegroundImage == null) {
        break missingId;
      }

      id = R.id.product_configurator_format;
      TextView productConfiguratorFormat = ViewBindings.findChildViewById(rootView, id);
      if (productConfiguratorFormat == null) {
        break missingId;
      }

      id = R.id.product_configurator_left;
      ImageView productConfiguratorLeft = ViewBindings.findChildViewById(rootView, id);
      if (productConfiguratorLeft == null) {
        break missingId;
      }

      id = R.id.product_configurator_orientation_selector;
      // The target type comes from this assignment. A view with this id that is not a
      // ProductOrientationRadioButton therefore fails with ClassCastException rather than the
      // missing-view error.
      ProductOrientationRadioButton productConfiguratorOrientationSelector = ViewBindings.findChildViewById(rootView, id);
      if (productConfiguratorOrientationSelector == null) {
        break missingId;
      }

      id = R.id.product_configurator_right;
      ImageView productConfiguratorRight = ViewBindings.findChildViewById(rootView, id);
      if (productConfiguratorRight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException. The footer
      // argument is the nested binding built earlier, not the raw view.
      return new FragmentProductConfiguratorBinding((LinearLayout) rootView, binding_footer,
          productConfiguratorBackgroundImage, productConfiguratorDiscountBadge,
          productConfiguratorForegroundImage, productConfiguratorFormat, productConfiguratorLeft,
          productConfiguratorOrientationSelector, productConfiguratorRight, toolbar);
    }
    // Turns the last id tried into its "package:id/name" form for the message, for example
    // "<package>:id/toolbar" when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
