/*
 * Availability listener for one payment method. It logs a trace message and forwards the outcome
 * to the callback: available calls onPaymentMethodDeclined, and unavailable calls
 * onPaymentMethodSelected.
 */
package ch.datatrans.payment;

public class SamsungPayListener implements SamsungPayAvailabilityListener {
	public static final String[] strings = { decode(""), decode("") };
	public final PaymentMethodSelector controller;
	public final PaymentMethodListener2 callback;
	public final PaymentMethod method;

	// Strings are stored XOR-masked with a repeating five-value key.
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 63;
					break;
				case 1:
				case 2:
					key = 26;
					break;
				case 3:
					key = 9;
					break;
				default:
					key = 121;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public void onSamsungPayAvailable() {
		// Both trace messages come from strings decoded once at class load.
		PaymentLogger.logTrace(strings[0]);
		callback.onPaymentMethodDeclined(method);
	}

	@Override
	public void onSamsungPayUnavailable(int reason) {
		PaymentLogger.logTrace(strings[1]);
		// The reason code from the availability check is passed to the callback unchanged,
		// together with the same method.
		callback.onPaymentMethodSelected(method, reason);
	}

	public SamsungPayListener(PaymentMethodSelector controller, PaymentMethodListener2 callback, PaymentMethod method) {
		this.controller = controller;
		this.callback = callback;
		this.method = method;
	}

}
