/*
 * Background job for one PayPal payment. It shows progress, sends the payment through the client,
 * stores the returned token, and posts the second response value to the main thread with the
 * display context. It then starts the payment flow with the given URL prefixes.
 */
package ch.datatrans.payment;

public class PayPalPaymentTask implements Runnable {

	public final PaymentOptions options;
	public final Payment payment;
	public final PayPalPaymentHandler owner;
	public final UrlPrefixes callback;

	public PayPalPaymentTask(PayPalPaymentHandler owner, Payment payment, PaymentOptions options,
		UrlPrefixes callback) {
		this.owner = owner;
		this.payment = payment;
		this.options = options;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			PayPalPaymentHandler.getProgressHelper(owner).showSafely();
			StringPair response = PayPalPaymentHandler.getPaymentClient(owner).sendPayment(payment, PaymentMethodType.PAYPAL, options);
			PayPalPaymentHandler.setToken(owner, response.getFirst());
			PayPalPaymentHandler.postOnMainThread(PayPalPaymentHandler.getDisplayContext(owner).getContext(), response.getSecond());
			PayPalPaymentHandler.startPaymentOf(owner, payment, options, callback);
		}
		catch (Exception e) {
			// A failure at any step goes to the error callback with the current token. That is the
			// earlier value if sendPayment threw before setToken ran.
			PayPalPaymentHandler.getCallback(owner).onError(e, PayPalPaymentHandler.getToken(owner));
		}
	}

}
