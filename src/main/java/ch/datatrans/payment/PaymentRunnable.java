/*
 * Runnable that starts a Samsung Pay payment for a SamsungPayProcessor, reading the processor's
 * fields directly. With no pending task, it either reports a missing configuration as a
 * BusinessException or launches the payment through a new SamsungPayLauncher. With a pending task,
 * it runs that task instead.
 */
package ch.datatrans.payment;

public class PaymentRunnable implements Runnable {

    public final SamsungPayProcessor presenter;
    public final Payment payment;
    
    /**
     * Decoded once at class load; run formats messages[1] with messages[0] as its argument to
     * build the error text.
     */
    public static final String[] messages = {decode(""), decode("")};


    @Override
    public void run() {
        final int flag = PaymentMethodType.controlFlag;
        if (presenter.pendingTask == null) {
            if (presenter.config == null) {
                final String message = String.format(messages[1], messages[0]);
                // Error code -1 and the SAMSUNG_PAY type tag the failure, which goes to the result
                // handler with the processor's transaction id.
                final BusinessException businessException = new BusinessException(message, -1, PaymentMethodType.SAMSUNG_PAY);
                presenter.resultHandler.onPaymentError(businessException, presenter.transactionId);
                if (flag == 0) {
                    return;
                }
            }
            // The service id depends on the processor's sandbox flag, and the launcher receives
            // the processor itself along with the payment and configuration.
            final SamsungPayLauncher launcher = new SamsungPayLauncher(presenter.context, presenter.config.getServiceId(presenter.sandbox));
            launcher.startPayment(presenter, payment, presenter.config);
            if (flag == 0) {
                return;
            }
        }
        presenter.pendingTask.run();
    }

    public PaymentRunnable(SamsungPayProcessor presenter, Payment payment) {
        this.presenter = presenter;
        this.payment = payment;
    }

    // Strings are stored XOR-encoded with a five-step key and decoded at class load
    private static String decode(String encoded) {
        final char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            chars[index] ^= keyAt(index);
            index++;
        }
        return new String(chars).intern();
    }

    private static int keyAt(int position) {
        switch (position % 5) {
            case 0:
                return 40;
            case 1:
                return 87;
            case 2:
                return 36;
            case 3:
                return 57;
            default:
                return 1;
        }
    }
}
