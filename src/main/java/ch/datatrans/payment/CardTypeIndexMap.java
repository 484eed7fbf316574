/*
 * Maps PaymentMethodType ordinals to switch indexes 1 to 5 for five card brands, and every other
 * type keeps the array default 0. Each assignment is guarded on its own, so an enum constant
 * missing at run time raises a NoSuchFieldError that is ignored without affecting the other
 * entries.
 */
package ch.datatrans.payment;

public class CardTypeIndexMap {

    public static final int[] indexes = new int[PaymentMethodType.values().length];

    static {
        try {
            indexes[PaymentMethodType.VISA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}

        try {
            indexes[PaymentMethodType.MASTERCARD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}

        try {
            indexes[PaymentMethodType.AMEX.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}

        try {
            indexes[PaymentMethodType.JCB.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}

        try {
            indexes[PaymentMethodType.DISCOVER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
    }
}
