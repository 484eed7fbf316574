package ch.datatrans.payment;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A payment as the app runs it: a payment session for one payment and one payment method, or for the
 * registration of one method's alias, whose state changes are passed on to the registered listeners.
 */
public class PaymentProcessAndroid {

    public final PaymentSession2 session;
    public final CopyOnWriteArrayList<IPaymentProcessStateListener> listeners = new CopyOnWriteArrayList<>();

    public PaymentProcessAndroid(DisplayContext displayContext, Payment payment, PaymentMethod paymentMethod) {
        session = new PaymentSession2(displayContext, new ProcessStateNotifier(this), payment, paymentMethod);
    }

    /**
     * Registers an alias for the request's payment method instead of paying; once the process is
     * COMPLETED, getAliasPaymentMethod returns it.
     */
    public PaymentProcessAndroid(DisplayContext displayContext, AliasRequest aliasRequest) {
        session = new PaymentSession2(displayContext, new ProcessStateNotifier(this), aliasRequest);
    }

    public static CopyOnWriteArrayList<IPaymentProcessStateListener> getListeners(PaymentProcessAndroid process) {
        return process.listeners;
    }

    public void addStateListener(IPaymentProcessStateListener listener) {
        listeners.add(listener);
    }

    public boolean isTestingEnabled() {
        return session.testMode;
    }

    public void setTestingEnabled(boolean testingEnabled) {
        session.setTestMode(testingEnabled);
    }

    public PaymentOptions getPaymentOptions() {
        return session.getPaymentOptions();
    }

    public PaymentProcessState getState() {
        return session.getState();
    }

    /** The error that ended the process; only in state ERROR. */
    public Exception getException() {
        return session.getError();
    }

    /** The registered alias; only in state COMPLETED. */
    public AliasPaymentMethod getAliasPaymentMethod() {
        return session.getAliasPaymentMethod();
    }

    public String getTransactionId() {
        return session.getTransactionId();
    }

    public void start() {
        session.start();
    }

    public void cancel() {
        session.cancel();
    }
}
