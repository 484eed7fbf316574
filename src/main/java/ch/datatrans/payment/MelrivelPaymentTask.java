package ch.datatrans.payment;

public class MelrivelPaymentTask implements Runnable {

    public final MelrivelProcessor presenter;

    @Override
    public void run() {

        try {
            AliasResponse response = MelrivelProcessor.getMelrivelClient(presenter).createAlias(MelrivelProcessor.getPayment(presenter), MelrivelProcessor.getTransactionId(presenter), MelrivelProcessor.getOptions(presenter).getMerchantProperties());
            AliasPaymentMethod method = new AliasPaymentMethod(PaymentMethodType.MELRIVEL, response.getToken());
            MelrivelProcessor.getCallback(presenter).onAliasCreated(MelrivelProcessor.getTransactionId(presenter), method);
        } catch (Exception e) {
            MelrivelProcessor.getCallback(presenter).onError(e, MelrivelProcessor.getTransactionId(presenter));
        }

    }

    public MelrivelPaymentTask(MelrivelProcessor presenter) {
        this.presenter = presenter;
    }
}
