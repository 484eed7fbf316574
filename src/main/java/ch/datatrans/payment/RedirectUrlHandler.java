/*
 * Classifies redirect URLs by the success, cancel and error prefixes of a UrlPrefixes validator
 * and turns them into PaymentFlowListener calls. store dispatches: success URLs become a
 * PaymentResult passed to onResult, cancel URLs call onStart, and error URLs become a
 * BusinessException passed to onFailure together with one more query value. All parsing goes
 * through parseQueryParams, which decodes each key and value.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class RedirectUrlHandler implements TokenStore {
    public static final String[] STRINGS;

    static {
        // Each string is XOR-encoded with a five-value key cycled over its characters
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int i = 0;
            while (i < chars.length) {
                int k = i % 5;
                int mask = k == 0 ? 111 : k == 1 ? 89 : k == 2 ? 83 : k == 3 ? 22 : 77;
                chars[i] = (char) (chars[i] ^ mask);
                i++;
            }
            decoded[n] = new String(chars).intern();
        }
        STRINGS = decoded;
    }

    public final UrlPrefixes validator;
    public final PaymentFlowListener callback;

    public RedirectUrlHandler(@NonNull UrlPrefixes validator, @NonNull PaymentFlowListener callback) {
        this.validator = validator;
        this.callback = callback;
    }

    @Override
    public void store(@NonNull String url) {
        // Prefixes are tested in the order success, cancel, error, so a URL matching several is
        // handled by the first match; a URL matching none is ignored.
        if (validator.matchesSuccessPrefix(url)) {
            reportSuccess(url);
            return;
        }
        if (validator.matchesCancelPrefix(url)) {
            notifyCancel();
            return;
        }
        if (validator.matchesErrorPrefix(url)) {
            reportBusinessError(url);
        }
    }

    /**
     * A missing query key gives a null field, except the code, which falls back to -1 through
     * parseErrorCode. The acquirer value is null when absent or non-numeric. The type string is
     * resolved to a PaymentMethodType before the exception is built.
     */
    public final void reportBusinessError(@NonNull String url) {
        Map<String, String> result = parseQueryParams(url);
        String type = result.get(STRINGS[7]);
        int code = parseErrorCode(result);
        Integer acquirer = parseIntegerParam(result);
        String detail = result.get(STRINGS[10]);
        String message = result.get(STRINGS[11]);
        String uppTransactionID = result.get(STRINGS[8]);
        PaymentMethodType methodType = PaymentMethodType.getPaymentMethodTypeByIdentifier(type);
        BusinessException businessException =
                new BusinessException(message, uppTransactionID, code, detail, acquirer, methodType);
        businessException.d(result.get(STRINGS[6]));
        businessException.e(result.get(STRINGS[9]));
        String authorization = result.get(STRINGS[12]);
        callback.onFailure(businessException, authorization);
    }

    public final void notifyCancel() {
        callback.onStart();
    }

    @NonNull
    public final Map<String, String> parseQueryParams(@NonNull String url) {
        try {
            Map<String, String> ret = new HashMap<>();

            // getRawQuery keeps percent escapes, so each key and value is decoded separately after
            // splitting rather than decoding the whole query first.
            String query = new URI(url).getRawQuery();

            if (query != null) {

                for (String param : query.split("")) {
                    int separator = param.indexOf("");

                    // A pair without the separator is dropped, and for a repeated key the later
                    // pair overwrites the earlier one in the map.
                    if (separator != -1) {
                        String k = urlDecode(param.substring(0, separator), STRINGS[0]);
                        String v = urlDecode(param.substring(separator + 1), STRINGS[1] + k + "");

                        ret.put(k, v);
                    }
                }
            }

            return ret;
        } catch (URISyntaxException e) {  // return empty result
            return new HashMap<>();
        }
    }

    /**
     * Status and year are parsed with Integer.parseInt without a catch, so a non-numeric value
     * throws NumberFormatException out of store.
     */
    public final void reportSuccess(@NonNull String url) {
        PaymentResult result = new PaymentResult();
        Map<String, String> params = parseQueryParams(url);
        result.setTransactionId(params.get(STRINGS[20]));

        String stringResponseStatus = params.get(STRINGS[17]);
        if (stringResponseStatus != null) {
            result.setStatusCode(Integer.parseInt(stringResponseStatus));
        }

        String stringResponseYear = params.get(STRINGS[19]);
        if (stringResponseYear != null) {
            result.setErrorCode(2000 + Integer.parseInt(stringResponseYear));
        }

        String expiry = "";
        String stringResponseMonth = params.get(STRINGS[16]);
        if (stringResponseMonth != null) {
            expiry = "" + stringResponseMonth;
        }
        String stringResponseError = params.get(STRINGS[18]);
        if (stringResponseError != null) {
            expiry += (" " + stringResponseError);
        }
        result.setErrorMessage(expiry);

        result.setMerchantReference(params.get(STRINGS[22]));

        result.setMaskedCard(params.get(STRINGS[7]));
        result.setSignature(params.get(STRINGS[12]));
        result.setAuthCode(params.get(STRINGS[23]));

        // setSuccess is called only when the masked-card value resolves to a credit-card type and
        // a STRINGS[24] value is present; success is true only on an exact match with STRINGS[21].
        PaymentMethodType type = PaymentMethodType.getPaymentMethodTypeByIdentifier(result.getMaskedCard());
        if (type != null) {
            if (type.isCreditCard()) {
                String verificationStatus = params.get(STRINGS[24]);
                if (verificationStatus != null) {
                    result.setSuccess(verificationStatus.equals(STRINGS[21]));
                }
            }
        }

        callback.onResult(result);
    }

    @Override
    public boolean check(@NonNull String url) {
        return validator.matchesSuccessPrefix(url) ||
                validator.matchesCancelPrefix(url) ||
                validator.matchesErrorPrefix(url);
    }

    @NonNull
    public final String urlDecode(@NonNull String param, @NonNull String context) {
        try {
            param = URLDecoder.decode(param, STRINGS[15]);
        } catch (UnsupportedEncodingException ex) {
            PaymentLogger.logErrorMessage(STRINGS[14] + context + STRINGS[13] + param);
        }
        return param;
    }

    @Nullable
    public final Integer parseIntegerParam(@NonNull Map<String, String> responseParams) {
        String param = responseParams.get(STRINGS[3]);
        if (param != null) {
            try {
                return Integer.parseInt(param);
            } catch (NumberFormatException ex) {
                PaymentLogger.logErrorMessage(STRINGS[2] + param);
            }
        }
        return null;
    }

    /**
     * Follows the same pattern as parseIntegerParam but falls back to -1, so the error code is a
     * plain int and never null.
     */
    public final int parseErrorCode(@NonNull Map<String, String> result) {
        String param = result.get(STRINGS[5]);
        if (param != null) {
            try {
                return Integer.parseInt(param);
            } catch (NumberFormatException ex) {
                PaymentLogger.logErrorMessage(STRINGS[4] + param);
            }
        }
        return -1;
    }

    @Override
    public boolean contains(@NonNull String url) {
        return true;
    }
}
