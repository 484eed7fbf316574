/*
 * Sends a Samsung Pay alias through the processor's listener while the tracker shows progress. It
 * stores the first value of the returned pair as the transaction id and passes that id to the
 * result handler. Any exception goes to onPaymentError together with whatever transaction id is
 * set at that point.
 */
package ch.datatrans.payment;

/** Handles Samsung Pay transaction. */
public class PaymentTask implements Runnable {

    public final SamsungPayProcessor session;
    public final String alias;

    public PaymentTask(SamsungPayProcessor session, String alias) {
        this.session = session;
        this.alias = alias;
    }

    @Override
    public void run() {
        try {
            session.tracker.showSafely();
            StringPair data = session.listener.sendPaymentMethod(session.payment, alias, PaymentMethodType.SAMSUNG_PAY);
            session.transactionId = data.getFirst();
            session.tracker.hideSafely();
            session.resultHandler.onAliasMessage(session.transactionId);
        } catch (Exception e) {
            session.resultHandler.onPaymentError(e, session.transactionId);
        }
    }
}
