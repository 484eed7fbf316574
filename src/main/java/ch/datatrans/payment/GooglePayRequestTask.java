/*
 * As a Runnable, it shows progress, sends the Google Pay token through the manager's callback,
 * stores the returned transaction id on the manager, hides progress and reports the new alias to
 * the status listener.
 */
package ch.datatrans.payment;

/**
 * Sends the token Google Pay returned to the payment server, which answers with the transaction.
 */
public class GooglePayRequestTask implements Runnable {
    public final GooglePayManager manager;
    public final String token;

    public GooglePayRequestTask(GooglePayManager manager, String token) {
        this.manager = manager;
        this.token = token;
    }

    @Override
    public void run() {
        try {
            GooglePayManager.getEventListener(manager).showSafely();
            StringPair response = GooglePayManager.getCallback(manager)
                    .sendPaymentMethod(GooglePayManager.getPayment(manager), token, PaymentMethodType.GOOGLE_PAY);
            GooglePayManager.setTransactionId(manager, response.getFirst());
            GooglePayManager.getEventListener(manager).hideSafely();
            GooglePayManager.getStatusListener(manager)
                    .onAliasCreated(GooglePayManager.getTransactionId(manager), GooglePayManager.createAliasMethod(manager));
        } catch (Exception e) {
            GooglePayManager.getEventListener(manager).hideSafely();
            GooglePayManager.getStatusListener(manager).onPaymentError(e, GooglePayManager.getTransactionId(manager));
        }
    }
}
