/*
 * Runs the order summary step of checkout. It shows the address, payment, voucher and product
 * cards, the price totals, the consent checkboxes and the buy button. onViewCreated fills the
 * cards from the activity-scoped CheckoutViewModel and then starts a load chain. The vouchers are
 * validated on the server if there are any, then refreshSummaryData reloads the cart and asks
 * ShoppingCartViewModel for prices. The observed order summary drives updatePrices, which then
 * fetches the newsletter status, and only that reply reveals the price grid and ends the loading
 * state. The voucher list in CheckoutViewModel is shared and changed by validation, by the voucher
 * dialog result and by card removal. Because the binding is nulled with the view, the network
 * callbacks check it first.
 */
package com.obvibex.photoservice.checkout;

import static android.app.Activity.RESULT_OK;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.google.android.material.appbar.AppBarLayout;
import com.obvibex.libs.core.controller.ObvibexApplication;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.photoservice.R;
import com.obvibex.photoservice.api.ObvibexApi;
import com.obvibex.photoservice.api.models.checkout.NewsletterStatusResponseModel;
import com.obvibex.photoservice.api.models.checkout.NewsletterUpdateStatusModel;
import com.obvibex.photoservice.api.models.checkout.OrderItemCalculationModel;
import com.obvibex.photoservice.api.models.checkout.OrderSummaryModel;
import com.obvibex.photoservice.api.models.checkout.VoucherValidationModel;
import com.obvibex.photoservice.api.models.checkout.VoucherValidationResponse;
import com.obvibex.photoservice.appcenter.AppCenterSdk;
import com.obvibex.photoservice.checkout.models.CustomerInformation;
import com.obvibex.photoservice.checkout.models.PaymentInformation;
import com.obvibex.photoservice.checkout.util.SummaryCardHelper;
import com.obvibex.photoservice.checkout.util.VoucherValidationErrorCodeHandler;
import com.obvibex.photoservice.controller.UtilsInterface;
import com.obvibex.photoservice.core.android.AndroidVersion;
import com.obvibex.photoservice.databinding.FragmentCheckoutSummaryBinding;
import com.obvibex.photoservice.model.Country;
import com.obvibex.photoservice.model.exceptions.MissingCreditCardError;
import com.obvibex.photoservice.providers.HtmlAsset;
import com.obvibex.photoservice.providers.HtmlAssetProvider;
import com.obvibex.photoservice.providers.locale.LocaleProvider;
import com.obvibex.photoservice.shoppingcart.ShoppingCartViewModel;
import com.obvibex.photoservice.tracking.TrackScreen;
import com.obvibex.photoservice.upload.UploadFragment;
import com.obvibex.photoservice.util.DesignUtil;
import com.obvibex.photoservice.util.PriceFormatter;
import com.obvibex.photoservice.view.StaticHtmlFragment;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@AndroidEntryPoint
public class CheckoutSummaryFragment extends Hilt_CheckoutSummaryFragment {

    public static final String BACK_TO_SUMMARY = "backToSummary";
    private static final String TAG = CheckoutSummaryFragment.class.getSimpleName();
    /**
     * Given to the voucher dialog as the target request code; onActivityResult acts only on
     * results carrying this value.
     */
    private static final int DIALOG_REQUEST_CODE = 101;
    /**
     * checkVoucherButtonVisibility hides the add button once the voucher list reaches this size:
     * with 5 codes the button shows, with 6 it is gone.
     */
    private static final int MAXIMUM_NUMBER_VOUCHERS = 6;

    @Inject
    public ObvibexApi obvibexApi;

    @Inject
    public AppCenterSdk appCenterSdk;

    @Inject
    public PriceFormatter priceFormatter;

    @Inject
    public LocaleProvider localeProvider;

    @Inject
    public HtmlAssetProvider htmlAssetProvider;

    @Inject
    public UtilsInterface utilsInterface;

    /**
     * Non-null only between onCreateView and onDestroyView; the asynchronous callbacks test it
     * before touching views so late replies do not reach a dead layout.
     */
    @Nullable
    private FragmentCheckoutSummaryBinding binding;

    /**
     * Taken from the activity scope, so addresses, payment data and vouchers entered on earlier
     * checkout screens are visible here and outlive this fragment's view.
     */
    private CheckoutViewModel checkoutViewModel;

    private ShoppingCartViewModel shoppingCartViewModel;

    /**
     * Set in onViewCreated before the first price update; loadNewsletterCheckbox reads its client
     * id for the status request.
     */
    private Country country;

    /**
     * Spinner drawn inside the buy button while the newsletter subscription request runs; built
     * once per view in onViewCreated.
     */
    private CircularProgressDrawable circularProgressDrawable;

    public static CheckoutSummaryFragment newInstance() {
        return new CheckoutSummaryFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both view models use requireActivity() as owner, which is what lets this screen share
        // state with the other checkout fragments.
        checkoutViewModel = new ViewModelProvider(requireActivity()).get(CheckoutViewModel.class);
        shoppingCartViewModel = new ViewModelProvider(requireActivity()).get(ShoppingCartViewModel.class);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCheckoutSummaryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so any network reply arriving afterwards sees null and skips its
        // view work.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning from the back stack is tracked again.
        checkoutViewModel.trackScreen(TrackScreen.SUMMARY);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onCreateView always sets the binding before this runs; failing fast here keeps later
        // unguarded binding uses from seeing null.
        Objects.requireNonNull(binding);
        final Toolbar toolbar = binding.toolbar;
        toolbar.setNavigationOnClickListener((v) -> requireActivity().onBackPressed());
        toolbar.setTitle(R.string.checkout_toolbar_title_summary);

        View requestPriceButton = view.findViewById(R.id.request_prices_text_view);
        // Reruns the whole voucher-and-price load, the same sequence started at the end of this
        // method.
        requestPriceButton.setOnClickListener(v -> initVoucherButtonAndCostSummary());

        // Shared by both address cards; replaces this screen with the address form created with
        // true and pushes it on the back stack so back returns here.
        View.OnClickListener editAddressListener = v -> {
            final FragmentManager currentFragmentManager = getParentFragmentManager();
            final FragmentTransaction transaction = currentFragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, CheckoutAddressFragment.newInstance(true));
            transaction.addToBackStack(CheckoutAddressFragment.class.getName());
            transaction.commit();
        };

        SummaryCardHelper summaryCardHelper = SummaryCardHelper.getInstance();

        // The delivery card is filled only when an alternative address exists; its visibility is
        // decided later in refreshSummaryData.
        if (checkoutViewModel.getAlternativeAddress() != null) {
            CharSequence summary = summaryCardHelper.parseCustomerInformation(getContext(), checkoutViewModel.getAlternativeAddress(), true);
            summaryCardHelper.initSummaryCard(binding.deliveryAddressSummary.getRoot(), R.string.delivery_address_summary_card_title, R.string.borderless_edit_button_text, summary, editAddressListener);
        }

        // The billing card is always set up, with empty text when no billing address exists.
        CharSequence summary = checkoutViewModel.getBillingAddress() != null ? summaryCardHelper.parseCustomerInformation(getContext(), checkoutViewModel.getBillingAddress(), false) : "";
        summaryCardHelper.initSummaryCard(binding.billingAddressSummary.getRoot(), R.string.address_summary_card_title, R.string.borderless_edit_button_text, summary, editAddressListener);

        // Read once here; the buy click listener below checks this same captured object rather
        // than reading the view model again.
        PaymentInformation paymentInformation = checkoutViewModel.getPaymentInformation();
        summary = summaryCardHelper.parsePaymentInformation(getContext(), paymentInformation);
        summaryCardHelper.initSummaryCard(binding.paymentMethodSummary.getRoot(), R.string.payment_method_summary_card_title, R.string.borderless_edit_button_text, summary, view1 -> navigateToChangePaymentType());

        binding.addVoucherButton.getRoot().setText(R.string.add_voucher_button_text);
        // The dialog reports its result through onActivityResult with DIALOG_REQUEST_CODE.
        binding.addVoucherButton.getRoot().setOnClickListener(v -> {
            CheckoutVoucherDialogFragment checkoutVoucherDialogFragment = CheckoutVoucherDialogFragment.newInstance();
            checkoutVoucherDialogFragment.setTargetFragment(CheckoutSummaryFragment.this, DIALOG_REQUEST_CODE);
            checkoutVoucherDialogFragment.show(getParentFragmentManager(), CheckoutVoucherDialogFragment.class.getName());
        });

        // Must be set before initVoucherButtonAndCostSummary and the observer below, because a
        // price update leads to loadNewsletterCheckbox, which uses it.
        country = utilsInterface.getCountryFromBundleBasedProductWorld(requireActivity().getApplication());

        bindPrivacyCheckboxLabel();
        bindGtcCheckboxLabel();

        // No order summary yet shows the failed state; invalid payment data is logged and sends
        // the user to the payment screen; otherwise proceedToPayment checks the consent boxes.
        binding.checkoutSummaryFinishCheckout.setOnClickListener(v -> {
            OrderSummaryModel orderSummaryModel = shoppingCartViewModel.getOrderSummaryData().getValue();
            if (orderSummaryModel == null) {
                setFailedState();
                return;
            }

            if (checkoutViewModel.hasValidPaymentInformation(paymentInformation)) {
                proceedToPayment();
            } else {
                logMissingCreditCardError();
                navigateToChangePaymentType();
            }
        });

        circularProgressDrawable = new CircularProgressDrawable(requireContext());
        circularProgressDrawable.setStrokeWidth(getResources().getDimension(R.dimen.button_progress_stroke_width));
        circularProgressDrawable.setCenterRadius(getResources().getDimension(R.dimen.button_progress_radius));
        // The SRC_ATOP white filter recolours the spinner's drawn pixels to white.
        circularProgressDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        // Starts the load chain; its price results come back through the observer registered
        // below, not through this call.
        initVoucherButtonAndCostSummary();

        final ObvibexApplication application = (ObvibexApplication) requireActivity().getApplication();
        final DaoSession daoSession = application.getDaoSession();

        // Bound to the view lifecycle, so it stops with the view; LiveData also delivers an
        // already held summary to a newly recreated view.
        shoppingCartViewModel.getOrderSummaryData().observe(getViewLifecycleOwner(), orderSummaryModel -> {
            updatePrices(orderSummaryModel);

            summaryCardHelper.initProductSummaryCard(getContext(), binding.productSummary.getRoot(), orderSummaryModel,
                    daoSession, priceFormatter, false);
        });

        // The host must be CheckoutActivity, or this cast throws ClassCastException.
        final CheckoutActivity activity = (CheckoutActivity) requireActivity();

        final View scrollView = view.findViewById(R.id.summary_scroll_view);
        final AppBarLayout appBarLayout = view.findViewById(R.id.appBarLayout);
        activity.animateToolbarElevation(scrollView, appBarLayout);
    }

    /**
     * Turns the HTML string into styled text whose links lose their URL spans, so tapping the
     * label opens the privacy document in-app as a pushed fragment.
     */
    private void bindPrivacyCheckboxLabel() {
        final TextView privacyCheckbox = binding.checkoutAddressPrivacyCheckboxLabel;
        final SpannableString text = getSpannableString(R.string.checkout_address_privacy);
        removeLinkUnderlines(text);
        privacyCheckbox.setText(text);
        privacyCheckbox.setOnClickListener((v) -> showHtmlDocument(htmlAssetProvider.getFilePath(HtmlAsset.PRIVACY),
                R.string.IfoAboutViewController_dataProtection));
    }

    /**
     * Same as the privacy label, but for the terms text and document.
     */
    private void bindGtcCheckboxLabel() {
        final TextView gtcCheckbox = binding.checkoutAddressGtcCheckboxLabel;
        final SpannableString text = getSpannableString(R.string.checkout_address_gtc);
        removeLinkUnderlines(text);
        gtcCheckbox.setText(text);
        gtcCheckbox.setOnClickListener((v) -> showHtmlDocument(htmlAssetProvider.getFilePath(HtmlAsset.GTC),
                R.string.IfoAboutViewController_gtc));
    }

    /**
     * Each URLSpan is swapped for a colour span over the same range, dropping the underline and
     * link action but keeping the link colour; a link covering characters 10 to 25 becomes a blue
     * span over 10 to 25.
     */
    private void removeLinkUnderlines(SpannableString p_SpannableString) {
        final URLSpan[] urls = p_SpannableString.getSpans(0, p_SpannableString.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            final int start = p_SpannableString.getSpanStart(span);
            final int end = p_SpannableString.getSpanEnd(span);
            p_SpannableString.removeSpan(span);

            final int textColor = ContextCompat.getColor(requireContext(), R.color.blue_3bAAD5);
            p_SpannableString.setSpan(new ForegroundColorSpan(textColor), start, end, 0);
        }
    }

    /**
     * Android 7 and later use the fromHtml overload with a mode flag, older versions the
     * single-argument form; the result is wrapped in a SpannableString so its spans can be
     * changed.
     */
    @NonNull
    private SpannableString getSpannableString(@StringRes int resId) {
        Spanned html;
        if (AndroidVersion.INSTANCE.isAtLeast7()) {
            html = Html.fromHtml(getString(resId), Html.FROM_HTML_MODE_COMPACT);
        } else {
            html = Html.fromHtml(getString(resId));
        }
        return new SpannableString(html);
    }

    /**
     * Uses add rather than replace, so the summary stays underneath and back simply pops the
     * document.
     */
    private void showHtmlDocument(String p_Url, int p_TitleId) {
        final StaticHtmlFragment staticHtmlFragment = StaticHtmlFragment.getInstance(p_Url, getString(p_TitleId));
        getParentFragmentManager().beginTransaction()
                .add(R.id.fragment_container, staticHtmlFragment)
                .addToBackStack(getClass().getName())
                .commit();
    }

    /**
     * Opens the payment screen with true; reached from the payment card's edit button and from the
     * buy button when payment data is invalid.
     */
    private void navigateToChangePaymentType() {
        getParentFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, CheckoutPaymentFragment.newInstance(true))
                .addToBackStack(CheckoutPaymentFragment.class.getName())
                .commit();
    }

    /**
     * Loading is shown first. With vouchers present, the server check runs before
     * refreshSummaryData; with none, the refresh runs at once.
     */
    private void initVoucherButtonAndCostSummary() {
        showLoadingAnimation();
        if (!checkoutViewModel.getVouchers().isEmpty()) {
            validateVouchers();
        } else {
            refreshSummaryData();
        }
    }

    private void validateVouchers() {
        // Reads the billing address, so it needs one to be set before vouchers are validated.
        VoucherValidationModel voucherValidationModel = getVoucherValidationModel();

        obvibexApi.validateVoucher(voucherValidationModel).enqueue(new Callback<List<VoucherValidationResponse>>() {
            @Override
            public void onResponse(@NotNull Call<List<VoucherValidationResponse>> call, @NotNull Response<List<VoucherValidationResponse>> response) {
                // On a successful response the voucher list and cards are rebuilt from the
                // response, keeping only valid codes. Any other response keeps the current list,
                // and the summary is refreshed in both cases. A transport failure only shows the
                // failed state. Once the view is gone the answer is dropped: a new view checks the
                // vouchers again.
                if (binding == null) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    // List and cards are cleared before the loop so only codes the server accepts
                    // remain, in response order: sending A, B and C with B invalid leaves A and C.
                    checkoutViewModel.getVouchers().clear();

                    clearVoucherCards();

                    for (VoucherValidationResponse validationResponse : response.body()) {
                        String voucher = validationResponse.getVoucherCode();

                        if (!validationResponse.getValid()) {
                            // Invalid codes whose error code is in the email set get an info
                            // dialog; other invalid codes are just dropped.
                            int errorCode = validationResponse.getVoucherValidationError().getCode();
                            if (VoucherValidationErrorCodeHandler.ERROR_CODES_EMAIL.contains(errorCode)) {
                                CheckoutVoucherValidationInfoFragment dialogFragment = CheckoutVoucherValidationInfoFragment.newInstance(voucher, errorCode);
                                dialogFragment.show(getParentFragmentManager(), CheckoutVoucherValidationInfoFragment.class.getName());
                            }
                        } else {
                            checkoutViewModel.getVouchers().add(voucher);
                            // addVoucherCard also rechecks the add button against the voucher
                            // limit.
                            addVoucherCard(voucher);
                        }
                    }
                }
                refreshSummaryData();
            }

            @Override
            public void onFailure(@NotNull Call<List<VoucherValidationResponse>> call, @NotNull Throwable t) {
                setFailedState();
            }
        });
    }

    /**
     * Combines the billing country's control unit and e-mail with the current voucher list and the
     * cart item models into the validation request.
     */
    private VoucherValidationModel getVoucherValidationModel() {
        int countryControlUnit = checkoutViewModel.getBillingAddress().getCountry().getControlUnit();
        String customerEmail = checkoutViewModel.getBillingAddress().getEmail();
        ArrayList<String> vouchers = checkoutViewModel.getVouchers();
        ArrayList<OrderItemCalculationModel> orderItemCalculationModels = shoppingCartViewModel.getShoppingCartItemModels();

        return new VoucherValidationModel(countryControlUnit, customerEmail, vouchers, orderItemCalculationModels);
    }

    /**
     * Reloads the cart items; in the callback it sets card titles and visibility, then asks for
     * prices, whose result reaches updatePrices through the observer.
     */
    private void refreshSummaryData() {
        shoppingCartViewModel.setShoppingCartItems(getActivity(), () -> {
            boolean onlyDirectPostcards = shoppingCartViewModel.onlyDirectPostcards();

            // With a separate delivery address or an order of only direct postcards, the billing
            // card gets the billing title; otherwise it keeps the general address title from
            // onViewCreated.
            if (checkoutViewModel.getAlternativeAddress() != null || onlyDirectPostcards) {
                if (binding != null) {
                    binding.billingAddressSummary.summaryTitle.setText(R.string.billing_address_summary_card_title);
                }
            }

            if (binding != null) {
                binding.billingAddressSummary.getRoot().setVisibility(View.VISIBLE);
            }

            // The delivery card appears only with an alternative address and not all direct
            // postcards; with an alternative address and only direct postcards it stays hidden.
            // The same flag goes to the price request.
            boolean deliveryAddressVisible = checkoutViewModel.getAlternativeAddress() != null && !onlyDirectPostcards;
            if (deliveryAddressVisible && binding != null) {
                binding.deliveryAddressSummary.getRoot().setVisibility(View.VISIBLE);
            }

            if (binding != null) {
                binding.paymentMethodSummary.getRoot().setVisibility(View.VISIBLE);
            }

            shoppingCartViewModel.requestPriceInfo(deliveryAddressVisible, checkoutViewModel.getVouchers());
        });
    }

    /**
     * Hides the buy button and the no-internet notice while the spinner runs; hideLoadingAnimation
     * reverses this.
     */
    private void showLoadingAnimation() {
        if (binding == null) {
            return;
        }
        DesignUtil.hideButtonWithAnimation(binding.checkoutSummaryFinishCheckout);
        binding.noInternetNotificationLayout.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Called only after a successful newsletter status reply, which is the end of the load chain.
     */
    private void hideLoadingAnimation() {
        if (binding == null) {
            return;
        }
        binding.progressBar.clearAnimation();
        binding.progressBar.setVisibility(View.GONE);
        DesignUtil.showButtonWithAnimation(binding.checkoutSummaryFinishCheckout);
    }

    @SuppressLint("SetTextI18n")
    private void updatePrices(OrderSummaryModel orderSummaryModel) {
        // The observer may deliver null before any prices exist.
        if (orderSummaryModel == null) {
            return;
        }

        View orderPricesContainer = requireView();

        float totalVoucherDiscount = orderSummaryModel.getTotalVoucherDiscount();
        View voucherGridDividerView = orderPricesContainer.findViewById(R.id.voucher_grid_divider);
        View voucherGridTitleView = orderPricesContainer.findViewById(R.id.voucher_grid_title);
        TextView overallDiscountTextView = orderPricesContainer.findViewById(R.id.voucher_grid_reduction);
        // Exact float comparison: any non-zero discount shows the three voucher total views with a
        // leading minus, zero hides them.
        if (totalVoucherDiscount != 0) {
            String discountText = priceFormatter.formatPrice(totalVoucherDiscount, orderSummaryModel.getCurrency());
            overallDiscountTextView.setText("- " + discountText);
            voucherGridDividerView.setVisibility(View.VISIBLE);
            voucherGridTitleView.setVisibility(View.VISIBLE);
            overallDiscountTextView.setVisibility(View.VISIBLE);
        } else {
            voucherGridDividerView.setVisibility(View.GONE);
            voucherGridTitleView.setVisibility(View.GONE);
            overallDiscountTextView.setVisibility(View.GONE);
        }

        // The extra shipping row and its divider and title are shown when the fee is non-zero.
        float additionalShippingCost = orderSummaryModel.getAdditionalShippingFee();
        if (additionalShippingCost != 0) {
            final TextView additionalShippingCostTextView = orderPricesContainer.findViewById(R.id.textViewAlternativeShippingCost);
            final String additionalShippingCostText = priceFormatter.formatPrice(additionalShippingCost, orderSummaryModel.getCurrency());
            additionalShippingCostTextView.setText(additionalShippingCostText);
            View singleDeliveryCostDividerView = orderPricesContainer.findViewById(R.id.alternative_delivery_cost_divider);
            singleDeliveryCostDividerView.setVisibility(View.VISIBLE);
            View singleDeliveryCostTitleView = orderPricesContainer.findViewById(R.id.alternative_delivery_cost_title);
            singleDeliveryCostTitleView.setVisibility(View.VISIBLE);
            additionalShippingCostTextView.setVisibility(View.VISIBLE);
        }

        // The totals are converted with floatValue() because the formatter takes a float together
        // with the currency.
        String netPrice = priceFormatter.formatPrice(orderSummaryModel.getTotalNet().floatValue(), orderSummaryModel.getCurrency());
        String shippingCost = priceFormatter.formatPrice(orderSummaryModel.getTotalShipping().floatValue(), orderSummaryModel.getCurrency());
        String totalPrice = priceFormatter.formatPrice(orderSummaryModel.getTotal().floatValue(), orderSummaryModel.getCurrency());

        TextView productPrices = orderPricesContainer.findViewById(R.id.product_prices_text_view);
        productPrices.setText(netPrice);

        TextView shippingCostTextView = orderPricesContainer.findViewById(R.id.textViewShippingCost);
        shippingCostTextView.setText(shippingCost);

        TextView priceTextView = orderPricesContainer.findViewById(R.id.textViewOverallTotal);
        priceTextView.setText(totalPrice);

        // Locale.ROOT only joins the label and the already formatted total, giving text of the
        // form "label (total)".
        String totalButtonText = String.format(Locale.ROOT, "%s (%s)", getResources().getString(R.string.checkout_summary_buy_now_button), totalPrice);
        if (binding != null) {
            binding.checkoutSummaryFinishCheckout.setText(totalButtonText);
        }

        // Each price update queries the newsletter status again, and that reply is what ends the
        // loading state.
        loadNewsletterCheckbox();
    }

    private void loadNewsletterCheckbox() {
        final String emailAddress = checkoutViewModel.getBillingAddress().getEmail();

        // Without an e-mail on the billing address no status request is made.
        if (emailAddress != null) {
            final Call<NewsletterStatusResponseModel> newsletterStatusResponseModelCall = obvibexApi.getNewsletterStatus(country.getClientId(), emailAddress);
            newsletterStatusResponseModelCall.enqueue(new Callback<NewsletterStatusResponseModel>() {
                @Override
                public void onResponse(@NotNull Call<NewsletterStatusResponseModel> call, @NotNull Response<NewsletterStatusResponseModel> response) {
                    // On success, the checkbox is hidden for subscribers, both flags are stored,
                    // and the product summary, voucher button and price grid are revealed before
                    // the spinner goes away.
                    if (response.isSuccessful()) {
                        final boolean isSubscribed = isCustomerSubscribedToNewsletter(response);
                        int newsletterViewVisibility = isSubscribed ? View.GONE : View.VISIBLE;
                        if (binding != null) {
                            binding.checkoutAddressNewsletter.setVisibility(newsletterViewVisibility);
                        }

                        checkoutViewModel.setNewsletterSubscribed(isSubscribed);

                        checkoutViewModel.setCustomerKnown(isCustomerKnown(response));

                        if (binding != null) {
                            binding.productSummary.getRoot().setVisibility(View.VISIBLE);
                        }

                        checkVoucherButtonVisibility();

                        if (binding != null) {
                            binding.priceSummaryGridAndCheckboxes.setVisibility(View.VISIBLE);
                        }
                        hideLoadingAnimation();
                    }
                }

                @Override
                public void onFailure(@NotNull Call<NewsletterStatusResponseModel> call, @NotNull Throwable t) {
                    setFailedState();
                }
            });
        }
    }

    /**
     * A missing body counts as an unknown customer.
     */
    private boolean isCustomerKnown(@NonNull final Response<NewsletterStatusResponseModel> response) {
        return response.body() != null && response.body().isKnown();
    }

    /**
     * A missing body counts as not subscribed.
     */
    private boolean isCustomerSubscribedToNewsletter(Response<NewsletterStatusResponseModel> response) {
        return response.body() != null && response.body().isSubscribed();
    }

    private void checkVoucherButtonVisibility() {
        if (binding == null) {
            return;
        }
        View voucherButton = binding.addVoucherButton.getRoot();
        // The size check sees vouchers added both by validation and by the dialog result.
        if (checkoutViewModel.getVouchers().size() >= MAXIMUM_NUMBER_VOUCHERS) {
            voucherButton.setVisibility(View.GONE);
        } else {
            if (voucherButton.getVisibility() != View.VISIBLE) {
                voucherButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Inflates a summary card into the voucher container. Its button removes the card and the
     * first equal code from the list, then reruns the full voucher-and-price load.
     */
    private void addVoucherCard(String voucher) {
        final LinearLayout cardsContainer = requireView().findViewById(R.id.voucher_summaries);
        final LayoutInflater inflater = getLayoutInflater();

        // Inflated with attachToRoot false so the card gets the container's layout params but is
        // added explicitly below.
        final View card = inflater.inflate(R.layout.summary_card, cardsContainer, false);

        SummaryCardHelper summaryCardHelper = SummaryCardHelper.getInstance();
        summaryCardHelper.initSummaryCard(card, R.string.voucher_summary_card_title, R.string.IfoImagePickerAssetsViewController_removeInUseAssetAccept, "", view -> {
            cardsContainer.removeView(card);
            checkoutViewModel.getVouchers().remove(voucher);
            initVoucherButtonAndCostSummary();
        });

        cardsContainer.addView(card);

        final TextView label = card.findViewById(R.id.content);
        label.setText(voucher);

        checkVoucherButtonVisibility();
    }

    /**
     * Needed before rebuilding from a validation reply; otherwise cards from before validation
     * would stay next to the new ones.
     */
    private void clearVoucherCards() {
        if (binding == null) {
            return;
        }
        final LinearLayout cardsContainer = binding.voucherSummaries;
        cardsContainer.removeAllViews();
    }

    /**
     * Both terms and privacy must be ticked. If the newsletter box is ticked, the subscription
     * request runs before moving on; otherwise the upload screen opens at once.
     */
    private void proceedToPayment() {
        if (isGtcChecked() && isPrivacyChecked()) {
            if (isNewsletterChecked()) {
                updateNewsletterStatusAndContinueToUploadFragment();
            } else {
                navigateToUploadFragment();
            }
        } else {
            // Each error label reflects its box at the moment of the tap, so a ticked box hides
            // its error while an unticked one shows it.
            bindGtcCheckbox();
            bindPrivacyCheckbox();
        }
    }

    /**
     * Shows or hides the terms error label from the checkbox state at call time.
     */
    private void bindGtcCheckbox() {
        if (!isGtcChecked()) {
            binding.gtcCheckboxError.setVisibility(View.VISIBLE);
        } else {
            binding.gtcCheckboxError.setVisibility(View.GONE);
        }
    }

    /**
     * Same as the terms check, for the privacy checkbox and its error label.
     */
    private void bindPrivacyCheckbox() {
        if (!isPrivacyChecked()) {
            binding.privacyCheckboxError.setVisibility(View.VISIBLE);
        } else {
            binding.privacyCheckboxError.setVisibility(View.GONE);
        }
    }

    private boolean isNewsletterChecked() {
        return binding.checkoutAddressNewsletter.isChecked();
    }

    /**
     * Builds the subscription request from the billing address. A missing gender becomes an empty
     * string, and a null backend language code throws before any request is sent.
     */
    private void updateNewsletterStatusAndContinueToUploadFragment() {
        final CustomerInformation billingAddress = checkoutViewModel.getBillingAddress();
        final String backendLanguageCode = Objects.requireNonNull(localeProvider.getBackendLanguageCode());

        NewsletterUpdateStatusModel model;
        model = new NewsletterUpdateStatusModel(
                billingAddress.getCountry().getClientId(),
                billingAddress.getEmail(),
                backendLanguageCode,
                billingAddress.getGender() != null ? billingAddress.getGender().toString() : "",
                billingAddress.getFirstName(),
                billingAddress.getLastName()
        );

        final Call<Void> newsletterResponseCall = obvibexApi.subscribeToNewsletter(model);
        // Disables the buy button and shows the spinner so a second tap cannot send another
        // request while this one runs.
        startLoadingBuyNowButton();
        newsletterResponseCall.enqueue(new Callback<Void>() {
            @Override
            public void onFailure(@NotNull Call<Void> call, @NotNull Throwable t) {
                // Restores the button before showing the failed state so it is usable again after
                // a retry.
                stopLoadingBuyNowButton();
                setFailedState();
            }

            @Override
            public void onResponse(@NotNull Call<Void> call, @NotNull Response<Void> response) {
                // Moves on for any HTTP response, unless the user has left this screen. Only a
                // transport failure keeps the user here.
                if (isAdded()) {
                    navigateToUploadFragment();
                }
            }
        });
    }

    private boolean isGtcChecked() {
        return binding.checkoutAddressGtcCheckbox.isChecked();
    }

    private boolean isPrivacyChecked() {
        return binding.checkoutAddressPrivacyCheckbox.isChecked();
    }

    /**
     * Puts the spinner left of the button text and disables the button. The drawable's invalidate
     * calls are forwarded to the button so each animation frame is redrawn.
     */
    private void startLoadingBuyNowButton() {
        if (binding == null) {
            return;
        }
        final Button buyButton = binding.checkoutSummaryFinishCheckout;
        buyButton.setCompoundDrawablesWithIntrinsicBounds(circularProgressDrawable, null, null, null);
        circularProgressDrawable.start();
        circularProgressDrawable.setCallback(new Drawable.Callback() {
            @Override
            public void invalidateDrawable(@NonNull Drawable who) {
                buyButton.invalidate();
            }

            @Override
            public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
            }

            @Override
            public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
            }
        });
        buyButton.setEnabled(false);
    }

    /**
     * The spinner is stopped even without a view, since the drawable and its animation outlive the
     * binding.
     */
    private void stopLoadingBuyNowButton() {
        circularProgressDrawable.stop();

        if (binding == null) {
            return;
        }
        final Button buyButton = binding.checkoutSummaryFinishCheckout;
        buyButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        buyButton.setEnabled(true);
    }

    /**
     * commitAllowingStateLoss lets this run from a network callback after the activity saved its
     * state; in that case the transaction may be lost on restore.
     */
    private void navigateToUploadFragment() {
        final FragmentManager currentFragmentManager = getParentFragmentManager();
        currentFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, UploadFragment.newInstance())
                .addToBackStack(UploadFragment.class.getName())
                .commitAllowingStateLoss();
    }

    /**
     * Handles the voucher dialog result. The code is added without a server check, a card and info
     * dialog are shown, and only the prices are refreshed. A full validation happens on the next
     * initVoucherButtonAndCostSummary run.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == DIALOG_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Bundle args = data.getExtras();
                if (args != null) {
                    if (args.containsKey("resultVoucher")) {
                        String voucher = args.getString("resultVoucher");

                        // Stays null when the dialog sent no error code, and the info dialog
                        // receives that null.
                        Integer errorCode = null;
                        if (args.containsKey("resultErrorCode")) {
                            errorCode = args.getInt("resultErrorCode");
                        }
                        checkoutViewModel.getVouchers().add(voucher);
                        addVoucherCard(voucher);
                        CheckoutVoucherValidationInfoFragment dialogFragment = CheckoutVoucherValidationInfoFragment.newInstance(voucher, errorCode);
                        dialogFragment.show(getParentFragmentManager(), CheckoutVoucherValidationInfoFragment.class.getName());
                        showLoadingAnimation();
                        refreshSummaryData();
                    }
                }
            }
        }
    }

    /**
     * Shows the no-internet notice and hides the spinner, voucher button, price grid, product
     * summary and buy button; the request-prices view restarts the load from here.
     */
    private void setFailedState() {
        if (binding == null) {
            return;
        }
        binding.noInternetNotificationLayout.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);

        binding.addVoucherButton.getRoot().setVisibility(View.GONE);
        binding.priceSummaryGridAndCheckboxes.setVisibility(View.GONE);
        binding.productSummary.getRoot().setVisibility(View.GONE);
        DesignUtil.hideButtonWithAnimation(binding.checkoutSummaryFinishCheckout);
    }

    /**
     * Reports the missing payment data to App Center under this class's tag before the user is
     * sent to the payment screen.
     */
    private void logMissingCreditCardError() {
        MissingCreditCardError creditCardError = new MissingCreditCardError("Missing credit card information on the order summary screen. Navigating to the payment method screen.");
        appCenterSdk.logAndTrackError(TAG, null, creditCardError, true, false);
    }
}
