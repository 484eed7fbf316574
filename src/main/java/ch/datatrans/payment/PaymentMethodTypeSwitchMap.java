/*
 * Table from PaymentMethodType ordinal to a case number: four types map to 1 through 4 and every
 * other type stays 0, so a switch on switchMap[t.ordinal()] can tell these four apart.
 */
package ch.datatrans.payment;

public class PaymentMethodTypeSwitchMap {
    public static final int[] switchMap;

    static{
        int[] map = new int[PaymentMethodType.values().length];
        switchMap = map;
        // Each assignment has its own NoSuchFieldError guard, so one missing constant does not
        // stop the others from being filled.
        try {
            map[PaymentMethodType.SWISSBILLING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[PaymentMethodType.BYJUNO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored2) {
        }
        try {
            switchMap[PaymentMethodType.SWISSPASS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored3) {
        }
        try {
            switchMap[PaymentMethodType.POWERPAY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored4) {
        }
    }
}
