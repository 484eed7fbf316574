/*
 * Runnable that pays with a card alias through a CreditCardAliasPresenter. It registers the alias
 * and builds the alias task only while the presenter has no pending task, and later runs reuse the
 * stored task.
 */
package ch.datatrans.payment;

import java.util.Map;

public class AliasPaymentTask implements Runnable {

    public final CreditCardAliasPresenter process;
    public final PaymentMethodCreditCard card;
    public final Map extraParams;
    public final Payment payment;

    public AliasPaymentTask(final CreditCardAliasPresenter process, final PaymentMethodCreditCard card,
            final Map extraParams, final Payment payment) {
        this.process = process;
        this.card = card;
        this.extraParams = extraParams;
        this.payment = payment;
    }

    @Override public void run() {
        try {
            if (process.pendingTask == null) {
                final AliasPaymentMethodCreditCard aliasCard = process.registerAlias(card, extraParams);
                // The task is stored on the presenter, so a rerun after pendingTask.run() fails
                // skips alias registration. If registerAlias itself throws, pendingTask stays null
                // and the next run registers again.
                process.pendingTask = process.createAliasTask(payment, aliasCard, extraParams);
            }
            process.pendingTask.run();
        } catch (Exception e) {
            process.reportError(e);
        }
    }
}
