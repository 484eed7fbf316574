/*
 * Turns a server PaymentResult into the matching alias payment method object. The payment method
 * type is looked up from the result's masked card value, and the switch picks a subclass for each
 * type, passing on the transaction id and, for some types, the auth code, error code, status code,
 * merchant reference or error message. When no type matches or the transaction id is null, an
 * error is logged under TAG and null is returned, so callers must handle a null result.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Creates an Alias instance from the server response {@code PaymentResult}.
 */
public class AliasPaymentMethodFactory {

    public static final String TAG = decode("");

    /**
     * Creates a {@code AliasPaymentMethod} from the server response. Returns null if the payment method type or the transaction id is missing.
     *
     * @param paymentResult an instance
     */
    @Nullable
    public static AliasPaymentMethod create(@NonNull PaymentResult paymentResult) {
        // The lookup key is the masked card field, not a separate type field; a null type from
        // this lookup falls through to the logging path at the end.
        PaymentMethodType type = PaymentMethodType.getPaymentMethodTypeByIdentifier(paymentResult.getMaskedCard());

        if (type != null && paymentResult.getTransactionId() != null) {
            switch (type) {
                case REKA:
                    return new AliasPaymentMethodReka(paymentResult.getTransactionId(), paymentResult.getAuthCode(), paymentResult.getErrorCode(), paymentResult.getStatusCode());
                case PAYPAL:
                    return new AliasPaymentMethodPayPal(paymentResult.getTransactionId(), paymentResult.getMerchantReference());
                case POSTCARD:
                    // Post cards get the detailed subclass only when an auth code is present;
                    // without one they fall back to the plain AliasPaymentMethod, just like
                    // non-card types in the default branch.
                    if (paymentResult.getAuthCode() != null) {
                        return new AliasPaymentMethodPostFinanceCard(paymentResult.getTransactionId(), paymentResult.getAuthCode(), paymentResult.getErrorCode(), paymentResult.getStatusCode());
                    } else {
                        return new AliasPaymentMethod(type, paymentResult.getTransactionId());
                    }
                case ELV:
                    return new AliasPaymentMethodELV(paymentResult.getTransactionId());
                default:
                    if (type.isCreditCard()) {
                        // A null error message is replaced with an empty string so the credit card
                        // subclass always receives a non-null message; the other fields are passed
                        // as they are, null included.
                        String errorMessage = paymentResult.getErrorMessage() == null ? "" : paymentResult.getErrorMessage();
                        return new AliasPaymentMethodCreditCard(type, paymentResult.getTransactionId(), paymentResult.getAuthCode(), paymentResult.getErrorCode(), paymentResult.getStatusCode(), errorMessage);
                    } else {
                        return new AliasPaymentMethod(type, paymentResult.getTransactionId());
                    }
            }
        }
        // Reached only when the type lookup gave null or the transaction id was null, because
        // every switch branch returns.
        PaymentLogger.logErrorMessage(TAG);
        return null;
    }

    /** Decodes a string stored XOR-encoded with a key that repeats every five characters. */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles through five values by position: index 7 gives 7 % 5 = 2 and uses the
            // third key, and index 10 wraps back to the first.
            switch (i % 5) {
                case 0:
                    key = 10;
                    break;
                case 1:
                    key = 15;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 103;
                    break;
                default:
                    key = 119;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
