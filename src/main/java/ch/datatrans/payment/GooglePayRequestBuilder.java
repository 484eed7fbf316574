/*
 * Builds the JSON request for the Google Pay API and the PaymentsClient that sends it.
 * createPaymentDataRequest starts from createBaseRequest and adds three things. The first is one
 * card payment method: auth methods, card networks from the GooglePayConfig, and a tokenization
 * specification carrying the payment's reference number. The other two are transaction info from
 * the Payment and the merchant name. Every JSON key and fixed string value is read from the labels
 * table, which the static initializer fills once when the class loads.
 */
package ch.datatrans.payment;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayRequestBuilder {
    public GooglePayConfig config;
    /**
     * Key and value strings looked up by position; assigned once by the static block below and
     * read by every JSON builder in this class.
     */
    public static final String[] labels;

    public GooglePayRequestBuilder(@NonNull GooglePayConfig config) {
        this.config = config;
    }

    @NonNull
    public PaymentsClient createPaymentsClient(@NonNull Activity activity, boolean isTestingEnv) {
        try {
            Wallet.WalletOptions walletOptions = new Wallet.WalletOptions.Builder()
                    .setEnvironment(isTestingEnv ? WalletConstants.ENVIRONMENT_TEST : WalletConstants.ENVIRONMENT_PRODUCTION)
                    .build();
            return Wallet.getPaymentsClient(activity, walletOptions);
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    @NonNull
    public final String getPaymentMethodName(@NonNull PaymentMethodType t) {
        // CardTypeIndexMap.indexes turns the enum ordinal into a case number, so only types mapped
        // to 1 through 5 get a label; any other value throws IllegalArgumentException with the
        // type between two fixed strings in its message.
        switch (CardTypeIndexMap.indexes[t.ordinal()]) {
            case 1:
                return labels[16];
            case 2:
                return labels[14];
            case 3:
                return labels[20];
            case 4:
                return labels[19];
            case 5:
                return labels[18];
            default:
                throw new IllegalArgumentException(labels[17] + t + labels[15]);
        }
    }

    @NonNull
    public JSONObject createBaseRequest()
            throws JSONException {
        JSONObject request = new JSONObject();
        // Two fixed integer fields, 2 and 0, that start every request built here.
        request
                .put(labels[28], 2)
                .put(labels[27], 0);
        return request;
    }

    @NonNull
    public JSONObject createPaymentDataRequest(@NonNull Payment payment)
            throws JSONException {
        JSONObject paymentDataRequest = createBaseRequest();
        // Exactly one allowed payment method is sent, and its tokenization uses the payment's
        // reference number as the token.
        paymentDataRequest
                .put(labels[24], new JSONArray()
                        .put(createTokenizedRequest(payment.getReferenceNumber())));
        paymentDataRequest.put(labels[25], createTransactionInfo(payment));
        paymentDataRequest.put(labels[26], createMerchantInfo());
        return paymentDataRequest;
    }

    @NonNull
    public final JSONObject createTokenizedRequest(@NonNull String token)
            throws JSONException {
        JSONObject cardPaymentMethod = createCardPaymentMethod();
        // Starts from the plain card method and adds the tokenization specification under one more
        // key, so the plain and tokenized methods share the same type and parameters.
        cardPaymentMethod
                .put(labels[0], createTokenizationSpecification(token));
        return cardPaymentMethod;
    }

    @NonNull
    public JSONObject createCardPaymentMethod()
            throws JSONException {
        JSONObject cardPaymentMethod = new JSONObject();
        // Method type plus a parameters object holding the allowed auth methods and the supported
        // networks.
        cardPaymentMethod.put(labels[6], labels[23]);
        cardPaymentMethod.put(labels[8], new JSONObject()
                .put(labels[22], createCardAuthMethods())
                .put(labels[21], createCardNetworks()));
        return cardPaymentMethod;
    }

    @NonNull
    public final JSONObject createTransactionInfo(@NonNull Payment payment)
            throws JSONException {
        return new JSONObject()
                .put(labels[3], String.valueOf(payment.getAmount() / 100.0f))
                .put(labels[2], labels[4])
                .put(labels[1], payment.getCurrency());
    }

    @NonNull
    public final JSONObject createTokenizationSpecification(@NonNull String token)
            throws JSONException {
        JSONObject tokenizationSpec = new JSONObject();
        // Type plus a parameters object holding one fixed value and the given token.
        tokenizationSpec.put(labels[6], labels[9]);
        tokenizationSpec.put(labels[8], new JSONObject()
                .put(labels[7], labels[10])
                .put(labels[5], token));
        return tokenizationSpec;
    }

    @NonNull
    public final JSONArray createCardAuthMethods() {
        // Two fixed entries, always in this order.
        return new JSONArray()
                .put(labels[11])
                .put(labels[12]);
    }

    @NonNull
    public final JSONArray createCardNetworks() {
        // Networks are appended in the order the config returns them. When
        // PaymentMethodType.controlFlag is non-zero, the loop stops after the first network;
        // otherwise every supported network is added. A type without a label makes
        // getPaymentMethodName throw out of this method.
        int flag = PaymentMethodType.controlFlag;
        JSONArray names = new JSONArray();
        for (PaymentMethodType t : this.config.getSupportedNetworks()) {
            // JSONArray.put returns the array it was called on, so tmp and names refer to the same
            // object.
            JSONArray tmp = names.put(getPaymentMethodName(t));
            if (flag != 0) {
                names = tmp;
                break;
            }
            names = tmp;
            if (flag != 0) {
                break;
            }
        }
        return names;
    }

    @NonNull
    public final JSONObject createMerchantInfo()
            throws JSONException {
        // Only the merchant name from the config goes into the merchant info.
        return new JSONObject().put(labels[13], this.config.getMerchantName());
    }

    static {
        // XOR-masked constants
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        // Each of the 29 strings is rebuilt character by character and interned, and labels is
        // assigned only after all of them are done.
        for (int n = 0; n < encoded.length; n++) {
            char[] a1 = encoded[n].toCharArray();
            for (int f1 = 0; f1 < a1.length; f1++) {
                // The XOR constant depends on the character's position modulo 5: positions 0, 5,
                // 10 use the first, positions 1, 6, 11 use the second, and so on.
                switch (f1 % 5) {
                    case 0:
                        a1[f1] ^= 36;
                        break;
                    case 1:
                        a1[f1] ^= 4;
                        break;
                    case 2:
                        a1[f1] ^= 60;
                        break;
                    case 3:
                        a1[f1] ^= 112;
                        break;
                    default:
                        a1[f1] ^= 126;
                        break;
                }
            }
            decoded[n] = new String(a1).intern();
        }
        labels = decoded;
    }
}
