/*
 * Maps each PaymentMethodType ordinal to a small card code, 1 for VISA through 9 for SUPERCARD,
 * and leaves every other type at the default 0.
 */
package ch.datatrans.payment;

public class PaymentMethodTypeOrdinals {
    public static final int[] ordinalCodes;

    static {
        // Sized from values() so that every ordinal of the running enum is a valid index.
        ordinalCodes = new int[PaymentMethodType.values().length];

        // Each assignment has its own catch, so a constant missing from the enum at runtime skips
        // only its own entry.
        try {
            ordinalCodes[PaymentMethodType.VISA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            ordinalCodes[PaymentMethodType.MASTERCARD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            ordinalCodes[PaymentMethodType.DINERS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            ordinalCodes[PaymentMethodType.AMEX.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            ordinalCodes[PaymentMethodType.JCB.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            ordinalCodes[PaymentMethodType.UATP.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            ordinalCodes[PaymentMethodType.MYONE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            ordinalCodes[PaymentMethodType.DISCOVER.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            ordinalCodes[PaymentMethodType.SUPERCARD.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {

        }

    }
}
