/*
 * onViewCreated builds the four method cards hidden, then shows those in the payment
 * configurations, taken from the shared CheckoutViewModel or loaded from the API. select keeps
 * exactly one card checked and the card form visible only for the credit card. onContinueClicked
 * picks invoice, a saved alias or a new alias registration, and every successful path ends in
 * onPaymentMethodChosen. selectedType survives recreation through the saved state. aliasProcess
 * marks a running registration and is cancelled with the view.
 */
package com.obvibex.photoservice.checkout;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ch.datatrans.payment.AliasPaymentMethod;
import ch.datatrans.payment.AliasPaymentMethodCreditCard;
import ch.datatrans.payment.AliasPaymentMethodPostFinanceCard;
import ch.datatrans.payment.AliasRequest;
import ch.datatrans.payment.BusinessException;
import ch.datatrans.payment.DisplayContext;
import ch.datatrans.payment.PaymentMethod;
import ch.datatrans.payment.PaymentMethodCreditCard;
import ch.datatrans.payment.PaymentMethodType;
import ch.datatrans.payment.PaymentProcessAndroid;
import ch.datatrans.payment.PaymentProcessState;
import ch.datatrans.payment.ResourceProvider;

import com.google.android.material.snackbar.Snackbar;
import com.obvibex.libs.core.controller.ObvibexApplication;
import com.obvibex.photoservice.DevModeBridge;
import com.obvibex.photoservice.R;
import com.obvibex.photoservice.api.ObvibexApi;
import com.obvibex.photoservice.api.models.checkout.PaymentConfiguration;
import com.obvibex.photoservice.api.models.checkout.PaymentConfigurationResponse;
import com.obvibex.photoservice.checkout.models.PaymentInformation;
import com.obvibex.photoservice.checkout.models.PaymentType;
import com.obvibex.photoservice.checkout.util.ClientErrorCodes;
import com.obvibex.photoservice.databinding.CreditCardInputBinding;
import com.obvibex.photoservice.databinding.FragmentCheckoutPaymentBinding;
import com.obvibex.photoservice.databinding.PaymentMethodCardBinding;
import com.obvibex.photoservice.tracking.TrackScreen;
import com.obvibex.photoservice.util.EncryptionUtils;
import com.obvibex.photoservice.util.textinputvalidation.InputRule;
import com.obvibex.photoservice.util.textinputvalidation.InputValidator;
import com.obvibex.photoservice.util.textinputvalidation.RegexInputRule;

import dagger.hilt.android.AndroidEntryPoint;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.net.ssl.SSLException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checkout step where the payment method is chosen among those the country's payment configuration
 * offers. Invoice needs nothing more; for a credit card, PayPal or PostFinance the payment SDK
 * registers an alias first, which is saved (encrypted) where CheckoutViewModel reads it back. Then
 * the summary follows, or, when opened from the summary, the back stack returns to it.
 */
@AndroidEntryPoint
public class CheckoutPaymentFragment extends Hilt_CheckoutPaymentFragment {

    /**
     * onCreate reads this argument with requireArguments, so the fragment must be created through
     * newInstance.
     */
    private static final String ARG_BACK_TO_SUMMARY = "backToSummary";
    /**
     * Saved state key for selectedType, so the selection survives recreation before the
     * configurations are shown again.
     */
    private static final String STATE_SELECTED_TYPE = "selectedType";

    /** The file and keys CheckoutViewModel restores the payment alias from. */
    private static final String PREFS_CHECKOUT = "checkoutPreferences";
    private static final String PREFS_KEY_PAYMENT_ALIAS_TYPE = "paymentAliasType";
    private static final String PREFS_KEY_PAYMENT_ALIAS_NAME = "paymentAliasName";
    private static final String PREFS_KEY_PAYMENT_MASKED_CARDNUMBER = "paymentMaskedCardnumber";
    private static final String PREFS_KEY_PAYMENT_EXP_YEAR = "paymentExpYear";
    private static final String PREFS_KEY_PAYMENT_EXP_MONTH = "paymentExpMonth";

    /** The SDK reports the failed SSL handshake of an alias request with this code. */
    private static final int DATATRANS_SSL_ERROR_CODE = 1020;

    /**
     * Injected by Hilt when the fragment attaches, before onCreate.
     */
    public @Inject ObvibexApi obvibexApi;

    /**
     * Scoped to the activity, so payment information, configurations and merchant ids are shared
     * with the other checkout steps.
     */
    private CheckoutViewModel checkoutViewModel;
    private FragmentCheckoutPaymentBinding binding;
    private boolean backToSummary;
    /**
     * Filled with the four card bindings in onViewCreated and cleared in onDestroyView. EnumMap
     * iterates in PaymentType order.
     */
    private final Map<PaymentType, PaymentMethodCardBinding> cards = new EnumMap<>(PaymentType.class);
    /**
     * Validators for number, expiry and CVC, in that order; set in setUpCreditCardInput.
     */
    private InputValidator[] creditCardValidators;
    /**
     * Null until a card is selected; onContinueClicked does nothing while it is null.
     */
    @Nullable private PaymentType selectedType;
    /**
     * Non-null only while an alias registration runs. It blocks Continue and tells the state
     * listener whether a result is still wanted.
     */
    @Nullable private PaymentProcessAndroid aliasProcess;

    public static CheckoutPaymentFragment newInstance(boolean backToSummary) {
        CheckoutPaymentFragment fragment = new CheckoutPaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_BACK_TO_SUMMARY, backToSummary);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With requireActivity as the owner, the same instance is shared with the activity and its
        // other fragments.
        checkoutViewModel = new ViewModelProvider(requireActivity()).get(CheckoutViewModel.class);
        backToSummary = requireArguments().getBoolean(ARG_BACK_TO_SUMMARY);
        if (savedInstanceState != null) {
            // Restored only here; showPaymentMethods keeps it selected if the shown configurations
            // still offer it.
            selectedType = (PaymentType) savedInstanceState.getSerializable(STATE_SELECTED_TYPE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_SELECTED_TYPE, selectedType);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this step tracks the screen again.
        checkoutViewModel.trackScreen(TrackScreen.PAYMENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCheckoutPaymentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CheckoutActivity) requireActivity()).animateToolbarElevation(binding.paymentScrollView, binding.appBarLayout);
        binding.toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        binding.toolbar.setTitle(R.string.checkout_toolbar_title_payment);

        cards.put(PaymentType.CREDITCARD, binding.creditCardCard);
        cards.put(PaymentType.PAYPAL, binding.paypalCard);
        cards.put(PaymentType.POSTFINANCE, binding.postfinanceCard);
        cards.put(PaymentType.INVOICE, binding.invoiceCard);
        binding.creditCardCard.radioButton.setText(R.string.credit_card_title);
        binding.paypalCard.radioButton.setText(R.string.paypal_card_title);
        binding.postfinanceCard.radioButton.setText(R.string.postfinance_card_title);
        binding.invoiceCard.radioButton.setText(R.string.invoice_card_title);
        // Cards stay hidden until showPaymentMethods reveals the offered ones. Both the radio
        // button and the whole card select the method.
        for (Map.Entry<PaymentType, PaymentMethodCardBinding> card : cards.entrySet()) {
            card.getValue().getRoot().setVisibility(View.GONE);
            card.getValue().radioButton.setOnClickListener(v -> select(card.getKey()));
            card.getValue().linLayoutCard.setOnClickListener(v -> select(card.getKey()));
            // Every card holds card fields under the same ids; only the credit card's are shown,
            // so only theirs are saved, or the hidden ones' empty texts replace them on a turn.
            card.getValue().creditCardInput.getRoot().setSaveFromParentEnabled(card.getKey() == PaymentType.CREDITCARD);
        }
        // Formatting and validation are attached only to the credit card's fields, the only card
        // form that select ever shows.
        setUpCreditCardInput(binding.creditCardCard.creditCardInput);

        binding.checkoutPaymentContinue.setOnClickListener(v -> onContinueClicked());

        // Configurations already in the view model, for example after a device turn or when coming
        // back from the summary, are shown without a new request.
        if (checkoutViewModel.getPaymentConfigurations() != null) {
            showPaymentMethods(checkoutViewModel.getPaymentConfigurations());
        } else {
            loadPaymentConfigurations();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling and nulling the process makes the state listener drop any result that still
        // arrives, because it compares against aliasProcess.
        if (aliasProcess != null) {
            aliasProcess.cancel();
            aliasProcess = null;
        }
        // These bindings belong to the destroyed view. Callbacks test binding for null to learn
        // that the view is gone.
        cards.clear();
        binding = null;
        super.onDestroyView();
    }

    private void setUpCreditCardInput(CreditCardInputBinding input) {
        input.creditCardNumber.setTextInputType(InputType.TYPE_CLASS_NUMBER);
        input.creditCardNumber.addTextChangedListener(new CreditCardFormatTextWatcher());
        input.creditCardValidationDate.setTextInputType(InputType.TYPE_CLASS_NUMBER);
        input.creditCardValidationDate.addTextChangedListener(new CreditCardValidationDateTextWatcher());
        input.creditCardCvc.setTextInputType(InputType.TYPE_CLASS_NUMBER);
        // The number pattern takes 4 digits, then two or three groups of 1–4 digits, then an
        // optional group of 1–3, each group optionally after a space. That allows 6 to 19 digits,
        // e.g. "1234 5678 9012 3456". The date must be MM/YY with a month from 01 to 12, and the
        // CVC must be 3 or 4 digits.
        creditCardValidators = new InputValidator[] {
                new InputValidator(input.creditCardNumber, new InputRule[] {
                        new RegexInputRule("^[0-9]{4}( ?[0-9]{1,4}){2,3}( ?[0-9]{1,3})?$", R.string.credit_card_number_invalid, R.string.credit_card_number_invalid)}),
                new InputValidator(input.creditCardValidationDate, new InputRule[] {
                        new RegexInputRule("^(0[1-9]|1[0-2])/[0-9]{2}$", R.string.credit_card_validation_date_invalid, R.string.credit_card_validation_date_invalid)}),
                new InputValidator(input.creditCardCvc, new InputRule[] {
                        new RegexInputRule("^[0-9]{3,4}$", R.string.credit_card_cvc_invalid, R.string.credit_card_cvc_invalid)})
        };
        // Each validator checks its field both on focus change and on every text change.
        for (InputValidator validator : creditCardValidators) {
            validator.getInputLayout().addOnFocusChangeListener(validator);
            validator.getInputLayout().addTextChangedListener(validator);
        }
    }

    private void loadPaymentConfigurations() {
        // Continue stays disabled until methods are shown, because nothing can be selected before
        // that.
        binding.fetchingPaymentMethodsProgress.setVisibility(View.VISIBLE);
        binding.checkoutPaymentContinue.setEnabled(false);
        // The configurations requested depend on the current country's client id.
        String clientId = ((ObvibexApplication) requireActivity().getApplication()).getCountryController().getCountry().getClientId();
        obvibexApi.getAvailablePaymentConfiguration(clientId).enqueue(new Callback<PaymentConfigurationResponse>() {
            @Override
            public void onResponse(@Nonnull Call<PaymentConfigurationResponse> call, @Nonnull Response<PaymentConfigurationResponse> response) {
                // Retrofit calls back on the main thread. A null binding means the view was
                // destroyed meanwhile, so the result is neither shown nor cached.
                if (binding == null) return;
                PaymentConfigurationResponse body = response.body();
                if (response.isSuccessful() && body != null) {
                    // Delivery cost, currency symbol and configurations are kept in the view model
                    // for the later steps and for the next view of this step.
                    checkoutViewModel.setAlternativeDeliveryCost(body.getAddShippingFee());
                    checkoutViewModel.setCurrency(body.getCurrency().getSymbol());
                    checkoutViewModel.setPaymentConfigurations(body.getPaymentConfigurations());
                    showPaymentMethods(body.getPaymentConfigurations());
                } else {
                    // An error status and a missing body are handled the same way.
                    showLoadFailed();
                }
            }

            @Override
            public void onFailure(@Nonnull Call<PaymentConfigurationResponse> call, @Nonnull Throwable t) {
                if (binding == null) return;
                showLoadFailed();
            }
        });
    }

    private void showLoadFailed() {
        // The snackbar stays until its retry action starts the load again; Continue remains
        // disabled meanwhile.
        binding.fetchingPaymentMethodsProgress.setVisibility(View.GONE);
        Snackbar.make(binding.coordinatorLayout, R.string.checkout_payment_methods_error, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.payment_network_error_retry, v -> loadPaymentConfigurations())
                .show();
    }

    /**
     * Shows the offered methods. The method selected before (kept over a device turn) stays selected
     * if it is offered, else the saved method is selected if it is offered, else the configuration's default.
     */
    private void showPaymentMethods(List<PaymentConfiguration> configurations) {
        binding.fetchingPaymentMethodsProgress.setVisibility(View.GONE);
        binding.checkoutPaymentContinue.setEnabled(true);
        PaymentInformation saved = checkoutViewModel.getPaymentInformation();
        // A type matching the saved payment always becomes preselected; otherwise the first
        // offered default does.
        PaymentType preselected = null;
        boolean keptOffered = false;
        for (PaymentConfiguration configuration : configurations) {
            for (PaymentType type : PaymentType.values()) {
                // Compares the configuration's type string with each PaymentType's name; a string
                // with no match shows no card.
                if (type.getName().equals(configuration.getPaymentType())) {
                    cards.get(type).getRoot().setVisibility(View.VISIBLE);
                    keptOffered |= type == selectedType;
                    // && binds tighter than ||. Example: configurations [INVOICE as default,
                    // CREDITCARD] with CREDITCARD saved. INVOICE is taken first as the default,
                    // then CREDITCARD replaces it as the saved type. Without a saved payment,
                    // INVOICE stays.
                    if (saved != null && saved.getPaymentMethodType() == type
                            || preselected == null && Boolean.TRUE.equals(configuration.getIsDefault())) {
                        preselected = type;
                    }
                }
            }
        }
        // If no rule matched, no card is checked and Continue does nothing until the user picks
        // one.
        if (keptOffered) {
            select(selectedType);
        } else if (preselected != null) {
            select(preselected);
        }
    }

    private void select(PaymentType type) {
        // Checks exactly one radio button, so the separate cards act as one group.
        selectedType = type;
        for (Map.Entry<PaymentType, PaymentMethodCardBinding> card : cards.entrySet()) {
            card.getValue().radioButton.setChecked(card.getKey() == type);
        }
        binding.creditCardCard.creditCardInput.getRoot().setVisibility(type == PaymentType.CREDITCARD ? View.VISIBLE : View.GONE);
    }

    private void onContinueClicked() {
        // Also returns while a registration runs, so a second tap starts no second process.
        if (selectedType == null || aliasProcess != null) {
            return;
        }
        PaymentInformation saved = checkoutViewModel.getPaymentInformation();
        CreditCardInputBinding cardInput = binding.creditCardCard.creditCardInput;
        if (selectedType == PaymentType.INVOICE) {
            // Invoice carries no alias.
            onPaymentMethodChosen(new PaymentInformation(null, PaymentType.INVOICE));
        } else if (saved != null && saved.getPaymentMethodType() == selectedType && saved.getAliasPaymentMethod() != null
                && (selectedType != PaymentType.CREDITCARD || cardInput.creditCardNumber.getText().isEmpty())) {
            // The saved alias of this method is used again unless another card is entered.
            onPaymentMethodChosen(saved);
        } else if (selectedType == PaymentType.CREDITCARD) {
            // &= still calls every validate, so each invalid field shows its error at once.
            boolean valid = true;
            for (InputValidator validator : creditCardValidators) {
                valid &= validator.validate();
            }
            // Formatting spaces are removed before the brand prefix is read.
            PaymentMethodType cardType = cardType(cardInput.creditCardNumber.getText().replace(" ", ""));
            if (cardType == null) {
                // An unknown brand is reported on the number field even when the number matched
                // its pattern.
                cardInput.creditCardNumber.setError(R.string.credit_card_number_invalid);
            } else if (valid) {
                // Example: "03/30" splits into month 3 and year 2000 + 30 = 2030.
                String[] expiry = cardInput.creditCardValidationDate.getText().split("/");
                registerAlias(new PaymentMethodCreditCard(cardType, cardInput.creditCardNumber.getText().replace(" ", ""),
                        Integer.parseInt(expiry[0]), 2000 + Integer.parseInt(expiry[1]), cardInput.creditCardCvc.getText(), "."));
            }
        } else {
            // The remaining types need no entered data: PAYPAL maps to PAYPAL, and POSTFINANCE
            // maps to PFCARD.
            registerAlias(new PaymentMethod(selectedType == PaymentType.PAYPAL ? PaymentMethodType.PAYPAL : PaymentMethodType.PFCARD));
        }
    }

    /** The card brand by its number's leading digits, or null for an unknown one. */
    @Nullable
    private static PaymentMethodType cardType(String number) {
        // Rules are checked in order and the first match wins. For example, "5412…" matches 5[1-5]
        // as MASTERCARD, "6011…" gives DISCOVER, and "9…" gives null.
        if (number.startsWith("4")) return PaymentMethodType.VISA;
        if (number.matches("^(5[1-5]|2[2-7]).*")) return PaymentMethodType.MASTERCARD;
        if (number.matches("^3[47].*")) return PaymentMethodType.AMEX;
        if (number.matches("^3(0[0-5]|[68]).*")) return PaymentMethodType.DINERS;
        if (number.startsWith("35")) return PaymentMethodType.JCB;
        if (number.matches("^6(011|5|4[4-9]).*")) return PaymentMethodType.DISCOVER;
        return null;
    }

    /**
     * The SDK registers the alias with the merchant of the selected method; its listener is called
     * on the SDK's thread, so the outcome is handled on the main thread.
     */
    private void registerAlias(PaymentMethod paymentMethod) {
        // Each payment type has its own merchant id in the view model.
        String merchantId = checkoutViewModel.getMerchantId(selectedType);
        AliasRequest aliasRequest = paymentMethod instanceof PaymentMethodCreditCard
                ? new AliasRequest(merchantId, String.valueOf(System.currentTimeMillis()), (PaymentMethodCreditCard) paymentMethod)
                : new AliasRequest(merchantId, String.valueOf(System.currentTimeMillis()), paymentMethod);
        // Captured now, because selectedType can change before the SDK reports back.
        PaymentType type = selectedType;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        PaymentProcessAndroid process = new PaymentProcessAndroid(new DisplayContext(new ResourceProvider(), requireActivity()), aliasRequest);
        // In dev mode the SDK runs in testing mode with certificate pinning off; otherwise pinning
        // is on.
        boolean devModeEnabled = DevModeBridge.buildFlags.isDevModeEnabled();
        process.setTestingEnabled(devModeEnabled);
        process.getPaymentOptions().setCertificatePinning(!devModeEnabled);
        process.getPaymentOptions().setAppCallbackScheme(requireContext().getPackageName() + ".dtpl");
        process.addStateListener(p -> {
            // The state is read on the SDK's thread, and handling continues on the main thread.
            PaymentProcessState state = p.getState();
            mainHandler.post(() -> {
                // Results from a cancelled or replaced process are ignored; onDestroyView nulls
                // aliasProcess for this reason.
                if (aliasProcess != p) return;
                // Only COMPLETED saves the alias and moves on. States not handled here leave
                // aliasProcess set, so Continue stays blocked.
                if (state == PaymentProcessState.COMPLETED) {
                    aliasProcess = null;
                    saveAlias(p.getAliasPaymentMethod());
                    onPaymentMethodChosen(new PaymentInformation(p.getAliasPaymentMethod(), type));
                } else if (state == PaymentProcessState.CANCELED) {
                    aliasProcess = null;
                } else if (state == PaymentProcessState.ERROR) {
                    aliasProcess = null;
                    showAliasError(p.getException());
                }
            });
        });
        // Set before start, so the listener's identity check matches this process.
        aliasProcess = process;
        try {
            process.start();
        } catch (RuntimeException e) {
            // A start that throws counts as a failed registration: Continue is freed again and the
            // error is shown.
            aliasProcess = null;
            showAliasError(e);
        }
    }

    private void showAliasError(Exception e) {
        String code;
        if (e instanceof BusinessException) {
            int errorCode = ((BusinessException) e).getErrorCode();
            // Example: code 1020 maps to DATATRANS_SSL, while any other code, say 42, becomes
            // DATATRANS_PREFIX followed by "42".
            code = errorCode == DATATRANS_SSL_ERROR_CODE ? ClientErrorCodes.DATATRANS_SSL : ClientErrorCodes.DATATRANS_PREFIX + errorCode;
        } else if (e instanceof SSLException || e instanceof CertificateException) {
            code = ClientErrorCodes.SSL_OR_CERTIFICATE;
        } else if (e instanceof SocketTimeoutException) {
            code = ClientErrorCodes.NETWORK_TIMEOUT;
        } else if (e instanceof UnknownHostException) {
            code = ClientErrorCodes.UNKNOWN_HOST;
        } else {
            code = ClientErrorCodes.DATATRANS_UNKNOWN;
        }
        // The error can arrive after the view is gone; then no snackbar is shown.
        if (binding != null) {
            Snackbar.make(binding.coordinatorLayout, getString(R.string.checkout_payment_alias_error, code), Snackbar.LENGTH_LONG).show();
        }
    }

    /** Writes the alias where CheckoutViewModel restores it: encrypted, the expiry as plain ints. */
    private void saveAlias(AliasPaymentMethod alias) {
        EncryptionUtils encryption = EncryptionUtils.getInstance();
        // Type and alias name are written for every alias, in a private preferences file.
        SharedPreferences.Editor editor = requireContext().getSharedPreferences(PREFS_CHECKOUT, Context.MODE_PRIVATE).edit()
                .putString(PREFS_KEY_PAYMENT_ALIAS_TYPE, encryption.encryptString(alias.getType().getIdentifier()))
                .putString(PREFS_KEY_PAYMENT_ALIAS_NAME, encryption.encryptString(alias.getAlias()));
        // Card aliases add the encrypted masked number and the expiry as plain ints. PostFinance
        // card aliases add only the masked number.
        if (alias instanceof AliasPaymentMethodCreditCard) {
            AliasPaymentMethodCreditCard card = (AliasPaymentMethodCreditCard) alias;
            editor.putString(PREFS_KEY_PAYMENT_MASKED_CARDNUMBER, encryption.encryptString(card.getMaskedCardNumber()))
                    .putInt(PREFS_KEY_PAYMENT_EXP_YEAR, card.getExpiryDateYear())
                    .putInt(PREFS_KEY_PAYMENT_EXP_MONTH, card.getExpiryDateMonth());
        } else if (alias instanceof AliasPaymentMethodPostFinanceCard) {
            editor.putString(PREFS_KEY_PAYMENT_MASKED_CARDNUMBER,
                    encryption.encryptString(((AliasPaymentMethodPostFinanceCard) alias).getMaskedCardNumber()));
        }
        // apply writes in the background and reports no failure.
        editor.apply();
    }

    private void onPaymentMethodChosen(PaymentInformation paymentInformation) {
        // Stored in the view model first, so the summary reads the new choice.
        checkoutViewModel.setPaymentInformation(paymentInformation);
        checkoutViewModel.persistPaymentType();
        if (backToSummary) {
            // When opened from the summary, popping returns to the summary entry below this step.
            getParentFragmentManager().popBackStack();
        } else {
            Fragment summary = CheckoutSummaryFragment.newInstance();
            // Pushed with a back stack entry, so going back from the summary returns to this step.
            getParentFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, summary)
                    .addToBackStack(CheckoutSummaryFragment.class.getName())
                    .commit();
        }
    }
}
