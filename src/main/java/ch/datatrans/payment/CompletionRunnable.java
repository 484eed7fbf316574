/*
 * A Runnable that, when run, calls PaymentSession2.triggerAuthorization on the session given at
 * construction.
 */
package ch.datatrans.payment;

public class CompletionRunnable implements Runnable {

    public final PaymentSession2 session;

    public CompletionRunnable(PaymentSession2 session) {
        this.session = session;
    }

    @Override
    public void run() {
        PaymentSession2.triggerAuthorization(session);
    }
}
