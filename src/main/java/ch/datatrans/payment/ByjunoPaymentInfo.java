/*
 * Collects optional Byjuno invoice data through setters and writes it into a request's parameter
 * map with fillMap. The fields are boxed or references, so null means not set, and fillMap skips
 * nulls. The setters take primitives, so a value set through them cannot be cleared to null again.
 * AliasRequestBuilder.buildAuthorizationParams calls fillMap on a copy of the session's extra
 * parameters.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * The data a Byjuno (invoice) payment sends. Its fields go into the request under the names the payment
 * request's JSON gives them (JsonPaymentParser.KEYS).
 */
public class ByjunoPaymentInfo {
    public String subtype;
    public Boolean customerEmailConfirmed;
    public String customerInfo1;
    public String customerInfo2;
    public String deliveryMethod;
    public String deviceFingerprintId;
    public Boolean paperInvoice;
    public Integer repaymentType;
    public String riskOwner;
    public String siteId;
    public String verifiedDocument1Type;
    public String verifiedDocument1Number;
    public String verifiedDocument1Issuer;
    /**
     * Each entry becomes its own parameter, numbered from 1.
     */
    public String[] customData;
    public Integer firstRateAmount;

    public void fillMap(@NonNull Map<String, String> fields) {
        // The KEYS indices are fixed and do not follow field order. The array must hold at least
        // 28 names, because index 27 is the highest one read.
        String[] keys = JsonPaymentParser.KEYS;
        put(fields, keys[26], subtype);
        put(fields, keys[14], customerEmailConfirmed);
        put(fields, keys[16], customerInfo1);
        put(fields, keys[24], customerInfo2);
        put(fields, keys[13], deliveryMethod);
        put(fields, keys[19], deviceFingerprintId);
        put(fields, keys[23], paperInvoice);
        put(fields, keys[25], repaymentType);
        put(fields, keys[27], riskOwner);
        put(fields, keys[22], siteId);
        put(fields, keys[21], verifiedDocument1Type);
        put(fields, keys[15], verifiedDocument1Number);
        put(fields, keys[20], verifiedDocument1Issuer);
        put(fields, keys[18], firstRateAmount);
        // Numbers follow array positions, so a null entry is skipped but keeps its number: [a,
        // null, c] writes a under keys[17] + 1 and c under keys[17] + 3.
        if (customData != null) {
            for (int i = 0; i < customData.length; i++) {
                put(fields, keys[17] + (i + 1), customData[i]);
            }
        }
    }

    /**
     * Map.put replaces an entry with the same name that is already in the map, so these fields win
     * over values the map held before. A null value leaves any existing entry untouched.
     */
    public final void put(Map<String, String> fields, String key, Object value) {
        if (value != null) {
            fields.put(key, value.toString());
        }
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setCustomerEmailConfirmed(boolean customerEmailConfirmed) {
        this.customerEmailConfirmed = customerEmailConfirmed;
    }

    public void setCustomerInfo1(String customerInfo1) {
        this.customerInfo1 = customerInfo1;
    }

    public void setCustomerInfo2(String customerInfo2) {
        this.customerInfo2 = customerInfo2;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public void setDeviceFingerprintId(String deviceFingerprintId) {
        this.deviceFingerprintId = deviceFingerprintId;
    }

    public void setPaperInvoice(boolean paperInvoice) {
        this.paperInvoice = paperInvoice;
    }

    public void setRepaymentType(int repaymentType) {
        this.repaymentType = repaymentType;
    }

    public void setRiskOwner(String riskOwner) {
        this.riskOwner = riskOwner;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setVerifiedDocument1Type(String verifiedDocument1Type) {
        this.verifiedDocument1Type = verifiedDocument1Type;
    }

    public void setVerifiedDocument1Number(String verifiedDocument1Number) {
        this.verifiedDocument1Number = verifiedDocument1Number;
    }

    public void setVerifiedDocument1Issuer(String verifiedDocument1Issuer) {
        this.verifiedDocument1Issuer = verifiedDocument1Issuer;
    }

    public void setCustomData(String[] customData) {
        this.customData = customData;
    }

    public void setFirstRateAmount(int firstRateAmount) {
        this.firstRateAmount = firstRateAmount;
    }
}
