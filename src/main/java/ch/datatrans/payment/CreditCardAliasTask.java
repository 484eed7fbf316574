/*
 * Runs one credit card alias step on the calling thread. It shows the controller's progress
 * tracker, queries the card's alias and stores the returned ID and the card on the controller,
 * then either runs the alias registration request or calls reportSuccess. Any exception along the
 * way goes to the controller's reportError.
 */
package ch.datatrans.payment;

import java.util.Map;

/**
 * Helper class for credit card alias processing.
 */
public class CreditCardAliasTask implements Runnable {
    public final CreditCardAliasPresenter controller;
    public final Payment payment;
    public final Map extras;
    public final AliasPaymentMethodCreditCard card;

    @Override
    public void run() {
        try {
            controller.tracker.showSafely();
            OperationResult aliasResult;
            try {
                // The third argument is true only for a zero amount, and the result's message
                // becomes the transaction ID whether or not the query succeeded.
                aliasResult = controller.listener.query(card.getAlias(), payment.getCurrency(), payment.getAmount() == 0);
                controller.transactionId = aliasResult.getMessage();
                controller.aliasCard = card;
            } finally {
                controller.tracker.hideSafely();
            }
            if (aliasResult.getSuccess()) {
                EncodedBody body = controller.listener.buildAliasRequest(payment, card, controller.transactionId, extras);
                controller.aliasRegistrar.createTask(card, body).run();
            } else {
                controller.reportSuccess();
            }
        } catch (Exception throwable) {
            controller.reportError(throwable);
        }

    }

    public CreditCardAliasTask(CreditCardAliasPresenter controller, AliasPaymentMethodCreditCard card, Payment payment,
                                        Map extras) {
        super();
        this.controller = controller;

        this.card = card;
        this.payment = payment;
        this.extras = extras;
    }
}
