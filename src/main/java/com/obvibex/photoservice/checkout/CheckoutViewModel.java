/*
 * Holds the state of a checkout flow across its screens: billing and alternative addresses,
 * payment choice, vouchers, currency, greeting and flags. The constructor restores the addresses
 * and the saved payment method from a private SharedPreferences file, decrypting the stored alias
 * fields. It appends the current country's ISO code to the billing-address and payment-type keys,
 * so each country keeps its own values. When the screen sends ScreenReady through dispatch,
 * handleScreenReady picks the next screen and posts it on actions, validating and re-saving the
 * billing address on the way. Other screens read and set the remaining state through plain getters
 * and setters.
 */
package com.obvibex.photoservice.checkout;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ch.datatrans.payment.AliasPaymentMethod;
import ch.datatrans.payment.AliasPaymentMethodCreditCard;
import ch.datatrans.payment.AliasPaymentMethodPostFinanceCard;
import ch.datatrans.payment.PaymentMethodType;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obvibex.photoservice.CountryCodeConverter;
import com.obvibex.photoservice.R;
import com.obvibex.photoservice.api.models.checkout.PaymentConfiguration;
import com.obvibex.photoservice.api.models.upload.GreetingModel;
import com.obvibex.photoservice.checkout.models.CustomerInformation;
import com.obvibex.photoservice.checkout.models.PaymentInformation;
import com.obvibex.photoservice.checkout.models.PaymentType;
import com.obvibex.photoservice.checkout.util.UploadServiceHelper;
import com.obvibex.photoservice.controller.UtilsInterface;
import com.obvibex.photoservice.core.Event;
import com.obvibex.photoservice.core.android.ui.ViewEvent;
import com.obvibex.photoservice.core.coroutines.UiDispatchers;
import com.obvibex.photoservice.core.logging.JavaLogger;
import com.obvibex.photoservice.core.logging.JavaLoggerKt;
import com.obvibex.photoservice.core.logging.LogPriority;
import com.obvibex.photoservice.tracking.AppTracker;
import com.obvibex.photoservice.ui.common.viewmodels.BaseViewModel;
import com.obvibex.photoservice.util.EncryptionUtils;
import com.obvibex.photoservice.util.textinputvalidation.InputRule;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@HiltViewModel
public class CheckoutViewModel extends BaseViewModel {
    /**
     * All checkout data lives in this one private preferences file, which is opened once in the
     * constructor.
     */
    private static final String PREFS_CHECKOUT = "checkoutPreferences";

    /**
     * Only the billing-address and payment-type keys get the country suffix from
     * getCountryDependentPreferenceKey. The alternative address and all alias, card number and
     * expiry keys are shared by every country.
     */
    private static final String PREFS_KEY_BILLING_ADDRESS = "billingAddress";
    private static final String PREFS_KEY_ALT_ADDRESS = "alternativeAddress";
    private static final String PREFS_KEY_PAYMENT_TYPE = "paymentType";
    private static final String PREFS_KEY_PAYMENT_ALIAS_TYPE = "paymentAliasType";
    private static final String PREFS_KEY_PAYMENT_ALIAS_NAME = "paymentAliasName";
    /**
     * Alias type, alias name and card number are stored encrypted and decrypted with
     * EncryptionUtils when read back; expiry month and year are stored as plain ints.
     */
    private static final String PREFS_KEY_PAYMENT_MASKED_CARDNUMBER = "paymentMaskedCardnumber";
    private static final String PREFS_KEY_PAYMENT_EXP_YEAR = "paymentExpYear";
    private static final String PREFS_KEY_PAYMENT_EXP_MONTH = "paymentExpMonth";

    @Nullable private String currency;
    private boolean isNewsletterSubscribed;
    /**
     * Has no value until setNetworkAvailable or isNetworkAvailable is called; the getter fills in
     * false so observers never see null.
     */
    private final MutableLiveData<Boolean> isNetworkAvailable = new MutableLiveData<>();
    private final MutableLiveData<Event<CheckoutViewAction>> actions = new MutableLiveData<>();
    private final CountryCodeConverter countryCodeConverter;
    @NonNull
    private final UtilsInterface utilsInterface;
    /**
     * Fixed at construction from the country of the current product world. Changing that country
     * later does not change which preference keys this instance reads or writes.
     */
    private final String isoCountryCode;
    @NonNull
    private final UploadServiceHelper uploadServiceHelper;

    /**
     * Boxed, so it stays null until setAlternativeDeliveryCost is called, and callers of the
     * getter must allow for null.
     */
    private Double alternativeDeliveryCost;
    private final Gson gson;
    private final SharedPreferences checkoutPreferences;
    @Nullable private CustomerInformation alternativeAddress;
    @Nullable private GreetingModel greetingModel;
    /**
     * Created empty in the constructor. getVouchers hands out this same mutable list, so callers
     * add and remove vouchers directly on it.
     */
    @NonNull private final ArrayList<String> vouchers;
    private boolean isCustomerKnown;

    /**
     * Restored from preferences in the constructor when a payment type was saved for this country;
     * otherwise it stays null until setPaymentInformation is called.
     */
    @Nullable private PaymentInformation paymentInformation;
    @Nullable private List<PaymentConfiguration> paymentConfigurations;
    @Nullable private CustomerInformation billingAddress;

    @Inject
    public CheckoutViewModel(@NonNull Application application,
                             @NonNull AppTracker appTracker,
                             @NonNull UiDispatchers uiDispatchers,
                             @NonNull CountryCodeConverter countryCodeConverter,
                             @NonNull UtilsInterface utilsInterface,
                             @NonNull UploadServiceHelper uploadServiceHelper) {
        super(application, appTracker, uiDispatchers);

        this.countryCodeConverter = countryCodeConverter;
        this.utilsInterface = utilsInterface;
        this.uploadServiceHelper = uploadServiceHelper;

        // Computed before any preference is read, because getCountryDependentPreferenceKey appends
        // it. For example, an ISO code of "CH" turns "billingAddress" into "billingAddressCH".
        isoCountryCode = utilsInterface.getCountryFromBundleBasedProductWorld(getApplication()).getIsoCountryCode();

        checkoutPreferences = application.getSharedPreferences(PREFS_CHECKOUT, Context.MODE_PRIVATE);

        // Missing entries default to an empty string, for which Gson returns null, so a first run
        // leaves both addresses null without throwing.
        String billingAddressString = checkoutPreferences.getString(getCountryDependentPreferenceKey(PREFS_KEY_BILLING_ADDRESS), "");
        String alternativeAddressString = checkoutPreferences.getString(PREFS_KEY_ALT_ADDRESS, "");
        gson = new Gson();

        JavaLogger logger = JavaLoggerKt.loggerFor(this);
        // A malformed stored address is logged and left null instead of failing construction;
        // handleScreenReady then sends the user to the address screen.
        try {
            billingAddress = gson.fromJson(billingAddressString, CustomerInformation.class);
        } catch (JsonSyntaxException e) {
            logger.log(LogPriority.ERROR, "Failed to parse billing address from sharedPreferences");
        }
        try {
            alternativeAddress = gson.fromJson(alternativeAddressString, CustomerInformation.class);
        } catch (JsonSyntaxException e) {
            logger.log(LogPriority.ERROR, "Failed to parse alternative address from sharedPreferences");
        }

        // Set before the early return below, so vouchers is never null, as its @NonNull annotation
        // requires.
        this.vouchers = new ArrayList<>();

        // With no saved payment type for this country, payment restoration is skipped and
        // paymentInformation stays null.
        if (!checkoutPreferences.contains(getCountryDependentPreferenceKey(PREFS_KEY_PAYMENT_TYPE))) {
            return;
        }

        EncryptionUtils encryption = EncryptionUtils.getInstance();

        PaymentType paymentType = null;
        // valueOf throws IllegalArgumentException for a stored name that matches no PaymentType
        // constant. That case is logged and paymentType stays null, so no payment information is
        // restored.
        try {
            paymentType = PaymentType.valueOf(checkoutPreferences.getString(getCountryDependentPreferenceKey(PREFS_KEY_PAYMENT_TYPE), null));
        } catch (IllegalArgumentException e) {
            logger.log(LogPriority.ERROR, "payment type could not be parsed", e);
        }

        if (paymentType != null) {
            // Invoice needs no stored alias, so it gets a PaymentInformation with a null alias.
            if (paymentType.equals(PaymentType.INVOICE)) {
                this.paymentInformation = new PaymentInformation(null, paymentType);
            } else {
                // The alias type and name serve both card branches and the generic branch, so they
                // are read and decrypted once up front; either stays null if it is absent.
                String paymentTypeStr = checkoutPreferences.getString(PREFS_KEY_PAYMENT_ALIAS_TYPE, null);
                PaymentMethodType aliasType = null;
                if (paymentTypeStr != null) {
                    aliasType = PaymentMethodType.getPaymentMethodTypeByIdentifier(encryption.decryptString(paymentTypeStr));
                }

                String aliasName = checkoutPreferences.getString(PREFS_KEY_PAYMENT_ALIAS_NAME, null);
                if (aliasName != null) {
                    aliasName = encryption.decryptString(aliasName);
                }

                AliasPaymentMethod alias = null;

                if (paymentType.equals(PaymentType.CREDITCARD)) {
                    String maskedCardnumber = checkoutPreferences.getString(PREFS_KEY_PAYMENT_MASKED_CARDNUMBER, null);
                    // Expiry defaults to 0 when missing, which fails the > 0 check. A card is
                    // therefore restored only when a stored number and both expiry parts exist.
                    int expiringYear = checkoutPreferences.getInt(PREFS_KEY_PAYMENT_EXP_YEAR, 0);
                    int expiringMonth = checkoutPreferences.getInt(PREFS_KEY_PAYMENT_EXP_MONTH, 0);

                    if (maskedCardnumber != null && expiringMonth > 0 && expiringYear > 0) {
                        maskedCardnumber = encryption.decryptString(maskedCardnumber);
                        alias = new AliasPaymentMethodCreditCard(aliasType, aliasName, maskedCardnumber, expiringYear, expiringMonth, ".");
                    }
                } else if (paymentType.equals(PaymentType.POSTFINANCE)) {
                    String maskedCardnumber = checkoutPreferences.getString(PREFS_KEY_PAYMENT_MASKED_CARDNUMBER, null);
                    if (maskedCardnumber != null) {
                        maskedCardnumber = encryption.decryptString(maskedCardnumber);
                        alias = new AliasPaymentMethodPostFinanceCard(aliasName, maskedCardnumber);
                    }
                } else {
                    // Any other alias-based type needs both the decrypted type and the name, or no
                    // alias is built.
                    if (aliasType != null && aliasName != null) {
                        alias = new AliasPaymentMethod(aliasType, aliasName);
                    }
                }

                // Created even when alias stayed null, so the chosen type survives;
                // hasValidPaymentInformation still reports false for a credit card without an
                // alias.
                this.paymentInformation = new PaymentInformation(alias, paymentType);
            }
        }
    }

    /**
     * Rejects any event that is not a CheckoutViewEvent. Among those, only ScreenReady triggers
     * work, and the rest are ignored.
     */
    @Override
    public void dispatch(@NonNull ViewEvent event) {
        if (!(event instanceof CheckoutViewEvent)) {
            throw new IllegalArgumentException();
        }

        if (event instanceof CheckoutViewEvent.ScreenReady) {
            handleScreenReady();
        }
    }

    /**
     * Checks run in priority order and the first match wins. A non-NONE upload service state goes
     * to upload. A missing or invalid billing address goes to the address screen. An invoice
     * payment goes straight to the summary. Everything else, including no saved payment, goes to
     * payment selection.
     */
    private void handleScreenReady() {
        if (uploadServiceHelper.getServiceState() != UploadServiceHelper.ServiceState.NONE) {
            actions.setValue(new Event<>(CheckoutViewAction.NavigateToUpload.INSTANCE));
        } else if (billingAddress == null || !isBillingAddressValid()) {
            actions.setValue(new Event<>(new CheckoutViewAction.NavigateToAddress(false)));
        } else if (paymentInformation != null && paymentInformation.getPaymentMethodType().equals(PaymentType.INVOICE)) {
            actions.setValue(new Event<>(CheckoutViewAction.NavigateToSummary.INSTANCE));
        } else {
            actions.setValue(new Event<>(new CheckoutViewAction.NavigateToPayment(false)));
        }
    }

    /**
     * A null type means no payment was chosen. A credit card also needs an alias, while every
     * other type counts as complete once chosen.
     */
    private boolean hasPaymentInformation(PaymentInformation info, PaymentType paymentMethod) {
        if (paymentMethod == null) return false;
        if (paymentMethod == PaymentType.CREDITCARD && !hasValidCreditCardInformation(info)) return false;
        return true;
    }

    private boolean hasValidCreditCardInformation(PaymentInformation info) {
        // The cast expects a CREDITCARD PaymentInformation to hold a credit-card alias or null,
        // which is how the constructor builds it.
        AliasPaymentMethodCreditCard credit = (AliasPaymentMethodCreditCard) info.getAliasPaymentMethod();
        return credit != null;
    }

    private boolean isBillingAddressValid() {
        // Rules are looked up per country and keyed by the view id of each address input, so every
        // id used below must have an entry in the map.
        Map<Integer, InputRule[]> validationRules = CheckoutCountryConfig.getInputFieldValidationRules(utilsInterface.getCountryFromBundleBasedProductWorld(getApplication()));

        // Every field is checked instead of stopping at the first failure, so all invalid fields
        // are cleared in one pass.
        boolean isValid = true;

        // Validation of billing address; invalid fields are cleared
        if (!isValid(billingAddress.getEmail(), validationRules.get(R.id.checkout_address_email))) {
            billingAddress.setEmail(null);
            isValid = false;
        }
        if (!isValid(billingAddress.getFirstName(), validationRules.get(R.id.checkout_address_first_name))) {
            billingAddress.setFirstName(null);
            isValid = false;
        }
        if (!isValid(billingAddress.getLastName(), validationRules.get(R.id.checkout_address_last_name))) {
            billingAddress.setLastName(null);
            isValid = false;
        }
        if (!isValid(billingAddress.getAddressAdditionCompany(), validationRules.get(R.id.checkout_address_additional_line))) {
            billingAddress.setAddressAdditionCompany(null);
            isValid = false;
        }
        if (!isValid(billingAddress.getStreetAndNo(), validationRules.get(R.id.checkout_address_street))) {
            billingAddress.setStreetAndNo(null);
            isValid = false;
        }
        if (!isValid(billingAddress.getCounty(), validationRules.get(R.id.checkout_address_county))) {
            billingAddress.setCounty(null);
            isValid = false;
        }
        if (!isValid(billingAddress.getPostcode(), validationRules.get(R.id.checkout_address_po_code))) {
            billingAddress.setPostcode(null);
            isValid = false;
        }
        if (!isValid(billingAddress.getCity(), validationRules.get(R.id.checkout_address_city))) {
            billingAddress.setCity(null);
            isValid = false;
        }
        if (!isValid(billingAddress.getPhoneNumber(), validationRules.get(R.id.checkout_address_phone_number))) {
            billingAddress.setPhoneNumber(null);
            isValid = false;
        }

        // Saved whether or not validation passed, so cleared fields are written back and are not
        // restored on the next start.
        persistBillingAddress();
        return isValid;
    }

    /**
     * Passes only if every rule accepts the input; the first failing rule ends the loop. An empty
     * rule array accepts any input.
     */
    private boolean isValid(String input, InputRule[] rules) {
        for (InputRule rule : rules) {
            if (!rule.validate(getApplication(), input).isValid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Serializes with the shared Gson instance and writes asynchronously with apply(). A null
     * object becomes the JSON text null, which reads back as null.
     */
    private void persistObject(String key, Object object) {
        final String json = gson.toJson(object);
        checkoutPreferences.edit().putString(key, json).apply();
    }

    /**
     * Returns null when no configurations were set. Otherwise it returns the access id of the
     * first configuration whose payment type equals type.getName(), or an empty string when that
     * configuration has no DataTrans part or when nothing matches.
     */
    public String getMerchantId(PaymentType type) {
        if (getPaymentConfigurations() == null) return null;
        for (PaymentConfiguration payment: getPaymentConfigurations()) {
            if (type.getName().equals(payment.getPaymentType())) {
                return payment.getDataTransConfiguration() != null ?
                        payment.getDataTransConfiguration().getAccessId()
                        : "";
            }
        }
        return "";
    }

    /**
     * Delegates using the info's own payment type, so the result depends only on the object passed
     * in.
     */
    public boolean hasValidPaymentInformation(PaymentInformation info) {
        return hasPaymentInformation(info, info.getPaymentMethodType());
    }

    public LiveData<Boolean> isNetworkAvailable() {
        if (isNetworkAvailable.getValue() == null) {
            setNetworkAvailable(false);
        }
        return isNetworkAvailable;
    }

    /**
     * Only the type name is saved here, under the country key; paymentInformation must be set
     * before this is called.
     */
    public void persistPaymentType() {
        checkoutPreferences.edit()
                .putString(
                        getCountryDependentPreferenceKey(PREFS_KEY_PAYMENT_TYPE),
                        paymentInformation.getPaymentMethodType().name())
                .apply();
    }

    /**
     * Plain concatenation with no separator between the key and the country code.
     */
    private String getCountryDependentPreferenceKey(String preferenceKey) {
        return preferenceKey + this.isoCountryCode;
    }

    public String countryCodeToLowercaseIsoCountryCode(String countryCode) {
        return countryCodeConverter.countryCodeToLowercaseIsoCountryCode(countryCode);
    }

    public LiveData<Event<CheckoutViewAction>> getActions() {
        return actions;
    }

    @Nullable
    public CustomerInformation getAlternativeAddress() {
        return alternativeAddress;
    }

    public Double getAlternativeDeliveryCost() {
        return alternativeDeliveryCost;
    }

    @Nullable
    public CustomerInformation getBillingAddress() {
        return billingAddress;
    }

    @Nullable
    public String getCurrency() {
        return currency;
    }

    @Nullable
    public GreetingModel getGreetingModel() {
        return greetingModel;
    }

    @Nullable
    public List<PaymentConfiguration> getPaymentConfigurations() {
        return paymentConfigurations;
    }

    @Nullable
    public PaymentInformation getPaymentInformation() {
        return paymentInformation;
    }

    @NonNull
    public ArrayList<String> getVouchers() {
        return vouchers;
    }

    public boolean isCustomerKnown() {
        return isCustomerKnown;
    }

    public boolean isNewsletterSubscribed() {
        return isNewsletterSubscribed;
    }

    /**
     * Writes the current billing address under the country-specific key; a null address is stored
     * as JSON null.
     */
    public void persistBillingAddress() {
        persistObject(getCountryDependentPreferenceKey(PREFS_KEY_BILLING_ADDRESS), billingAddress);
    }

    public void setAlternativeAddress(@Nullable CustomerInformation alternativeAddress) {
        this.alternativeAddress = alternativeAddress;
    }

    public void setAlternativeDeliveryCost(double alternativeDeliveryCost) {
        this.alternativeDeliveryCost = alternativeDeliveryCost;
    }

    public void setBillingAddress(@Nullable CustomerInformation billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setCurrency(@Nullable String currency) {
        this.currency = currency;
    }

    public void setCustomerKnown(boolean isCustomerKnown) {
        this.isCustomerKnown = isCustomerKnown;
    }

    public void setGreetingModel(GreetingModel greetingModel) {
        this.greetingModel = greetingModel;
    }

    public void setNetworkAvailable(boolean networkAvailable) {
        this.isNetworkAvailable.setValue(networkAvailable);
    }

    public void setNewsletterSubscribed(boolean isNewsletterSubscribed) {
        this.isNewsletterSubscribed = isNewsletterSubscribed;
    }

    public void setPaymentConfigurations(@Nullable List<PaymentConfiguration> paymentConfigurations) {
        this.paymentConfigurations = paymentConfigurations;
    }

    public void setPaymentInformation(@Nullable PaymentInformation paymentInformation) {
        this.paymentInformation = paymentInformation;
    }
}
