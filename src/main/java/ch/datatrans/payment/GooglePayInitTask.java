/*
 * Runnable that starts the Google Pay step for a GooglePayManager, reading the manager's state
 * through its static accessors on each run. With no pending task, it either reports a missing
 * configuration as a BusinessException or opens the payment activity. With a pending task, it runs
 * that task instead.
 */
package ch.datatrans.payment;

public class GooglePayInitTask implements Runnable {
    public final GooglePayManager presenter;

    public static final String[] messages;

    static {
        // Both entries are decoded once when the class loads; run formats messages[1] with
        // messages[0] as its argument.
        messages = new String[]{decode(""), decode("")};
    }

    @Override
    public void run() {

        final int flag = PaymentMethodType.controlFlag;
        // A pending task takes priority: when one is set, the setup branch is skipped and only
        // that task runs.
        if (GooglePayManager.getPendingTask(presenter) == null) {
            if (GooglePayManager.getConfig(presenter) == null) {
                String message = String.format(messages[1], messages[0]);
                // Error code -1 and the GOOGLE_PAY type tag the failure, which goes to the status
                // listener with the manager's transaction id.
                BusinessException businessException = new BusinessException(message, -1, PaymentMethodType.GOOGLE_PAY);
                GooglePayManager.getStatusListener(presenter).onPaymentError(businessException, GooglePayManager.getTransactionId(presenter));
                if (flag == 0) {
                    return;
                }
            }
            GooglePayManager.openActivityFor(presenter);
            if (flag == 0) {
                return;
            }
        }
        GooglePayManager.getPendingTask(presenter).run();

    }

    public GooglePayInitTask(GooglePayManager presenter) {
        this.presenter = presenter;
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
                return 21;
            case 1:
                return 35;
            case 2:
                return 60;
            case 3:
                return 114;
            default:
                return 63;
        }
    }
}
