/*
 * A mutable set of payment options with a getter and usually a setter for each field. Setters
 * store their values as given, with no checks. The defaults are false for autoSettlement,
 * certificatePinning, recurringPayment and skipAuthorizationCompletion, true for
 * displayShippingDetails, an empty map for merchantProperties, and null for every object-valued
 * option.
 */
package ch.datatrans.payment;

import ch.melrivel.payment.sdk.MelrivelEnvironment;

import java.util.HashMap;
import java.util.Map;

public class PaymentOptions {

    public Customer customer;
    /**
     * There is no initializer, so the Java default of false applies.
     */
    public boolean skipAuthorizationCompletion;
    public boolean autoSettlement = false;
    public boolean certificatePinning = false;
    public String appCallbackScheme;
    public String paysafecardMerchantClientId;

    /**
     * Defaults to true, unlike the other boolean options.
     */
    public boolean displayShippingDetails = true;

    public MelrivelEnvironment melrivelEnvironment;

    public SwissBillingPaymentInfo swissBillingPaymentInfo;
    /**
     * Null unless a value is set.
     */
    public GooglePayConfig googlePayConfig;
    public SamsungPayConfig samsungPayConfig;
    public String easypayPaymentInfo;
    public String easypayTitle;
    public String easypayDescription;
    public ByjunoPaymentInfo byjunoPaymentInfo;
    public SwissPassPaymentInfo swissPassPaymentInfo;
    public boolean recurringPayment = false;
    /**
     * Has no setter; callers add entries to the map returned by getMerchantProperties.
     */
    public Map<String,String> merchantProperties;

    public PaymentOptions(){
        // Creating the map here keeps getMerchantProperties non-null.
        this.merchantProperties = new HashMap<>();
    }



    /**
     * Whether the authorization completion step is skipped.
     *
     * @return true if authorization completion is skipped
     */
    public boolean isSkipAuthorizationCompletion() {
        return skipAuthorizationCompletion;
    }

    public String getAppCallbackScheme() {
        return appCallbackScheme;
    }

    public ByjunoPaymentInfo getByjunoPaymentInfo() {
        return byjunoPaymentInfo;
    }

    public Customer getCustomer() {
        return customer;
    }

    public String getEasypayDescription() {
        return easypayDescription;
    }

    public String getEasypayPaymentInfo() {
        return easypayPaymentInfo;
    }

    public String getEasypayTitle() {
        return easypayTitle;
    }

    public GooglePayConfig getGooglePayConfig() {
        return googlePayConfig;
    }

    public Map<String,String> getMerchantProperties(){
        return merchantProperties;
    }

    public String getPaysafecardMerchantClientId() {
        return paysafecardMerchantClientId;
    }

    public SamsungPayConfig getSamsungPayConfig() {
        return samsungPayConfig;
    }

    public SwissBillingPaymentInfo getSwissBillingPaymentInfo() {
        return swissBillingPaymentInfo;
    }

    public SwissPassPaymentInfo getSwissPassPaymentInfo() {
        return swissPassPaymentInfo;
    }

    /**
     * The upper-case accessor names are used as they stand.
     */
    public MelrivelEnvironment getMELRIVELEnvironment() {
        return melrivelEnvironment;
    }

    public boolean isAutoSettlement() {
        return autoSettlement;
    }

    public boolean isCertificatePinning() {
        return certificatePinning;
    }

    public boolean isDisplayShippingDetails() {
        return displayShippingDetails;
    }

    public boolean isRecurringPayment() {
        return recurringPayment;
    }

    public void setAppCallbackScheme(String appCallbackScheme) {
        this.appCallbackScheme = appCallbackScheme;
    }

    public void setAutoSettlement(boolean autoSettlement) {
        this.autoSettlement = autoSettlement;
    }

    public void setByjunoPaymentInfo(ByjunoPaymentInfo byjunoPaymentInfo) {
        this.byjunoPaymentInfo = byjunoPaymentInfo;
    }

    public void setCertificatePinning(boolean certificatePinning) {
        this.certificatePinning = certificatePinning;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setDisplayShippingDetails(boolean displayShippingDetails) {
        this.displayShippingDetails = displayShippingDetails;
    }

    public void setEasypayDescription(String easypayDescription) {
        this.easypayDescription = easypayDescription;
    }

    public void setEasypayPaymentInfo(String easypayPaymentInfo) {
        this.easypayPaymentInfo = easypayPaymentInfo;
    }

    public void setEasypayTitle(String easypayTitle) {
        this.easypayTitle = easypayTitle;
    }

    public void setGooglePayConfig(GooglePayConfig googlePayConfig) {
        this.googlePayConfig = googlePayConfig;
    }

    public void setPaysafecardMerchantClientId(String paysafecardMerchantClientId) {
        this.paysafecardMerchantClientId = paysafecardMerchantClientId;
    }

    public void setRecurringPayment(boolean recurringPayment) {
        this.recurringPayment = recurringPayment;
    }

    public void setSamsungPayConfig(SamsungPayConfig samsungPayConfig) {
        this.samsungPayConfig = samsungPayConfig;
    }

    public void setSkipAuthorizationCompletion(boolean skipAuthorizationCompletion) {
        this.skipAuthorizationCompletion = skipAuthorizationCompletion;
    }

    public void setSwissBillingPaymentInfo(SwissBillingPaymentInfo swissBillingPaymentInfo) {
        this.swissBillingPaymentInfo = swissBillingPaymentInfo;
    }

    public void setSwissPassPaymentInfo(SwissPassPaymentInfo swissPassPaymentInfo) {
        this.swissPassPaymentInfo = swissPassPaymentInfo;
    }

    public void setMELRIVELEnvironment(MelrivelEnvironment melrivelEnvironment) {
        this.melrivelEnvironment = melrivelEnvironment;
    }
}
