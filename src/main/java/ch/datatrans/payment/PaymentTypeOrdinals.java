/*
 * Maps PaymentMethodType ordinals to case numbers 1 to 4 for BYJUNO, SWISSBILLING, SWISSPASS and
 * POWERPAY; every other type reads 0, and a constant missing at run time is skipped by its catch,
 * leaving 0.
 */
package ch.datatrans.payment;

public class PaymentTypeOrdinals {
    public static final int ordinalMap[] = new int[PaymentMethodType.values().length];
    static {
        try {
            ordinalMap[PaymentMethodType.BYJUNO.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[PaymentMethodType.SWISSBILLING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[PaymentMethodType.SWISSPASS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[PaymentMethodType.POWERPAY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
