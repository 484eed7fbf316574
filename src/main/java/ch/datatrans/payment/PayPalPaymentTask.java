package ch.datatrans.payment;

public class PayPalPaymentTask implements Runnable {

	public final PaymentOptions options;
	public final Payment payment;
	public final PayPalPaymentHandler owner;
	public final CallbackRouter callback;

	public PayPalPaymentTask(PayPalPaymentHandler owner, Payment payment, PaymentOptions options,
		CallbackRouter callback) {
		this.owner = owner;
		this.payment = payment;
		this.options = options;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			PayPalPaymentHandler.getProcessor(owner).prepare();
			ApiResponse2 response = PayPalPaymentHandler.getPaymentClient(owner).initPayment(payment, PaymentMethodType.PAYPAL, options);
			PayPalPaymentHandler.setToken(owner, response.getToken());
			PayPalPaymentHandler.postOnMainThread(PayPalPaymentHandler.getDisplayContext(owner).getContext(), response.getData());
			PayPalPaymentHandler.startPaymentStatic(owner, payment, options, callback);
		}
		catch (Exception e) {
			PayPalPaymentHandler.getCallback(owner).onError(e, PayPalPaymentHandler.getToken(owner));
		}
	}

}
