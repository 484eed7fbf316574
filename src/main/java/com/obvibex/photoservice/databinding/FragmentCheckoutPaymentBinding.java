/*
 * Wraps the inflated checkout payment layout in a holder with typed, final references to its app
 * bar, toolbar, scroll view, progress bar, continue button and four payment-method cards. Callers
 * either inflate the layout through one of the two inflate overloads or pass an existing view to
 * bind. Both paths end in bind, which resolves every child by id and throws if any is absent. The
 * private constructor is called only from bind after every lookup succeeds, so a returned instance
 * never holds a null view.
 */
package com.obvibex.photoservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obvibex.photoservice.R;

public final class FragmentCheckoutPaymentBinding implements ViewBinding {
  /**
   * The layout root, kept private and reached only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button checkoutPaymentContinue;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Each of the four card fields is a nested binding for an included card layout, so the views
   * inside a card are reached through that binding rather than as fields of this class.
   */
  @NonNull
  public final PaymentMethodCardBinding creditCardCard;

  @NonNull
  public final ProgressBar fetchingPaymentMethodsProgress;

  @NonNull
  public final PaymentMethodCardBinding invoiceCard;

  @NonNull
  public final NestedScrollView paymentScrollView;

  @NonNull
  public final PaymentMethodCardBinding paypalCard;

  @NonNull
  public final PaymentMethodCardBinding postfinanceCard;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCheckoutPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button checkoutPaymentContinue,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull PaymentMethodCardBinding creditCardCard,
      @NonNull ProgressBar fetchingPaymentMethodsProgress, @NonNull PaymentMethodCardBinding invoiceCard,
      @NonNull NestedScrollView paymentScrollView, @NonNull PaymentMethodCardBinding paypalCard,
      @NonNull PaymentMethodCardBinding postfinanceCard, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.checkoutPaymentContinue = checkoutPaymentContinue;
    this.coordinatorLayout = coordinatorLayout;
    this.creditCardCard = creditCardCard;
    this.fetchingPaymentMethodsProgress = fetchingPaymentMethodsProgress;
    this.invoiceCard = invoiceCard;
    this.paymentScrollView = paymentScrollView;
    this.paypalCard = paypalCard;
    this.postfinanceCard = postfinanceCard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself rather than parent.
    // Passing parent still lets the root's layout params be built for that container. Attaching,
    // if requested, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_checkout_payment, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its resource id in id before searching, and a null result breaks out of
    // this block. The id left behind is therefore the first missing one in this fixed order, and
    // the code after the block turns it into a readable name. Only that first missing view is
    // reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.checkout_payment_continue;
      Button checkoutPaymentContinue = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentContinue == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.credit_card_card;
      View creditCardCard = ViewBindings.findChildViewById(rootView, id);
      if (creditCardCard == null) {
        break missingId;
      }
      // The card is bound only after its root view has been found. Any exception thrown while
      // binding the card's inner views propagates straight out of bind, not through the
      // missing-view message below.
      PaymentMethodCardBinding binding_creditCardCard = PaymentMethodCardBinding.bind(creditCardCard);

      id = R.id.fetching_payment_methods_progress;
      ProgressBar fetchingPaymentMethodsProgress = ViewBindings.findChildViewById(rootView, id);
      if (fetchingPaymentMethodsProgress == null) {
        break missingId;
      }

      id = R.id.invoice_card;
      View invoiceCard = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCard == null) {
        break missingId;
      }
      PaymentMethodCardBinding binding_invoiceCard = PaymentMethodCardBinding.bind(invoiceCard);

      id = R.id.payment_scroll_view;
      NestedScrollView paymentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (paymentScrollView == null) {
        break missingId;
      }

      id = R.id.paypal_card;
      View paypalCard = ViewBindings.findChildViewById(rootView, id);
      if (paypalCard == null) {
        break missingId;
      }
      PaymentMethodCardBinding binding_paypalCard = PaymentMethodCardBinding.bind(paypalCard);

      id = R.id.postfinance_card;
      View postfinanceCard = ViewBindings.findChildViewById(rootView, id);
      if (postfinanceCard == null) {
        break missingId;
      }
      PaymentMethodCardBinding binding_postfinanceCard = PaymentMethodCardBinding.bind(postfinanceCard);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires the view passed to bind to be
      // a LinearLayout; any other root throws ClassCastException instead of the missing-view
      // error.
      return new FragmentCheckoutPaymentBinding((LinearLayout) rootView, appBarLayout,
          checkoutPaymentContinue, coordinatorLayout, binding_creditCardCard,
          fetchingPaymentMethodsProgress, binding_invoiceCard, paymentScrollView, binding_paypalCard,
          binding_postfinanceCard, toolbar);
    }
    // Example: if every view except the toolbar is found, id still holds R.id.toolbar.
    // getResourceName returns a name of the form package:id/toolbar, and that name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
