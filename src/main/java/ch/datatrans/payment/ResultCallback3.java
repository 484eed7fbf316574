package ch.datatrans.payment;

/**
 * Callback that receives a {@link PaymentSession2}.
 */
public interface ResultCallback3 {
    /**
     * Called with the payment session.
     *
     * @param session This reference represents the current payment session
     */
    void onSessionReady(PaymentSession2 session);
}
