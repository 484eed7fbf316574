/*
 * Runnable that starts a card-on-file registration for a merchant through a MelrivelProcessor. It
 * shows the progress tracker, marks the processor as paying, gets a transaction from the
 * processor's listener, and passes the pair's second value to registerForUOF along with the
 * processor and its activity. If any step fails, the paying flag is cleared, the tracker is hidden
 * and the error goes to the processor's callback.
 */
package ch.datatrans.payment;

import ch.melrivel.payment.sdk.Melrivel;

public class MelrivelRegistrationTask implements Runnable {

    public static final String REGISTRATION_ERROR;
    public final MelrivelProcessor processor;
    public final String merchantId;

    public MelrivelRegistrationTask(final MelrivelProcessor processor,
                                 final String merchantId) {
        this.processor = processor;
        this.merchantId = merchantId;
    }

    @Override public void run() {
        processor.tracker.showSafely();
        // While resultPending is set, run() throws IllegalStateException outside the try. The
        // tracker shown just above therefore stays visible on this path.
        if (processor.resultPending) {
            throw new IllegalStateException(REGISTRATION_ERROR);
        }
        processor.paying = true;
        processor.resultPending = false;
        // The merchant id is recorded as pendingAlias before the transaction is sent.
        processor.pendingAlias = merchantId;
        try {
            final StringPair stringPair = processor.listener
                .sendTransaction(merchantId, processor.options.getMerchantProperties());
            // The pair's first value becomes the transaction id, and its second value is what
            // registerForUOF receives.
            processor.transactionId = stringPair.getFirst();
            final Melrivel melrivel = processor.melrivelClient;
            melrivel.registerForUOF(stringPair.getSecond(), processor, processor.activity);
        } catch (final Exception e) {
            // Only paying is reset here, so transactionId and pendingAlias keep whatever was set
            // before the failure.
            processor.paying = false;
            processor.tracker.hideSafely();
            processor.callback.onError(e, MelrivelProcessor.errorLabel);
        }
    }

    // Decodes the XOR-masked message.
    static {
        char[] chars = "".toCharArray();
        char c = 0;
        // The key cycles with the character position modulo 5, and the decoded text is interned.
        for (int i = 0, length = chars.length; i < length; i++) {
            switch (i % 5) {
                case 0:
                    c = 115;
                    break;
                case 1:
                    c = 52;
                    break;
                case 2:
                    c = 98;
                    break;
                case 3:
                    c = 65;
                    break;
                default:
                    c = 59;
            }
            chars[i] = (char) (chars[i] ^ c);
        }
        REGISTRATION_ERROR = new String(chars).intern();
    }
}
