/*
 * Wraps one JSONObject and turns its fields into payment objects: a Payment, an AliasRequest with
 * its payment method list, and option data for a PaymentOptions target, including customer,
 * address and extra payment info. Every method looks fields up by position in KEYS, which the
 * static initializer fills once. Required fields are read with get calls that throw JSONException
 * when absent, while optional ones are guarded by has(). fillOptions relies on hasAmount,
 * toCustomer (which calls toAddress) and toByjunoPaymentInfo.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonPaymentParser {

    /**
     * Table of 44 field names, indexed by position throughout the class, so changing the order in
     * the initializer changes which field each method reads.
     */
    public static final String[] KEYS;

    /**
     * The source object is never reassigned, and all methods only read from it.
     */
    public final JSONObject json;

    public JsonPaymentParser(@NonNull JSONObject json) {
        this.json = json;
    }

    @NonNull
    public final AliasPaymentMethodCreditCard toCreditCard(@NonNull PaymentMethodType brand, @NonNull String paymentMethod) throws JSONException {
        // The masked number is optional and falls back to null, but year and month use getInt, so
        // a missing or non-numeric expiry throws JSONException.
        String maskedCardNumber = json.has(KEYS[2]) ? json.getString(KEYS[2]) : null;
        int y = json.getInt(KEYS[0]),
                m = json.getInt(KEYS[1]);
        // The constructor takes the month before the year, the reverse of the order they are read
        // in.
        return new AliasPaymentMethodCreditCard(brand, paymentMethod, maskedCardNumber, m, y, null);
    }

    @NonNull
    public final AliasPaymentMethodPostFinanceCard toPostFinanceCard(@NonNull String paymentMethod) throws JSONException {
        String maskedCardNumber = json.has(KEYS[2]) ? json.getString(KEYS[2]) : null;
        // Unlike toCreditCard, each expiry part is optional here and becomes a null Integer when
        // its key is absent.
        Integer y = json.has(KEYS[0]) ? json.getInt(KEYS[0]) : null;
        Integer m = json.has(KEYS[1]) ? json.getInt(KEYS[1]) : null;
        return new AliasPaymentMethodPostFinanceCard(paymentMethod, maskedCardNumber, m, y);
    }

    @NonNull
    public List<PaymentMethod> getPaymentMethods() throws JSONException {
        List<PaymentMethod> paymentMethods = new ArrayList<>();

        // Throws if the list field is missing or is not an array.
        JSONArray payments = json.getJSONArray(KEYS[4]);
        for (int i=0; i<payments.length(); i++) {
            String str = payments.getString(i);
            PaymentMethodType brand = PaymentMethodType.getPaymentMethodTypeByIdentifier(str);

            PaymentMethod paymentMethod;
            // Alias details are used only when the list has exactly one entry and the alias field
            // exists, and str is then replaced by that alias value; for example, a list of two
            // brands always yields two plain PaymentMethod objects, even when the alias field is
            // present.
            if (payments.length() == 1 && json.has(KEYS[5])) {
                str = json.getString(KEYS[5]);
                // Set paymentMethod based on type
                if (brand.isCreditCard()) {
                    paymentMethod = toCreditCard(brand, str);
                } else if (brand == PaymentMethodType.PFCARD) {
                    paymentMethod = toPostFinanceCard(str);
                } else if (brand == PaymentMethodType.REKA) {
                    paymentMethod = toRekaPaymentMethod(str);
                } else {
                    paymentMethod = new AliasPaymentMethod(brand, str);
                }
            } else {
                paymentMethod = new PaymentMethod(brand);
            }

            paymentMethods.add(paymentMethod);
        }

        return paymentMethods;
    }

    @NonNull
    public final AliasPaymentMethodReka toRekaPaymentMethod(@NonNull String paymentMethod) throws JSONException {
        String maskedCardNumber = json.has(KEYS[2]) ? json.getString(KEYS[2]) : null;
        // As in toCreditCard, the expiry is required here and only the masked number is optional.
        int y = json.getInt(KEYS[0]),
                m = json.getInt(KEYS[1]);
        return new AliasPaymentMethodReka(paymentMethod, maskedCardNumber, m, y);
    }

    @NonNull
    public AliasRequest toAliasRequest() throws JSONException {
        // Both fields are required, and the payment method list is read after them, so a missing
        // merchant id fails before the list is checked.
        String merchantId = json.getString(KEYS[7]);
        String refNo = json.getString(KEYS[8]);
        List<PaymentMethod> paymentMethods = getPaymentMethods();
        return new AliasRequest(merchantId, refNo, paymentMethods);
    }

    @NonNull
    public Payment toPayment() throws JSONException {
        String merchantId = json.getString(KEYS[7]);
        // This value is required here, while fillOptions treats the same key as optional.
        String merchantAmount = json.getString(KEYS[6]);
        String currencyCode = json.getString(KEYS[8]);
        // The amount must be readable as an int, or JSONException is thrown.
        int amount = json.getInt(KEYS[3]);
        return new Payment(merchantId, merchantAmount, currencyCode, amount, null);
    }

    /**
     * Copies settings into an existing target. The settlement flag is true only when the field's
     * string equals KEYS[11] exactly. A missing required field throws midway, and the setters
     * already called stay applied.
     */
    public void fillOptions(@NonNull PaymentOptions optionsTarget) throws JSONException {
        // Read auto settlement flag
        optionsTarget.setAutoSettlement(json.getString(KEYS[10]).equals(KEYS[11]));

        // The payment method list must be present
        json.getJSONArray(KEYS[4]);

        // Read recurring payment flag
        if (json.has(KEYS[12])) {
            // When the key is absent, the target's existing recurring setting is left unchanged,
            // and the same holds for the flag below.
            boolean isRecurringPayment = json.getBoolean(KEYS[12]);
            optionsTarget.setRecurringPayment(isRecurringPayment);
        }

        // Read auth and completion split flag
        if (json.has(KEYS[9])) {
            boolean hasSkipAuthCompletion = json.getBoolean(KEYS[9]);
            optionsTarget.setSkipAuthorizationCompletion(hasSkipAuthCompletion);
        }

        // Without an amount, copy the value into the merchant properties unless it is already there
        if (!hasAmount() && !optionsTarget.getMerchantProperties().containsKey(KEYS[6]) && json.has(KEYS[6])) {
            // hasAmount throws if the amount field is missing, so fillOptions needs it as well.
            // For example, with amount 0 and no such entry in the merchant properties, the string
            // is copied; with amount 150 it is not.
            String amountStr = json.getString(KEYS[6]);
            optionsTarget.getMerchantProperties().put(KEYS[6], amountStr);
        }

        // Transfer customer info
        optionsTarget.setCustomer(toCustomer());

        // Transfer Byjuno payment info
        optionsTarget.setByjunoPaymentInfo(toByjunoPaymentInfo());
    }

    @NonNull
    public final Customer toCustomer() throws JSONException {
        // A fresh Customer is built on each call; fields whose keys are absent keep whatever
        // Customer sets by default.
        Customer customer = new Customer();

        // Address
        customer.setAddress(toAddress());

        // Birthdate
        if (json.has(KEYS[40])) {
            String date = json.getString(KEYS[40]);
            // The raw string is handed to Date unparsed.
            customer.setBirthDate(new Date(date));
        }

        // Cell phone
        if (json.has(KEYS[41])) {
            customer.setCellPhone(json.getString(KEYS[41]));
        }

        // Gender
        if (json.has(KEYS[36])) {
            customer.setGender(json.getString(KEYS[36]));
        }

        // Id
        if (json.has(KEYS[38])) {
            customer.setId(json.getString(KEYS[38]));
        }

        // Ip address
        if (json.has(KEYS[42])) {
            customer.setIpAddress(json.getString(KEYS[42]));
        }

        // Language
        if (json.has(KEYS[35])) {
            customer.setLanguage(json.getString(KEYS[35]));
        }

        // Mail address
        if (json.has(KEYS[43])) {
            customer.setMailAddress(json.getString(KEYS[43]));
        }

        // Phone
        if (json.has(KEYS[37])) {
            customer.setPhone(json.getString(KEYS[37]));
        }

        // Type
        if (json.has(KEYS[39])) {
            customer.setType(json.getString(KEYS[39]));
        }

        return customer;
    }

    /**
     * Reads the keys prefix+"1", prefix+"2" and so on in order, stopping at the first missing key
     * or at limit. For example, with limit 10 and keys 1, 2 and 4 present, slots 0 and 1 are
     * filled, slots 2 to 9 stay null and key 4 is ignored. Returns null when the first key is
     * missing and limit is positive, and a zero-length array when limit is 0.
     */
    public final String[] readNumberedStrings(String prefix, int limit) throws JSONException {
        String [] strings = new String[limit];
        int i = 0;
        while (i<limit && json.has(prefix + (i+1) + "")) {
            strings[i] = json.getString(prefix + (i+1) + "");
            i++;
        }
        // A missing first entry yields null
        if (i == 0 && limit > 0) return null;
        return strings;
    }

    @NonNull
    public final ByjunoPaymentInfo toByjunoPaymentInfo() throws JSONException {
        // Built fresh on each call. Custom data is set even when readNumberedStrings returns null
        // because the first numbered key is missing.
        ByjunoPaymentInfo byjunoPaymentInfo = new ByjunoPaymentInfo();

        // Subtype
        if (json.has(KEYS[26])) {
            byjunoPaymentInfo.setSubtype(json.getString(KEYS[26]));
        }

        // Was email confirmed
        if (json.has(KEYS[14])) {
            byjunoPaymentInfo.setCustomerEmailConfirmed(json.getBoolean(KEYS[14]));
        }

        // Customer info 1
        if (json.has(KEYS[16])) {
            byjunoPaymentInfo.setCustomerInfo1(json.getString(KEYS[16]));
        }

        // Customer info 2
        if (json.has(KEYS[24])) {
            byjunoPaymentInfo.setCustomerInfo2(json.getString(KEYS[24]));
        }

        // Delivery method
        if (json.has(KEYS[13])) {
            byjunoPaymentInfo.setDeliveryMethod(json.getString(KEYS[13]));
        }

        // Device fingerprint
        if (json.has(KEYS[19])) {
            byjunoPaymentInfo.setDeviceFingerprintId(json.getString(KEYS[19]));
        }

        // Is paper invoice
        if (json.has(KEYS[23])) {
            byjunoPaymentInfo.setPaperInvoice(json.getBoolean(KEYS[23]));
        }

        // Repayment type
        if (json.has(KEYS[25])) {
            // The repayment type is read as an int, unlike the string fields around it.
            byjunoPaymentInfo.setRepaymentType(json.getInt(KEYS[25]));
        }

        // Risk owner
        if (json.has(KEYS[27])) {
            byjunoPaymentInfo.setRiskOwner(json.getString(KEYS[27]));
        }

        // Site id
        if (json.has(KEYS[22])) {
            byjunoPaymentInfo.setSiteId(json.getString(KEYS[22]));
        }

        // Verified document 1 type
        if (json.has(KEYS[21])) {
            byjunoPaymentInfo.setVerifiedDocument1Type(json.getString(KEYS[21]));
        }

        // Verified document 1 number
        if (json.has(KEYS[15])) {
            byjunoPaymentInfo.setVerifiedDocument1Number(json.getString(KEYS[15]));
        }

        // Verified document 1 issuer
        if (json.has(KEYS[20])) {
            byjunoPaymentInfo.setVerifiedDocument1Issuer(json.getString(KEYS[20]));
        }

        // Custom numbered data fields
        byjunoPaymentInfo.setCustomData(readNumberedStrings(KEYS[17], 10));
        // The first rate amount is optional and read as an int.
        if (json.has(KEYS[18])) {
            byjunoPaymentInfo.setFirstRateAmount(json.getInt(KEYS[18]));
        }

        return byjunoPaymentInfo;
    }

    @NonNull
    public final Address toAddress() throws JSONException {
        // Each address part is set only when its key exists; the others keep Address defaults.
        Address address = new Address();

        if (json.has(KEYS[32])) {
            address.setFirstName(json.getString(KEYS[32]));
        }
        if (json.has(KEYS[34])) {
            address.setLastName(json.getString(KEYS[34]));
        }
        if (json.has(KEYS[29])) {
            address.setStreet(json.getString(KEYS[29]));
        }
        if (json.has(KEYS[28])) {
            address.setZipCode(json.getString(KEYS[28]));
        }
        if (json.has(KEYS[30])) {
            address.setCity(json.getString(KEYS[30]));
        }
        if (json.has(KEYS[31])) {
            address.setCountryCode(json.getString(KEYS[31]));
        }
        if (json.has(KEYS[33])) {
            address.setStreet2(json.getString(KEYS[33]));
        }

        return address;
    }

    // Whether a positive amount is given
    public boolean hasAmount() throws JSONException {
        // Throws when the amount field is missing; zero and negative amounts both give false.
        return json.getInt(KEYS[3]) > 0;
    }

    static {
        // Fills KEYS by passing each slot's source text through a character-wise XOR with a key
        // that cycles every five characters, then interning the result. idx starts at -1 and the
        // loop breaks once it reaches 42 after storing, so slots 0 to 43, all 44, are written.
        String inited = "";
        int idx = -1;
        int slot = 0;
        String[] strings = new String[44];
        init: while (true) {
            char[] src1 = inited.toCharArray();
            int len1 = src1.length;
            int off1 = 0;
            // Each entry is XOR-decoded with a repeating five-value key
            while (off1 < len1) {
                int key;
                // The key depends only on the character's position modulo 5, so the same five
                // values repeat across every entry.
                switch (off1 % 5) {
                    case 0: key = 35; break;
                    case 1: key = 13; break;
                    case 2: key = 22; break;
                    case 3: key = 34; break;
                    default: key = 54; break;
                }
                src1[off1] = (char) (src1[off1] ^ key);
                off1++;
            }
            // Interning makes equal decoded names share one String instance.
            String intern = (new String(src1)).intern();
            strings[slot] = intern;
            if (idx == 42) {
                break init;
            }
            inited = "";
            slot++;
            idx++;
        }
        // KEYS is assigned only after every slot has been written.
        KEYS = strings;
    }

}
