/*
 * Checks a `PaymentOptions` object against the payment methods chosen for it and throws
 * `IllegalArgumentException` at the first rule that fails. `validate` is the entry point: it
 * requires a Google Pay config when Google Pay is listed and stops early when the only method is
 * an `AliasPaymentMethod`. Otherwise it then requires a Samsung Pay config and a customer for the
 * methods that need them. The message templates are built once in the static block and get the
 * method type's name through `String.format`.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class PaymentOptionsValidator {

    /**
     * Thrown as is, without formatting, when no method list is given but authorization completion
     * is skipped.
     */
    public static final String missingOptionsMessage;

    public static final String missingConfigMessage;

    /**
     * Used as a `String.format` template whose only argument is the type's name.
     */
    public static final String customerRequiredMessage;

    public final PaymentOptions options;

    public final List<PaymentMethod> paymentMethods;

    static {
        final int[] key = {80, 3, 96, 41, 69};
        missingOptionsMessage = decode("", key);
        customerRequiredMessage = decode("", key);
        missingConfigMessage = decode("", key);
    }

    // XORs each character with the repeating key.
    private static String decode(final String value, final int[] key) {
        char[] chars = value.toCharArray();
        int index = 0;
        while (index < chars.length) {
            chars[index] ^= key[index % key.length];
            index++;
        }
        return new String(chars).intern();
    }

    public PaymentOptionsValidator(@NonNull final PaymentOptions options, @Nullable final List<PaymentMethod> paymentMethods) {
        this.options = options;
        this.paymentMethods = paymentMethods;
    }

    public void validate() {
        if (paymentMethods != null) {
            // This runs before the single-alias early return, so an alias entry of Google Pay type
            // still needs its config.
            if (containsType(paymentMethods, PaymentMethodType.GOOGLE_PAY)) {
                checkGooglePayConfig();
            }
            // A list of exactly one `AliasPaymentMethod` skips the Samsung Pay and customer
            // checks.
            if (paymentMethods.size() == 1 && paymentMethods.get(0) instanceof AliasPaymentMethod) {
                return;
            }
            if (containsType(paymentMethods, PaymentMethodType.SAMSUNG_PAY)) {
                checkSamsungPayConfig();
            }
            checkCustomerRequirements(paymentMethods);
        } else if (options.isSkipAuthorizationCompletion()) {
            throw new IllegalArgumentException(missingOptionsMessage);
        }
    }

    public final void throwWithTypeName(@NonNull final PaymentMethodType type, @NonNull final String message) {
        // Always throws, so callers never continue past a failed check.
        throw new IllegalArgumentException(String.format(message, type.getName()));
    }

    public final boolean containsType(@NonNull final List<PaymentMethod> paymentMethods, @NonNull final PaymentMethodType type) {
        for (PaymentMethod paymentMethod : paymentMethods) {
            // Returns at the first match; an empty list gives false.
            if (paymentMethod.getType() == type) return true;
        }
        return false;
    }

    public final void checkCustomerRequirements(@NonNull final List<PaymentMethod> paymentMethods) {
        final Customer customer = options.getCustomer();
        // When a customer is set, nothing is checked; when both are listed, `SWISSBILLING` is
        // reported before `BYJUNO`.
        if (customer == null) {
            if (containsType(paymentMethods, PaymentMethodType.SWISSBILLING)) {
                throwWithTypeName(PaymentMethodType.SWISSBILLING, customerRequiredMessage);
            }
            if (containsType(paymentMethods, PaymentMethodType.BYJUNO)) {
                throwWithTypeName(PaymentMethodType.BYJUNO, customerRequiredMessage);
            }
        }
    }

    public final void checkSamsungPayConfig() {
        if (options.getSamsungPayConfig() == null) {
            throwWithTypeName(PaymentMethodType.SAMSUNG_PAY, missingConfigMessage);
        }
    }

    public final void checkGooglePayConfig() {
        if (options.getGooglePayConfig() == null) {
            throwWithTypeName(PaymentMethodType.GOOGLE_PAY, missingConfigMessage);
        }
    }

}
