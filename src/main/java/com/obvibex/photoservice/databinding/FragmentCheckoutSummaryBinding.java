/*
 * Gives typed, final access to the views of the checkout summary layout. These are the address,
 * payment-method and product summary cards, the price grid and voucher rows, the terms and privacy
 * checkboxes with their labels, row containers and error texts, a newsletter checkbox, a voucher
 * button and the finish button. The inflate overloads build the layout and delegate to bind. bind
 * looks up thirty-five children by id in a fixed order and constructs the instance only when none
 * is absent. Five fields are nested bindings for included layouts, one from the commonresources
 * package, so the views inside them are reached through those objects.
 */
package com.obvibex.photoservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obvibex.photoservice.R;
import com.obvibex.photoservice.commonresources.databinding.BorderlessTextButtonBinding;

public final class FragmentCheckoutSummaryBinding implements ViewBinding {
  /**
   * The layout root, kept private and reached only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for an included button layout from the commonresources package. Its root is
   * found by id here, and its inner views are reached through this object.
   */
  @NonNull
  public final BorderlessTextButtonBinding addVoucherButton;

  /**
   * Typed as plain View, so only View-level members are available on this divider;
   * voucherGridDivider is held the same way.
   */
  @NonNull
  public final View alternativeDeliveryCostDivider;

  @NonNull
  public final TextView alternativeDeliveryCostTitle;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The three SummaryCardBinding fields share one card layout type. Each wraps a different
   * included copy, found under its own id, so changes to that card layout affect all three.
   */
  @NonNull
  public final SummaryCardBinding billingAddressSummary;

  /**
   * Each checkbox and its label are separate views. For the terms and privacy rows, the enclosing
   * LinearLayout is also held, so a whole row can be handled through one view.
   */
  @NonNull
  public final CheckBox checkoutAddressGtcCheckbox;

  @NonNull
  public final TextView checkoutAddressGtcCheckboxLabel;

  @NonNull
  public final CheckBox checkoutAddressNewsletter;

  @NonNull
  public final CheckBox checkoutAddressPrivacyCheckbox;

  @NonNull
  public final TextView checkoutAddressPrivacyCheckboxLabel;

  @NonNull
  public final Button checkoutSummaryFinishCheckout;

  @NonNull
  public final LinearLayout checkoutSummaryGtcCheckboxAndLabel;

  @NonNull
  public final LinearLayout checkoutSummaryPrivacyCheckboxAndLabel;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SummaryCardBinding deliveryAddressSummary;

  /**
   * The error texts for the terms and privacy checkboxes are standalone TextViews, separate from
   * the checkboxes they belong to.
   */
  @NonNull
  public final TextView gtcCheckboxError;

  @NonNull
  public final LinearLayout noInternetNotificationLayout;

  @NonNull
  public final SummaryCardBinding paymentMethodSummary;

  @NonNull
  public final GridLayout priceSummaryGrid;

  @NonNull
  public final LinearLayout priceSummaryGridAndCheckboxes;

  @NonNull
  public final TextView privacyCheckboxError;

  @NonNull
  public final TextView productPricesTextView;

  /**
   * Nested binding for the included product summary card. It is a different binding type from the
   * three summary cards above.
   */
  @NonNull
  public final ProductSummaryCardBinding productSummary;

  /**
   * Named progressBar but typed as LinearLayout, so it exposes only LinearLayout members. This
   * binding holds no direct reference to anything inside it.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final TextView requestPricesTextView;

  @NonNull
  public final LinearLayout shoppingCartLinearLayout;

  @NonNull
  public final NestedScrollView summaryScrollView;

  @NonNull
  public final TextView textViewAlternativeShippingCost;

  @NonNull
  public final TextView textViewOverallTotal;

  @NonNull
  public final TextView textViewShippingCost;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View voucherGridDivider;

  @NonNull
  public final TextView voucherGridReduction;

  @NonNull
  public final TextView voucherGridTitle;

  /**
   * A LinearLayout container; this binding holds a reference to the container only, not to any
   * rows inside it.
   */
  @NonNull
  public final LinearLayout voucherSummaries;

  /**
   * Only bind calls this private constructor, and only after checking every argument for null.
   * Several neighbouring parameters share a type (TextView, LinearLayout, SummaryCardBinding), so
   * swapping two in the call within bind would still compile but wire the wrong views to the
   * fields.
   */
  private FragmentCheckoutSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull BorderlessTextButtonBinding addVoucherButton,
      @NonNull View alternativeDeliveryCostDivider,
      @NonNull TextView alternativeDeliveryCostTitle, @NonNull AppBarLayout appBarLayout,
      @NonNull SummaryCardBinding billingAddressSummary,
      @NonNull CheckBox checkoutAddressGtcCheckbox,
      @NonNull TextView checkoutAddressGtcCheckboxLabel,
      @NonNull CheckBox checkoutAddressNewsletter,
      @NonNull CheckBox checkoutAddressPrivacyCheckbox,
      @NonNull TextView checkoutAddressPrivacyCheckboxLabel,
      @NonNull Button checkoutSummaryFinishCheckout,
      @NonNull LinearLayout checkoutSummaryGtcCheckboxAndLabel,
      @NonNull LinearLayout checkoutSummaryPrivacyCheckboxAndLabel,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull SummaryCardBinding deliveryAddressSummary,
      @NonNull TextView gtcCheckboxError, @NonNull LinearLayout noInternetNotificationLayout,
      @NonNull SummaryCardBinding paymentMethodSummary, @NonNull GridLayout priceSummaryGrid,
      @NonNull LinearLayout priceSummaryGridAndCheckboxes,
      @NonNull TextView privacyCheckboxError, @NonNull TextView productPricesTextView,
      @NonNull ProductSummaryCardBinding productSummary, @NonNull LinearLayout progressBar,
      @NonNull TextView requestPricesTextView,
      @NonNull LinearLayout shoppingCartLinearLayout, @NonNull NestedScrollView summaryScrollView,
      @NonNull TextView textViewAlternativeShippingCost, @NonNull TextView textViewOverallTotal,
      @NonNull TextView textViewShippingCost, @NonNull Toolbar toolbar, @NonNull View voucherGridDivider,
      @NonNull TextView voucherGridReduction, @NonNull TextView voucherGridTitle,
      @NonNull LinearLayout voucherSummaries) {
    this.rootView = rootView;
    this.addVoucherButton = addVoucherButton;
    this.alternativeDeliveryCostDivider = alternativeDeliveryCostDivider;
    this.alternativeDeliveryCostTitle = alternativeDeliveryCostTitle;
    this.appBarLayout = appBarLayout;
    this.billingAddressSummary = billingAddressSummary;
    this.checkoutAddressGtcCheckbox = checkoutAddressGtcCheckbox;
    this.checkoutAddressGtcCheckboxLabel = checkoutAddressGtcCheckboxLabel;
    this.checkoutAddressNewsletter = checkoutAddressNewsletter;
    this.checkoutAddressPrivacyCheckbox = checkoutAddressPrivacyCheckbox;
    this.checkoutAddressPrivacyCheckboxLabel = checkoutAddressPrivacyCheckboxLabel;
    this.checkoutSummaryFinishCheckout = checkoutSummaryFinishCheckout;
    this.checkoutSummaryGtcCheckboxAndLabel = checkoutSummaryGtcCheckboxAndLabel;
    this.checkoutSummaryPrivacyCheckboxAndLabel = checkoutSummaryPrivacyCheckboxAndLabel;
    this.coordinatorLayout = coordinatorLayout;
    this.deliveryAddressSummary = deliveryAddressSummary;
    this.gtcCheckboxError = gtcCheckboxError;
    this.noInternetNotificationLayout = noInternetNotificationLayout;
    this.paymentMethodSummary = paymentMethodSummary;
    this.priceSummaryGrid = priceSummaryGrid;
    this.priceSummaryGridAndCheckboxes = priceSummaryGridAndCheckboxes;
    this.privacyCheckboxError = privacyCheckboxError;
    this.productPricesTextView = productPricesTextView;
    this.productSummary = productSummary;
    this.progressBar = progressBar;
    this.requestPricesTextView = requestPricesTextView;
    this.shoppingCartLinearLayout = shoppingCartLinearLayout;
    this.summaryScrollView = summaryScrollView;
    this.textViewAlternativeShippingCost = textViewAlternativeShippingCost;
    this.textViewOverallTotal = textViewOverallTotal;
    this.textViewShippingCost = textViewShippingCost;
    this.toolbar = toolbar;
    this.voucherGridDivider = voucherGridDivider;
    this.voucherGridReduction = voucherGridReduction;
    this.voucherGridTitle = voucherGridTitle;
    this.voucherSummaries = voucherSummaries;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached;
    // the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent. Passing parent
    // still lets the root's layout params match that container.
    View root = inflater.inflate(R.layout.fragment_checkout_summary, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in alphabetical order of the field names. Before each search, id is set, and a
    // null result breaks out, so id ends up naming the first missing view. A layout lacking
    // several of these views reports only the first one, and fixing that may reveal the next.
    missingId: {
      id = R.id.add_voucher_button;
      // Kept as a plain View because this included root is only needed to create the nested
      // binding in the next step. The same pattern recurs for the four summary cards.
      View addVoucherButton = ViewBindings.findChildViewById(rootView, id);
      if (addVoucherButton == null) {
        break missingId;
      }
      // Any exception thrown while binding the included button's inner views propagates directly
      // out of bind, bypassing the missing-view message.
      BorderlessTextButtonBinding binding_addVoucherButton = BorderlessTextButtonBinding.bind(addVoucherButton);

      id = R.id.alternative_delivery_cost_divider;
      View alternativeDeliveryCostDivider = ViewBindings.findChildViewById(rootView, id);
      if (alternativeDeliveryCostDivider == null) {
        break missingId;
      }

      id = R.id.alternative_delivery_cost_title;
      // The typed assignment relies on the generic return of findChildViewById. If the layout
      // gives this id to a view of another class, the implicit cast throws ClassCastException
      // rather than reporting a missing view. This holds for every typed lookup in this method.
      TextView alternativeDeliveryCostTitle = ViewBindings.findChildViewById(rootView, id);
      if (alternativeDeliveryCostTitle == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.billing_address_summary;
      View billingAddressSummary = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressSummary == null) {
        break missingId;
      }
      // Created as soon as its root is found, before the remaining lookups. An exception here
      // stops bind even if a later view is missing.
      SummaryCardBinding binding_billingAddressSummary = SummaryCardBinding.bind(billingAddressSummary);

      id = R.id.checkout_address_gtc_checkbox;
      CheckBox checkoutAddressGtcCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressGtcCheckbox == null) {
        break missingId;
      }

      id = R.id.checkout_address_gtc_checkbox_label;
      TextView checkoutAddressGtcCheckboxLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressGtcCheckboxLabel == null) {
        break missingId;
      }

      id = R.id.checkout_address_newsletter;
      CheckBox checkoutAddressNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressNewsletter == null) {
        break missingId;
      }

      id = R.id.checkout_address_privacy_checkbox;
      CheckBox checkoutAddressPrivacyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressPrivacyCheckbox == null) {
        break missingId;
      }

      id = R.id.checkout_address_privacy_checkbox_label;
      TextView checkoutAddressPrivacyCheckboxLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressPrivacyCheckboxLabel == null) {
        break missingId;
      }

      id = R.id.checkout_summary_finish_checkout;
      Button checkoutSummaryFinishCheckout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSummaryFinishCheckout == null) {
        break missingId;
      }

      id = R.id.checkout_summary_gtc_checkbox_and_label;
      LinearLayout checkoutSummaryGtcCheckboxAndLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSummaryGtcCheckboxAndLabel == null) {
        break missingId;
      }

      id = R.id.checkout_summary_privacy_checkbox_and_label;
      LinearLayout checkoutSummaryPrivacyCheckboxAndLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSummaryPrivacyCheckboxAndLabel == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.delivery_address_summary;
      View deliveryAddressSummary = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressSummary == null) {
        break missingId;
      }
      SummaryCardBinding binding_deliveryAddressSummary = SummaryCardBinding.bind(deliveryAddressSummary);

      id = R.id.gtc_checkbox_error;
      TextView gtcCheckboxError = ViewBindings.findChildViewById(rootView, id);
      if (gtcCheckboxError == null) {
        break missingId;
      }

      id = R.id.no_internet_notification_layout;
      LinearLayout noInternetNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetNotificationLayout == null) {
        break missingId;
      }

      id = R.id.payment_method_summary;
      View paymentMethodSummary = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodSummary == null) {
        break missingId;
      }
      SummaryCardBinding binding_paymentMethodSummary = SummaryCardBinding.bind(paymentMethodSummary);

      id = R.id.price_summary_grid;
      GridLayout priceSummaryGrid = ViewBindings.findChildViewById(rootView, id);
      if (priceSummaryGrid == null) {
        break missingId;
      }

      id = R.id.price_summary_grid_and_checkboxes;
      LinearLayout priceSummaryGridAndCheckboxes = ViewBindings.findChildViewById(rootView, id);
      if (priceSummaryGridAndCheckboxes == null) {
        break missingId;
      }

      id = R.id.privacy_checkbox_error;
      TextView privacyCheckboxError = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckboxError == null) {
        break missingId;
      }

      id = R.id.product_prices_text_view;
      TextView productPricesTextView = ViewBindings.findChildViewById(rootView, id);
      if (productPricesTextView == null) {
        break missingId;
      }

      id = R.id.product_summary;
      View productSummary = ViewBindings.findChildViewById(rootView, id);
      if (productSummary == null) {
        break missingId;
      }
      ProductSummaryCardBinding binding_productSummary = ProductSummaryCardBinding.bind(productSummary);

      id = R.id.progress_bar;
      // The lookup is typed as LinearLayout to match the field, so a view of another class under
      // this id fails the cast.
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.request_prices_text_view;
      TextView requestPricesTextView = ViewBindings.findChildViewById(rootView, id);
      if (requestPricesTextView == null) {
        break missingId;
      }

      id = R.id.shoppingCartLinearLayout;
      LinearLayout shoppingCartLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartLinearLayout == null) {
        break missingId;
      }

      id = R.id.summary_scroll_view;
      NestedScrollView summaryScrollView = ViewBindings.findChildViewById(rootView, id);
      if (summaryScrollView == null) {
        break missingId;
      }

      id = R.id.textViewAlternativeShippingCost;
      TextView textViewAlternativeShippingCost = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlternativeShippingCost == null) {
        break missingId;
      }

      id = R.id.textViewOverallTotal;
      TextView textViewOverallTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewOverallTotal == null) {
        break missingId;
      }

      id = R.id.textViewShippingCost;
      TextView textViewShippingCost = ViewBindings.findChildViewById(rootView, id);
      if (textViewShippingCost == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.voucher_grid_divider;
      View voucherGridDivider = ViewBindings.findChildViewById(rootView, id);
      if (voucherGridDivider == null) {
        break missingId;
      }

      id = R.id.voucher_grid_reduction;
      TextView voucherGridReduction = ViewBindings.findChildViewById(rootView, id);
      if (voucherGridReduction == null) {
        break missingId;
      }

      id = R.id.voucher_grid_title;
      TextView voucherGridTitle = ViewBindings.findChildViewById(rootView, id);
      if (voucherGridTitle == null) {
        break missingId;
      }

      id = R.id.voucher_summaries;
      LinearLayout voucherSummaries = ViewBindings.findChildViewById(rootView, id);
      if (voucherSummaries == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups succeed. The cast requires the view passed to
      // bind to be a LinearLayout; any other root throws ClassCastException. The arguments follow
      // the constructor's parameter order exactly.
      return new FragmentCheckoutSummaryBinding((LinearLayout) rootView, binding_addVoucherButton,
          alternativeDeliveryCostDivider, alternativeDeliveryCostTitle, appBarLayout,
          binding_billingAddressSummary, checkoutAddressGtcCheckbox, checkoutAddressGtcCheckboxLabel,
          checkoutAddressNewsletter, checkoutAddressPrivacyCheckbox,
          checkoutAddressPrivacyCheckboxLabel, checkoutSummaryFinishCheckout,
          checkoutSummaryGtcCheckboxAndLabel, checkoutSummaryPrivacyCheckboxAndLabel,
          coordinatorLayout, binding_deliveryAddressSummary, gtcCheckboxError,
          noInternetNotificationLayout, binding_paymentMethodSummary, priceSummaryGrid,
          priceSummaryGridAndCheckboxes, privacyCheckboxError, productPricesTextView,
          binding_productSummary, progressBar, requestPricesTextView, shoppingCartLinearLayout,
          summaryScrollView, textViewAlternativeShippingCost, textViewOverallTotal,
          textViewShippingCost, toolbar, voucherGridDivider, voucherGridReduction, voucherGridTitle,
          voucherSummaries);
    }
    // Example: if every view except voucher_summaries is found, id still holds
    // R.id.voucher_summaries. getResourceName returns a name of the form
    // package:id/voucher_summaries, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
