package ch.datatrans.payment;

/**
 * Runs once the payment method's own step is done: tells the listener that the session stands before
 * completion, then starts the completion.
 */
public class StateNotifierTask implements Runnable {

    public final PaymentSession2 session;

    public StateNotifierTask(PaymentSession2 session) {
        this.session = session;
    }

    @Override
    public void run() {
        PaymentSession2.setStateOf(session, PaymentProcessState.BEFORE_COMPLETION);
        PaymentSession2.notifyListenerOf(session);
        PaymentSession2.accessStartCompletionFlow(session);
    }
}
