/*
 * When a session becomes ready, tells each state listener registered on the PaymentProcessAndroid
 * that the process state changed.
 */
package ch.datatrans.payment;

import java.util.concurrent.CopyOnWriteArrayList;

public class ProcessStateNotifier implements ResultCallback3 {

    public final PaymentProcessAndroid process;

    @Override
    public void onSessionReady(final PaymentSession2 session) {
        // The list is cast to CopyOnWriteArrayList, so iteration walks a snapshot and listeners
        // added or removed during callbacks do not disturb it. With branchFlag not 0, only the
        // first listener is notified.
        for (IPaymentProcessStateListener listener : (CopyOnWriteArrayList<IPaymentProcessStateListener>) PaymentProcessAndroid.getListeners(process)) {
            listener.paymentProcessStateChanged(process);
            if ((PaymentMethodType.branchFlag == 0)) {
                continue;
            }
            break;
        }
    }

    public ProcessStateNotifier(final PaymentProcessAndroid process) {
        this.process = process;
    }
}
