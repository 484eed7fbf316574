/*
 * Runnable that decides how a PaymentSession2 finishes: it either moves the session into
 * completion and processes authorization, or completes the payment directly.
 */
package ch.datatrans.payment;

public class PaymentCompletionTask implements Runnable {

    public final PaymentSession2 process;

    @Override public void run() {
        final PaymentSession2 process = this.process;
        // && binds tighter than ||, so there are two alternatives. The first is no alias request
        // with completion not skipped. The second is a saved card whose method type requires
        // completion.
        if (PaymentSession2.aliasRequestOf(process) == null && !PaymentSession2.paymentOptionsOf(process).isSkipAuthorizationCompletion()
                || PaymentSession2.hasSavedCard(process)
                && PaymentSession2.selectedMethodOf(process).getType().requiresCompletion()) {
            final PaymentProcessState state = PaymentSession2.stateOf(process);
            PaymentProcessState paymentProcessState = PaymentProcessState.IN_COMPLETION;
            // Listeners are notified only on an actual state change, so a run while the session is
            // already IN_COMPLETION stays silent.
            if (state != paymentProcessState) {
                PaymentSession2.setStateOf(process, paymentProcessState);
                PaymentSession2.notifyListenerOf(process);
            }
            PaymentSession2.processAuthorizationOf(process);
            // With branchFlag 0 the task ends after authorization. Otherwise completePaymentOf
            // also runs.
            if (PaymentMethodType.branchFlag == 0) {
                return;
            }
        }
        PaymentSession2.completePaymentOf(process);
    }

    public PaymentCompletionTask(final PaymentSession2 process) {
        this.process = process;
    }

}
