/*
 * Runnable that sends the processor's pending alias and merchant properties through its listener,
 * wraps the returned token as a MELRIVEL AliasPaymentMethod and hands it to the callback; any
 * exception goes to the callback's onError with the transaction id.
 */
package ch.datatrans.payment;

public class MelrivelPaymentTask implements Runnable {

    public final MelrivelProcessor presenter;

    @Override
    public void run() {

        try {
            PaymentToken response = presenter.listener.sendForm(presenter.transactionId, presenter.pendingAlias, presenter.options.getMerchantProperties());
            AliasPaymentMethod method = new AliasPaymentMethod(PaymentMethodType.MELRIVEL, response.getToken());
            presenter.callback.onAlias(presenter.transactionId, method);
        } catch (Exception e) {
            presenter.callback.onError(e, presenter.transactionId);
        }

    }

    public MelrivelPaymentTask(MelrivelProcessor presenter) {
        this.presenter = presenter;
    }
}
