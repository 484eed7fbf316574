/*
 * A deferred task that, when executed, builds a retry dialog from the session and shows it, with
 * cancelability fixed at construction.
 */
package ch.datatrans.payment;

public class PaymentDialogAction extends LoggingTask {
    public final PaymentSession2 dialogs;
    public final boolean cancelable;

    public PaymentDialogAction(PaymentSession2 dialogs, boolean cancelable) {
        this.dialogs = dialogs;
        this.cancelable = cancelable;
    }

    @Override
    public void execute() {
        PaymentSession2.createRetryDialogOf(this.dialogs, cancelable).show();
    }
}
