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
            SamsungPayProcessor.getTracker(session).start();
            Payload data = SamsungPayProcessor.getListener(session).requestPayment(SamsungPayProcessor.getPayment(session), alias, PaymentMethodType.SAMSUNG_PAY);
            SamsungPayProcessor.setTransactionId(session, data.getValue());
            SamsungPayProcessor.getTracker(session).stop();
            SamsungPayProcessor.getResultHandler(session).onSuccess(SamsungPayProcessor.getTransactionId(session));
        } catch (Exception e) {
            SamsungPayProcessor.getResultHandler(session).onError(e, SamsungPayProcessor.getTransactionId(session));
        }
    }
}
