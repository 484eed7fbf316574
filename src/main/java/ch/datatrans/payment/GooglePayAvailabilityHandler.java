/*
 * Receives an availability answer for one payment method and forwards it to a
 * PaymentMethodListener2: true logs one trace line and calls onPaymentMethodDeclined, false logs
 * another and calls onPaymentMethodSelected with -1. The method, handler and selector are fixed at
 * construction, so each instance serves one pending check.
 */
package ch.datatrans.payment;

public class GooglePayAvailabilityHandler implements GooglePayAvailabilityListener {
    public static final String[] STRINGS;

    static {
        // Each string is XOR-encoded with a five-value key cycled over its characters
        String[] encoded = {"", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int i = 0;
            while (i < chars.length) {
                int k = i % 5;
                int mask = k == 0 ? 16 : k == 1 ? 5 : k == 2 ? 51 : k == 3 ? 117 : 13;
                chars[i] = (char) (chars[i] ^ mask);
                i++;
            }
            decoded[n] = new String(chars).intern();
        }
        STRINGS = decoded;
    }

    public final PaymentMethodListener2 handler;
    public final PaymentMethod paymentMethod;
    public final PaymentMethodSelector context;

    public GooglePayAvailabilityHandler(PaymentMethodSelector context, PaymentMethodListener2 handler, PaymentMethod paymentMethod) {
        this.context = context;
        this.handler = handler;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public void onGooglePayAvailable(boolean isAvailable) {
        if (isAvailable) {
            PaymentLogger.logTrace(STRINGS[0]);
            handler.onPaymentMethodDeclined(paymentMethod);
            // The return keeps the true branch from also reaching the onPaymentMethodSelected call
            // below, so each answer triggers exactly one handler call.
            return;
        }
        PaymentLogger.logTrace(STRINGS[1]);
        handler.onPaymentMethodSelected(paymentMethod, -1);
    }
}
