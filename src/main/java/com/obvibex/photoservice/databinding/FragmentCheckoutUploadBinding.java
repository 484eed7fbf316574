/*
 * Holds typed references to every view the checkout upload layout needs, so callers reach them as
 * fields instead of repeated id lookups. A caller gets an instance from one of the inflate
 * methods, which inflate the layout and pass its root to bind, or calls bind directly on a tree
 * that is already inflated. bind resolves each id in a fixed order, wraps included sub-layouts in
 * their own binding objects, and then either builds the instance with all references filled or
 * throws on the first id it cannot find. After construction the fields never change, so the
 * instance stays tied to the one view tree it was bound to.
 */
package com.obvibex.photoservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obvibex.photoservice.R;
import com.obvibex.photoservice.commonresources.databinding.BorderlessTextButtonBinding;

public final class FragmentCheckoutUploadBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the passed view to CoordinatorLayout, so a layout with any
   * other root type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Included card sub-layouts are held as their own binding objects, not as plain views. The
   * billing, delivery and payment summaries share this one binding type, and each wraps a separate
   * view found under its own id.
   */
  @NonNull
  public final SummaryCardBinding billingAddressSummary;

  /**
   * Fields of type BorderlessTextButtonBinding are also bindings of an included layout, not button
   * views. The underlying view is reached through that binding's getRoot().
   */
  @NonNull
  public final BorderlessTextButtonBinding cancelUploadButton;

  @NonNull
  public final Button checkoutBackToStartScreenButton;

  @NonNull
  public final Button checkoutUploadSendAgainButton;

  @NonNull
  public final LinearLayout confirmationContactLayout;

  @NonNull
  public final SummaryCardBinding deliveryAddressSummary;

  @NonNull
  public final ImageView doneCheck;

  @NonNull
  public final BorderlessTextButtonBinding emailButton;

  @NonNull
  public final TextView orderConfirmationContactText;

  @NonNull
  public final TextView orderConfirmationOrderTime;

  @NonNull
  public final ProgressBar orderProgressBar;

  @NonNull
  public final SummaryCardBinding paymentMethodSummary;

  @NonNull
  public final ProductSummaryCardBinding productSummary;

  @NonNull
  public final RecyclerView projectProgressBars;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView subtitleEmail;

  @NonNull
  public final BorderlessTextButtonBinding telephoneButton;

  @NonNull
  public final LinearLayout telephoneLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which passes an argument here only after every
   * lookup has returned a view. The constructor just stores the references.
   */
  private FragmentCheckoutUploadBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SummaryCardBinding billingAddressSummary,
      @NonNull BorderlessTextButtonBinding cancelUploadButton,
      @NonNull Button checkoutBackToStartScreenButton,
      @NonNull Button checkoutUploadSendAgainButton,
      @NonNull LinearLayout confirmationContactLayout,
      @NonNull SummaryCardBinding deliveryAddressSummary, @NonNull ImageView doneCheck,
      @NonNull BorderlessTextButtonBinding emailButton,
      @NonNull TextView orderConfirmationContactText,
      @NonNull TextView orderConfirmationOrderTime, @NonNull ProgressBar orderProgressBar,
      @NonNull SummaryCardBinding paymentMethodSummary,
      @NonNull ProductSummaryCardBinding productSummary,
      @NonNull RecyclerView projectProgressBars, @NonNull NestedScrollView scrollView,
      @NonNull TextView subtitle, @NonNull TextView subtitleEmail,
      @NonNull BorderlessTextButtonBinding telephoneButton, @NonNull LinearLayout telephoneLayout,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.billingAddressSummary = billingAddressSummary;
    this.cancelUploadButton = cancelUploadButton;
    this.checkoutBackToStartScreenButton = checkoutBackToStartScreenButton;
    this.checkoutUploadSendAgainButton = checkoutUploadSendAgainButton;
    this.confirmationContactLayout = confirmationContactLayout;
    this.deliveryAddressSummary = deliveryAddressSummary;
    this.doneCheck = doneCheck;
    this.emailButton = emailButton;
    this.orderConfirmationContactText = orderConfirmationContactText;
    this.orderConfirmationOrderTime = orderConfirmationOrderTime;
    this.orderProgressBar = orderProgressBar;
    this.paymentMethodSummary = paymentMethodSummary;
    this.productSummary = productSummary;
    this.projectProgressBars = projectProgressBars;
    this.scrollView = scrollView;
    this.subtitle = subtitle;
    this.subtitleEmail = subtitleEmail;
    this.telephoneButton = telephoneButton;
    this.telephoneLayout = telephoneLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same view that was passed to bind, typed as CoordinatorLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the inflater has no parent from which to
   * build layout params for the root.
   */
  @NonNull
  public static FragmentCheckoutUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it only to build the root's layout params, and
   * attaching is done separately below. parent must be non-null whenever attachToParent is true,
   * because addView is then called on it.
   */
  @NonNull
  public static FragmentCheckoutUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself. Attaching
    // through the inflater would return parent instead, and bind would then look up ids on the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_checkout_upload, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so if bind throws, the view stays added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated. It fails with a NullPointerException naming the
   * first missing id, or with a ClassCastException if the root is not a CoordinatorLayout.
   */
  @NonNull
  public static FragmentCheckoutUploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump straight to the shared error path below,
    // with id still holding the value that failed. Only a full run reaches the return inside the
    // block.
    missingId: {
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
      // Nested bindings are created right after their view is found. If a later id is missing,
      // bind aborts after some of these objects were built, and they go out of scope unused.
      SummaryCardBinding binding_billingAddressSummary = SummaryCardBinding.bind(billingAddressSummary);

      id = R.id.cancel_upload_button;
      View cancelUploadButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelUploadButton == null) {
        break missingId;
      }
      BorderlessTextButtonBinding binding_cancelUploadButton = BorderlessTextButtonBinding.bind(cancelUploadButton);

      id = R.id.checkout_back_to_start_screen_button;
      Button checkoutBackToStartScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBackToStartScreenButton == null) {
        break missingId;
      }

      id = R.id.checkout_upload_send_again_button;
      Button checkoutUploadSendAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutUploadSendAgainButton == null) {
        break missingId;
      }

      id = R.id.confirmation_contact_layout;
      LinearLayout confirmationContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmationContactLayout == null) {
        break missingId;
      }

      id = R.id.delivery_address_summary;
      View deliveryAddressSummary = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressSummary == null) {
        break missingId;
      }
      SummaryCardBinding binding_deliveryAddressSummary = SummaryCardBinding.bind(deliveryAddressSummary);

      id = R.id.done_check;
      ImageView doneCheck = ViewBindings.findChildViewById(rootView, id);
      if (doneCheck == null) {
        break missingId;
      }

      id = R.id.email_button;
      View emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }
      BorderlessTextButtonBinding binding_emailButton = BorderlessTextButtonBinding.bind(emailButton);

      id = R.id.order_confirmation_contact_text;
      TextView orderConfirmationContactText = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmationContactText == null) {
        break missingId;
      }

      id = R.id.order_confirmation_order_time;
      TextView orderConfirmationOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmationOrderTime == null) {
        break missingId;
      }

      id = R.id.order_progress_bar;
      ProgressBar orderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (orderProgressBar == null) {
        break missingId;
      }

      id = R.id.payment_method_summary;
      View paymentMethodSummary = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodSummary == null) {
        break missingId;
      }
      SummaryCardBinding binding_paymentMethodSummary = SummaryCardBinding.bind(paymentMethodSummary);

      id = R.id.product_summary;
      View productSummary = ViewBindings.findChildViewById(rootView, id);
      if (productSummary == null) {
        break missingId;
      }
      ProductSummaryCardBinding binding_productSummary = ProductSummaryCardBinding.bind(productSummary);

      id = R.id.project_progress_bars;
      RecyclerView projectProgressBars = ViewBindings.findChildViewById(rootView, id);
      if (projectProgressBars == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitle_email;
      TextView subtitleEmail = ViewBindings.findChildViewById(rootView, id);
      if (subtitleEmail == null) {
        break missingId;
      }

      id = R.id.telephone_button;
      View telephoneButton = ViewBindings.findChildViewById(rootView, id);
      if (telephoneButton == null) {
        break missingId;
      }
      BorderlessTextButtonBinding binding_telephoneButton = BorderlessTextButtonBinding.bind(telephoneButton);

      id = R.id.telephone_layout;
      LinearLayout telephoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (telephoneLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only if all 22 lookups succeeded. The cast happens only here, so a wrong root type
      // is reported only when every id is present.
      return new FragmentCheckoutUploadBinding((CoordinatorLayout) rootView, appBarLayout,
          binding_billingAddressSummary, binding_cancelUploadButton,
          checkoutBackToStartScreenButton, checkoutUploadSendAgainButton, confirmationContactLayout,
          binding_deliveryAddressSummary, doneCheck, binding_emailButton,
          orderConfirmationContactText, orderConfirmationOrderTime, orderProgressBar,
          binding_paymentMethodSummary, binding_productSummary, projectProgressBars, scrollView,
          subtitle, subtitleEmail, binding_telephoneButton, telephoneLayout, title, toolbar);
    }
    // Each step assigns id before searching, so id still holds the lookup that failed.
    // getResourceName turns it into package:type/entry form, so a missing toolbar, for example, is
    // reported with the entry name toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a non-null binding or an
    // exception, so the @NonNull on bind holds on every path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
