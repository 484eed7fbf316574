/*
 * Listener that removes the given methods from the session's payment method collection. It then
 * fails the session, auto-selects a lone remaining method, or continues through onComplete.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;

import java.util.Collection;

public class PaymentMethodRemover implements PaymentMethodListener {
	public static final String errorMessage = decode("");
	public final PaymentSession2 owner;
	public final Runnable onComplete;

	// Strings are stored XOR-masked with a repeating five-value key.
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 27;
					break;
				case 1:
					key = 82;
					break;
				case 2:
					key = 109;
					break;
				case 3:
					key = 120;
					break;
				default:
					key = 51;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public void onPaymentMethods(@NonNull Collection<PaymentMethod> methods) {
		PaymentSession2.paymentMethodsOf(owner).removeAll(methods);

		// An empty result ends the session with a BusinessException whose code is -1, and
		// onComplete is not run.
		if (PaymentSession2.paymentMethodsOf(owner).size() == 0) {
			PaymentSession2.propagateError(this.owner, new BusinessException(errorMessage, -1, null));
			return;
		}
		// Example: three methods minus two given ones leaves one, which becomes the selected
		// method before onComplete runs.
		if (PaymentSession2.paymentMethodsOf(owner).size() == 1) {
			PaymentSession2.setSelectedMethodOf(owner, PaymentSession2.paymentMethodsOf(owner).iterator().next());
		}
		onComplete.run();
	}

	@Override
	public void onNoPaymentMethods() {
		// With nothing to remove, the collection is left untouched and the flow simply continues.
		onComplete.run();
	}

	public PaymentMethodRemover(PaymentSession2 owner1, Runnable onComplete1) {
		owner = owner1;
		onComplete = onComplete1;
	}
}
