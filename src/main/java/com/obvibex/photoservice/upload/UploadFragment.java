/*
 * Shows an order's upload, payment confirmation and final receipt in checkout, and maps errors
 * from the upload and payment step to on-screen states. onCreate gets the shared checkout and cart
 * view models plus a view model scoped to this fragment, then starts or resumes the upload.
 * onViewCreated subscribes to that view model's LiveData, so every screen change arrives through
 * onUploadStateChanged, publishError or the progress callbacks. The publish methods only show or
 * hide views and swap texts and click listeners inside one inflated layout; they never inflate
 * views themselves. The view fields are nulled in onDestroyView, while the view models and
 * injected helpers last as long as the fragment.
 */
package com.obvibex.photoservice.upload;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.util.Pair;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.datatrans.payment.BusinessException;
import ch.datatrans.payment.PaymentMethodType;

import com.google.android.material.appbar.AppBarLayout;
import com.obvibex.libs.core.controller.ObvibexApplication;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.photoservice.BackPressListener;
import com.obvibex.photoservice.R;
import com.obvibex.photoservice.api.models.checkout.OrderSummaryModel;
import com.obvibex.photoservice.api.models.checkout.ProductPriceModel;
import com.obvibex.photoservice.checkout.CheckoutActivity;
import com.obvibex.photoservice.checkout.CheckoutViewModel;
import com.obvibex.photoservice.checkout.util.SummaryCardHelper;
import com.obvibex.photoservice.controller.UtilsInterface;
import com.obvibex.photoservice.di.Injector;
import com.obvibex.photoservice.di.InjectorProvider;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.Country;
import com.obvibex.photoservice.model.ShoppingCartItem;
import com.obvibex.photoservice.providers.locale.LocaleProvider;
import com.obvibex.photoservice.shoppingcart.ShoppingCartViewModel;
import com.obvibex.photoservice.store.ObvibexStoreActivity;
import com.obvibex.photoservice.tracking.TrackScreen;
import com.obvibex.photoservice.tracking.caldalin.PurchaseEventModel;
import com.obvibex.photoservice.util.PriceFormatter;

import dagger.hilt.android.AndroidEntryPoint;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;
import javax.net.ssl.SSLException;

@AndroidEntryPoint
public class UploadFragment extends Hilt_UploadFragment implements BackPressListener {
    /**
     * Log tag used for messages and errors that this fragment writes to the app logger.
     */
    private static final String TAG = "UploadFragment";

    /**
     * Filled by Hilt field injection, which needs a non-private field; it is only passed on to the
     * product summary card.
     */
    @Inject public PriceFormatter priceFormatter;

    /**
     * Scoped to the activity, so it holds the addresses, payment and vouchers that earlier
     * checkout screens collected.
     */
    private CheckoutViewModel checkoutViewModel;
    private ShoppingCartViewModel shoppingCartViewModel;
    /**
     * Scoped to this fragment through its own factory; it runs the upload and publishes screen
     * state, progress and errors.
     */
    private UploadViewModel uploadViewModel;
    private AppLogger appLogger;
    private UtilsInterface utilsInterface;
    private LocaleProvider localeProvider;
    private UploadRecyclerViewAdapter uploadRecyclerViewAdapter;
    /**
     * The nullable view references are set in onCreateView and cleared in onDestroyView, so
     * callbacks that fire without a view must check them for null.
     */
    private @Nullable RecyclerView projectProgressBarsRecyclerView;
    private @Nullable ProgressBar orderProgressbar;
    private @Nullable View deliveryAddressSummary;
    private @Nullable View billingAddressSummary;
    private @Nullable View paymentMethodSummary;
    private @Nullable View productsSummary;
    private @Nullable ImageView doneImage;
    private @Nullable TextView emailConfirmationInfoText;
    private @Nullable TextView cancelUploadButton;
    private @Nullable Button sendAgainButton;
    private @Nullable Button backToStartScreenButton;
    /**
     * Kept so the dialog can be dismissed when the view is destroyed or once order confirmation
     * begins.
     */
    private @Nullable AlertDialog cancelUploadDialog;
    /**
     * Not nullable and not cleared in onDestroyView; error handlers also use it to reach string
     * resources.
     */
    private TextView title;
    private TextView subtitle;

    public static UploadFragment newInstance() {
        return new UploadFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both shared view models come from the activity's provider, so they return the same
        // instances that the other checkout screens use.
        checkoutViewModel = new ViewModelProvider(requireActivity()).get(CheckoutViewModel.class);
        shoppingCartViewModel = new ViewModelProvider(requireActivity()).get(ShoppingCartViewModel.class);
        UploadViewModelFactory uploadViewModelFactory = new UploadViewModelFactory(requireActivity().getApplication());
        uploadViewModel = new ViewModelProvider(this, uploadViewModelFactory).get(UploadViewModel.class);
        Injector injector = ((InjectorProvider)requireActivity().getApplication()).getInjector();
        appLogger = injector.getAppLogger();
        utilsInterface = injector.getUtilsInterface();
        localeProvider = injector.getLocaleProvider();
        // Runs before any view exists; results are buffered in LiveData until onViewCreated
        // attaches observers.
        startOrSyncUpload();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The toolbar elevation follows the scroll position of the scroll view in this layout.
        View view = inflater.inflate(R.layout.fragment_checkout_upload, container, false);
        AppBarLayout appBarLayout = view.findViewById(R.id.appBarLayout);
        ((CheckoutActivity)requireActivity()).animateToolbarElevation(
                view.findViewById(R.id.scrollView), appBarLayout);
        projectProgressBarsRecyclerView = view.findViewById(R.id.project_progress_bars);
        projectProgressBarsRecyclerView.setHasFixedSize(true);

        // Turns off vertical scrolling in the progress list, so it does not scroll separately from
        // the rest of the screen.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        projectProgressBarsRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter gets one progress row per cart item from the upload view model, and progress
        // updates are later addressed to these rows.
        List<ShoppingCartItem> products = uploadViewModel.getShoppingCartItems();
        uploadRecyclerViewAdapter = new UploadRecyclerViewAdapter(getContext(), products);
        projectProgressBarsRecyclerView.setAdapter(uploadRecyclerViewAdapter);

        title = view.findViewById(R.id.title);
        subtitle = view.findViewById(R.id.subtitle);
        emailConfirmationInfoText = view.findViewById(R.id.subtitle_email);
        doneImage = view.findViewById(R.id.done_check);
        orderProgressbar = view.findViewById(R.id.order_progress_bar);
        backToStartScreenButton = view.findViewById(R.id.checkout_back_to_start_screen_button);
        // Leaves the flow and asks the start screen to show the rating dialog; it only becomes
        // visible on the confirmation screen.
        backToStartScreenButton.setOnClickListener(v -> backToStartScreenAndShowRatingDialog());

        sendAgainButton = view.findViewById(R.id.checkout_upload_send_again_button);
        // Retry: resets every progress bar to the upload view, then asks the view model to start
        // or resume the upload again. publishDatatransErrorState replaces this listener after a
        // payment failure.
        sendAgainButton.setOnClickListener(view1 -> {
            publishUploadView(true);
            startOrSyncUpload();
        });

        cancelUploadButton = view.findViewById(R.id.cancel_upload_button);
        cancelUploadButton.setText(R.string.cancel_upload);
        cancelUploadButton.setOnClickListener(v -> showCancelUploadDialog());

        SummaryCardHelper summaryCardHelper = SummaryCardHelper.getInstance();

        deliveryAddressSummary = view.findViewById(R.id.delivery_address_summary);
        // The delivery card is only filled when a different delivery address exists, and
        // publishOrderConfirmationScreen only shows it in that case.
        if (checkoutViewModel.getAlternativeAddress() != null) {
            CharSequence info = summaryCardHelper.parseCustomerInformation(getContext(),
                    checkoutViewModel.getAlternativeAddress(), true);
            summaryCardHelper.initSummaryCard(deliveryAddressSummary, R.string.delivery_address_summary_card_title,
                    R.string.borderless_edit_button_text, info, null);
        }

        billingAddressSummary = view.findViewById(R.id.billing_address_summary);

        // The billing card is always set up; a missing billing address leaves its body as an empty
        // string.
        CharSequence info = "";
        if (checkoutViewModel.getBillingAddress() != null)
            info = summaryCardHelper.parseCustomerInformation(getContext(),
                    checkoutViewModel.getBillingAddress(), false);
        summaryCardHelper.initSummaryCard(billingAddressSummary, R.string.address_summary_card_title,
                R.string.borderless_edit_button_text, info, null);

        paymentMethodSummary = view.findViewById(R.id.payment_method_summary);

        info = summaryCardHelper.parsePaymentInformation(getContext(),
                checkoutViewModel.getPaymentInformation());
        summaryCardHelper.initSummaryCard(paymentMethodSummary,
                R.string.payment_method_summary_card_title, R.string.borderless_edit_button_text,
                info, null);

        productsSummary = view.findViewById(R.id.product_summary);
        DaoSession daoSession = ((ObvibexApplication) requireActivity().getApplication()).getDaoSession();

        // Copies the cart's current order summary into the fragment-scoped view model when there
        // is one; otherwise the view model keeps whatever summary it already holds.
        if (shoppingCartViewModel.getOrderSummaryData().getValue() != null)
            uploadViewModel.setOrderSummaryModel(shoppingCartViewModel.getOrderSummaryData().getValue());

        summaryCardHelper.initProductSummaryCard(getContext(), productsSummary,
                uploadViewModel.getOrderSummaryModel(), daoSession, priceFormatter, true);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter and clearing every view field lets the view tree be collected
        // while the fragment instance lives on.
        if (projectProgressBarsRecyclerView != null)
            projectProgressBarsRecyclerView.setAdapter(null);
        projectProgressBarsRecyclerView = null;

        orderProgressbar = null;
        deliveryAddressSummary = null;
        billingAddressSummary = null;
        paymentMethodSummary = null;
        productsSummary = null;
        doneImage = null;
        emailConfirmationInfoText = null;
        cancelUploadButton = null;
        sendAgainButton = null;
        backToStartScreenButton = null;

        // Dismisses an open cancel dialog so it does not outlast the view it was shown over.
        if ( cancelUploadDialog != null ) {
            cancelUploadDialog.dismiss();
        }

        // Pairs with the addObserver call in onViewCreated; it runs before super so the view
        // lifecycle owner is still available.
        getViewLifecycle().removeObserver(uploadViewModel.getPaymentLifecycleObserver());
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        uploadViewModel.trackScreen(TrackScreen.UPLOAD);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Each observer is bound to the view lifecycle, so callbacks only arrive while a view
        // exists and stop when it is destroyed. The progress pairs are passed to the adapter as a
        // first and second value.
        uploadViewModel.getScreenStateLiveData().observe( getViewLifecycleOwner(), this::onUploadStateChanged );
        uploadViewModel.getUploadProgressLiveData().observe( getViewLifecycleOwner(),
                progressPair -> uploadRecyclerViewAdapter.updateProgress( progressPair.first, progressPair.second ) );
        uploadViewModel.getUploadPhotoProgressLiveData().observe( getViewLifecycleOwner(),
                progressPair -> uploadRecyclerViewAdapter.updatePhotoProgress( progressPair.first, progressPair.second ) );
        uploadViewModel.getErrorLiveData().observe( getViewLifecycleOwner(), throwable -> publishError(throwable) );
        // When payment is cancelled, this fragment is popped off the parent back stack and the
        // previous checkout screen shows again.
        uploadViewModel.getPaymentProcessCancellationLiveData().observe( getViewLifecycleOwner(), isPaymentCancelled -> {
            if (isPaymentCancelled)
                getParentFragmentManager().popBackStack();
        });
        uploadViewModel.getAppHasBeenClosedLiveData().observe( getViewLifecycleOwner(), isAppClosed -> {
            if (isAppClosed) {
                showAppHasBeenClosedDialog();
            }
        });
        // Lets the view model react to lifecycle events of this fragment's view during payment.
        getViewLifecycle().addObserver(uploadViewModel.getPaymentLifecycleObserver());
    }

    @Override
    public boolean onBackPressed() {
        if ( uploadViewModel.isUploadFinished() ) {
            backToStartScreenAndShowRatingDialog();
        } else {
            showCancelUploadDialog();
        }

        return true;
    }

    @NonNull
    private Lifecycle getViewLifecycle() {
        return getViewLifecycleOwner().getLifecycle();
    }

    private void onUploadStateChanged( UploadViewModel.UploadScreenState screenState ) {
        // States with no case here leave the screen unchanged. UPLOADING passes false so that
        // progress already reported is kept.
        switch ( screenState ) {
            case UPLOADING:
                publishUploadView(false);
                break;
            case CONFIRMING_ORDER:
                publishWaitingForConfirmationScreen();
                break;
            case FINISHED:
                publishOrderConfirmationScreen();
                break;
        }
    }

    private void showCancelUploadDialog() {
        // The positive button stops the upload in the view model and finishes the whole activity.
        // The negative button has no listener and only closes the dialog.
        cancelUploadDialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.cancel_upload_dialog_title)
                .setMessage(R.string.cancel_upload_dialog_message)
                .setPositiveButton(R.string.cancel_upload_dialog_pos_button, (dialog, which) -> {
                    appLogger.logMessage("UploadFragment", "Upload cancelled by user");
                    uploadViewModel.terminateUpload();
                    requireActivity().finish();
                })
                .setNegativeButton(R.string.cancel_upload_dialog_neg_button, null)
                .show();
    }

    private void showAppHasBeenClosedDialog() {
        appLogger.logMessage("UploadFragment", "Upload canceled due to app closed");

        // Not cancelable, so OK is the only way out. It goes back to the store activity with
        // CLEAR_TOP and, unlike backToStartScreenAndShowRatingDialog, without the rating extra.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.app_closed_during_upload_dialog_title)
                .setMessage(R.string.app_closed_during_upload_dialog_message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    Intent intent = ObvibexStoreActivity.newIntent(requireActivity());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    requireActivity().startActivity(intent);
                    requireActivity().finish();
                })
                .show();
    }

    private void backToStartScreenAndShowRatingDialog() {
        appLogger.logMessage("UploadFragment", "Upload cancelled by user");
        // The upload is terminated before leaving, so nothing keeps running once the activity
        // finishes.
        uploadViewModel.terminateUpload();
        Intent intent = ObvibexStoreActivity.newIntent(requireActivity());
        // The store activity reads this boolean extra to decide whether to show its rating dialog.
        intent.putExtra("SHOW_RATING_DIALOG_EXTRA", true); // show rating dialog
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        requireActivity().startActivity(intent);
        requireActivity().finish();
    }

    private @NonNull PurchaseEventModel createPurchaseEventModel() {
        // The order summary must already be set; isDataAvailable in startOrSyncUpload checks the
        // same value.
        OrderSummaryModel orderSummaryModel = shoppingCartViewModel.getOrderSummaryData().getValue();
        int voucherCount = checkoutViewModel.getVouchers().size();
        // Adds extra rows after the products: one for shipping, and one for vouchers only when at
        // least one voucher exists.
        int purchaseEventSize = 1 + ((voucherCount > 0) ? 1 : 0); // 1 for shipping, 1 for vouchers (if present)
        // Only the first product group of the summary is reported.
        ArrayList<ProductPriceModel> productPriceModelsList = orderSummaryModel.getItems().get(0);

        // The three arrays run in parallel, with one index per row. With 3 products and 2
        // vouchers, purchaseEventSize is 2 and each array has 5 slots: 0 to 2 hold products, 3
        // holds shipping and 4 holds vouchers.
        String[] pid = new String[productPriceModelsList.size()+purchaseEventSize];
        String[] quantity = new String[productPriceModelsList.size()+purchaseEventSize];
        String[] value = new String[productPriceModelsList.size()+purchaseEventSize];

        for (int i = 0; i < productPriceModelsList.size(); i++) {
            ProductPriceModel productPriceModel = productPriceModelsList.get(i);

            pid[i] = String.valueOf(productPriceModel.getProductId());
            quantity[i] = String.valueOf(productPriceModel.getQuantity());
            value[i] = String.valueOf(productPriceModel.getTotal());
        }

        // A missing shipping total is reported as 0.
        Float shipping = orderSummaryModel.getTotalShipping();
        if (shipping == null)
            shipping = 0F;

        // The shipping row sits at length minus purchaseEventSize. Without vouchers that is the
        // last slot; with 3 products it is index 3 of 4.
        pid[pid.length-purchaseEventSize] = "13969905";
        quantity[quantity.length-purchaseEventSize] = "1";
        value[value.length-purchaseEventSize] = String.valueOf(shipping);

        // The voucher row fills the last slot. Its quantity is the number of voucher codes and its
        // value is the discount with a leading minus sign, so a 5.0 discount becomes "-5.0".
        if (voucherCount > 0) {
            Float vouchersDiscount = orderSummaryModel.getTotalVoucherDiscount();
            if (vouchersDiscount == null)
                vouchersDiscount = 0F;

            pid[pid.length-1] = "19804592";
            quantity[quantity.length-1] = String.valueOf(voucherCount);
            value[value.length-1] = "-" + vouchersDiscount;
        }

        // Uses the billing email, and marks a new customer as the inverse of isCustomerKnown.
        return new PurchaseEventModel(checkoutViewModel.getVouchers().toArray(new String[0]),
                checkoutViewModel.getCurrency(),
                checkoutViewModel.getPaymentInformation().getPaymentMethodType().getName(),
                checkoutViewModel.getBillingAddress().getEmail(),
                pid, quantity, value, String.valueOf(orderSummaryModel.getTotal()),
                !checkoutViewModel.isCustomerKnown(),
                checkoutViewModel.isNewsletterSubscribed()
        );
    }

    private UploadViewModel.UploadData createUploadData() {

        // A different OrderSummaryModel class from the checkout one: it only carries whether a
        // separate delivery address exists and the voucher codes.
        com.obvibex.photoservice.api.models.upload.OrderSummaryModel uploadOrderSummaryModel =
                new com.obvibex.photoservice.api.models.upload.OrderSummaryModel(
                        checkoutViewModel.getAlternativeAddress() != null,
                        checkoutViewModel.getVouchers().toArray(new String[0]));

        // The merchant id is looked up for the chosen payment method type. The purchase event is
        // built at the same moment, so both use the same snapshot of checkout and cart data.
        return new UploadViewModel.UploadData(
                checkoutViewModel.getPaymentInformation(),
                checkoutViewModel.getMerchantId( checkoutViewModel.getPaymentInformation().getPaymentMethodType() ),
                uploadOrderSummaryModel,
                checkoutViewModel.getBillingAddress(),
                checkoutViewModel.getAlternativeAddress(),
                checkoutViewModel.getGreetingModel(),
                shoppingCartViewModel.getOrderSummaryData().getValue().getFixedTotal(),
                checkoutViewModel.getCurrency(),
                createPurchaseEventModel()
        );
    }

    private void publishDatatransErrorState( Throwable throwable, String title, String content ){

        appLogger.logError(TAG, "Datatrans Error: " + content, throwable);
        appLogger.logSection("Upload Error: Payment failed, change method");

        // Turns the retry button into a change-payment button that opens a new checkout activity
        // and finishes this one. Retrying in place is not offered after a payment failure.
        if (sendAgainButton != null) {
            sendAgainButton.setText(R.string.error_paymentfailed_changemethod_button);
            sendAgainButton.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), CheckoutActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                requireActivity().startActivity(intent);
                requireActivity().finish();
            });
        }

        if (cancelUploadButton != null) {
            // The cancel button keeps its dialog listener; only its text changes.
            cancelUploadButton.setText(R.string.error_paymentfailed_cancel_button);
        }

        this.title.setText(title);
        this.subtitle.setText(content);

        showErrorViews();
    }

    private void publishError(Throwable throwable) {
        // Payment failures get a message chosen by payment method. PayPal and PostFinance card
        // have their own texts, and every other method falls back to the credit card authorization
        // text.
        if (throwable instanceof BusinessException) {
            BusinessException businessException = (BusinessException) throwable;
            int errorCode = businessException.getErrorCode();

            int errorResId = R.string.error_paymentfailed_authorization_cc;
            if (businessException.getPaymentMethodType() == PaymentMethodType.PAYPAL) {
                errorResId = R.string.error_paymentfailed_paypal;

            } else if (businessException.getPaymentMethodType() == PaymentMethodType.PFCARD) {
                errorResId = R.string.error_paymentfailed_authorization_postfinance;

            }

            // The payment error code is appended on a new line, so code 42 for PayPal gives the
            // PayPal message followed by "DTR-42".
            publishDatatransErrorState( throwable, title.getResources().getString(R.string.error_paymentfailed), title.getResources().getString(errorResId) + "\nDTR-" + errorCode);

        } else {
            // Only the exception's own type is checked, not its cause. These four types count as
            // connectivity problems, and any other throwable is shown as a server error.
            if (    throwable instanceof UnknownHostException ||
                    throwable instanceof SSLException ||
                    throwable instanceof CertificateException ||
                    throwable instanceof SocketTimeoutException
                ) {
                appLogger.logError(TAG, "Upload server error: Network Not Available", throwable);
                publishNetworkNotAvailableErrorState();
            } else {
                appLogger.logError(TAG, "Upload generic error", throwable);
                publishServerErrorState();
            }
        }
    }

    /**
     * Shows the per-item progress list and hides the order spinner and retry button. Progress is
     * reset only on an explicit retry.
     */
    private void publishUploadView( boolean resetUploadProgress ) {
        title.setText(R.string.upload_progress_title);
        subtitle.setText(R.string.upload_progress_subtitle);

        if (orderProgressbar != null)
            orderProgressbar.setVisibility(View.GONE);
        if (projectProgressBarsRecyclerView != null)
            projectProgressBarsRecyclerView.setVisibility(View.VISIBLE);
        if (sendAgainButton != null)
            sendAgainButton.setVisibility(View.GONE);

        if ( resetUploadProgress ) uploadRecyclerViewAdapter.resetProgress();
    }

    /**
     * Replaces the per-item list with a single order progress bar. Cancelling is no longer
     * offered, so the button and any open cancel dialog are removed.
     */
    private void publishWaitingForConfirmationScreen() {
        title.setText(R.string.upload_progress_title);
        subtitle.setText(R.string.upload_progress_subtitle);

        if (orderProgressbar != null)
            orderProgressbar.setVisibility(View.VISIBLE);
        if (projectProgressBarsRecyclerView != null)
            projectProgressBarsRecyclerView.setVisibility(View.GONE);
        if (sendAgainButton != null)
            sendAgainButton.setVisibility(View.GONE );
        if (cancelUploadButton != null)
            cancelUploadButton.setVisibility(View.GONE );
        if (cancelUploadDialog != null && cancelUploadDialog.isShowing()) {
            cancelUploadDialog.dismiss();
        }
    }

    private void publishContactInformation() {
        // Service email and phone come from the country that the product bundle resolves to.
        Country country = utilsInterface.getCountryFromBundleBasedProductWorld(requireActivity().getApplication());
        String email = country.getServiceEmail();
        String phoneNumber = country.getServicePhoneNumber();

        publishTelephoneNumber(phoneNumber);
        publishEmail(email);
        requireView().findViewById(R.id.confirmation_contact_layout).setVisibility(View.VISIBLE);
    }

    private void publishTelephoneNumber(@Nullable final String phoneNumber) {
        TextView telephoneButton = requireView().findViewById(R.id.telephone_button);

        // Tapping the number opens the dialer with it filled in; a missing number hides the whole
        // telephone row.
        if(phoneNumber != null) {
            telephoneButton.setText(phoneNumber);
            telephoneButton.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber))));
        } else {
            requireView().findViewById(R.id.telephone_layout).setVisibility(View.GONE);
        }
    }

    private void publishEmail(@NonNull final String email) {
        TextView emailButton = requireView().findViewById(R.id.email_button);

        emailButton.setText(email);
        // Opens a chooser of apps that handle a mailto link to the service address.
        emailButton.setOnClickListener(v -> startActivity(
                Intent.createChooser(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)),
                        "Send Email")));
    }

    private void publishOrderConfirmationScreen() {
        // Tracking and the purchase event fire each time the FINISHED state is delivered to this
        // method.
        uploadViewModel.trackScreen(TrackScreen.CONFIRMATION);
        uploadViewModel.sendAdjustPurchaseEvent();
        title.setText(R.string.upload_progress_title_done);
        // The order id from the view model is put into the done subtitle text.
        subtitle.setText(getString(R.string.upload_progress_subtitle_done, uploadViewModel.getOrderId()));

        if (orderProgressbar != null)
            orderProgressbar.setVisibility(View.GONE);
        if (projectProgressBarsRecyclerView != null)
            projectProgressBarsRecyclerView.setVisibility(View.GONE);
        if (sendAgainButton != null)
            sendAgainButton.setVisibility(View.GONE);
        if (cancelUploadButton != null)
            cancelUploadButton.setVisibility(View.GONE);
        if (doneImage != null)
            doneImage.setVisibility(View.VISIBLE);
        if (emailConfirmationInfoText != null) {
            emailConfirmationInfoText.setText(getString(R.string.upload_progress_subtitle_email_done, checkoutViewModel.getBillingAddress().getEmail()));
            emailConfirmationInfoText.setVisibility(View.VISIBLE);
        }
        if (backToStartScreenButton != null)
            backToStartScreenButton.setVisibility(View.VISIBLE);

        // Only the billing card is shown when the cart holds only direct postcards, even if a
        // delivery address is set.
        boolean containsOnlyOnlineProducts = shoppingCartViewModel.onlyDirectPostcards();
        boolean containsAlternativeAddress = checkoutViewModel.getAlternativeAddress() != null;

        if (billingAddressSummary != null) {
            // The card title changes to billing address only when a separate delivery card applies
            // or no delivery address is used; otherwise it keeps its general address title.
            if ( containsAlternativeAddress || containsOnlyOnlineProducts) {
                TextView summaryTitle = billingAddressSummary.findViewById(R.id.summary_title);
                summaryTitle.setText(R.string.billing_address_summary_card_title);
            }
            billingAddressSummary.setVisibility(View.VISIBLE);
        }

        if ( containsAlternativeAddress && !containsOnlyOnlineProducts && deliveryAddressSummary != null) {
            deliveryAddressSummary.setVisibility(View.VISIBLE);
        }

        if (paymentMethodSummary != null)
            paymentMethodSummary.setVisibility(View.VISIBLE);
        if (productsSummary != null)
            productsSummary.setVisibility(View.VISIBLE);

        publishOrderTime();
        publishContactInformation();
    }

    private void publishOrderTime() {
        Date orderDate = uploadViewModel.getOrderDate();
        // Date and time are formatted separately in the display locale; HH gives a 24-hour clock.
        Locale locale = localeProvider.getDisplayLocale();
        DateFormat orderDateFormatter = new SimpleDateFormat("dd.MM.yyyy", locale);
        DateFormat orderTimeFormattner = new SimpleDateFormat("HH:mm", locale);
        String orderTimeText = getString(R.string.order_confirmation_order_time,
                orderDateFormatter.format(orderDate), orderTimeFormattner.format(orderDate));
        TextView orderTimeView = requireView().findViewById(R.id.order_confirmation_order_time);
        orderTimeView.setText(orderTimeText);
    }

    private void publishServerErrorState() {
        appLogger.logSection("Upload Error: Server does not respond");
        publishErrorState(R.string.upload_server_error_title, R.string.upload_server_error_subtitle);
    }

    private void publishNetworkNotAvailableErrorState() {
        appLogger.logSection("Upload Error: Check Internet connection");
        publishErrorState(R.string.upload_network_error_title, R.string.upload_network_error_subtitle);
    }

    private void publishErrorState(@StringRes int title, @StringRes int subtitle) {
        // Both resource ids are resolved through the title view's resources, so a view must exist.
        String errorTitle = this.title.getResources().getString(title);
        String errorSubTitle = this.title.getResources().getString(subtitle);
        publishErrorState(errorTitle, errorSubTitle);
    }

    private void publishErrorState(String title, String content) {
        appLogger.logMessage(TAG, "Error: " + content);

        // Restores the retry text, and the retry listener set in onCreateView stays in place.
        if (sendAgainButton != null)
            sendAgainButton.setText(R.string.upload_error_try_again_button);

        this.title.setText(title);
        this.subtitle.setText(content);

        showErrorViews();
    }

    /**
     * Used by both error paths: it hides progress and shows the retry button, whose text and
     * listener the caller has already set.
     */
    private void showErrorViews() {
        appLogger.logMessage(TAG, "Show error dialog");

        if (orderProgressbar != null)
            orderProgressbar.setVisibility(View.GONE);
        if (projectProgressBarsRecyclerView != null)
            projectProgressBarsRecyclerView.setVisibility(View.GONE);
        if (sendAgainButton != null)
            sendAgainButton.setVisibility( View.VISIBLE );
    }

    private void startOrSyncUpload() {
        // The provider postpones building upload data until the view model asks. isDataAvailable
        // checks the same cart summary that createUploadData reads without a null check.
        uploadViewModel.syncUploadService( new UploadViewModel.UploadDataProvider() {
            @Override
            public UploadViewModel.UploadData getUploadData() {
                return createUploadData();
            }

            @Override
            public boolean isDataAvailable() {
                return shoppingCartViewModel.getOrderSummaryData().getValue() != null;
            }
        }, this::getActivity );
    }
}
