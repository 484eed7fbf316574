/*
 * Maps PaymentMethodType ordinals to switch keys 1 to 4 for four card brands. Every other constant
 * stays 0, and a constant missing at run time is skipped through NoSuchFieldError.
 */
package ch.datatrans.payment;

public class PaymentMethodTypeMap {

	public static final int[] ordinalMap;

	static {
		ordinalMap = new int[PaymentMethodType.values().length];
		try {
			ordinalMap[PaymentMethodType.VISA.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			ordinalMap[PaymentMethodType.MASTERCARD.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			ordinalMap[PaymentMethodType.AMEX.ordinal()] = 3;
		}
		catch (NoSuchFieldError e) {
		}
		try {
			ordinalMap[PaymentMethodType.DISCOVER.ordinal()] = 4;
		}
		catch (NoSuchFieldError e) {
		}
	}

}
