package ch.datatrans.payment;

public class PaymentMethodTypeMap2 {
    public final static int[] ordinalMap = new int[PaymentMethodType.values().length];

    static {
        try {
            ordinalMap[PaymentMethodType.GOOGLE_PAY.ordinal()] = 1;
        } catch(NoSuchFieldError e) {
            // Ignored.
        }

        try {
            ordinalMap[PaymentMethodType.PAYPAL.ordinal()] = 2;
        } catch(NoSuchFieldError e) {
            // Ignored.
        }

        try {
            ordinalMap[PaymentMethodType.PFCARD.ordinal()] = 3;
        } catch(NoSuchFieldError e) {
            // Ignored.
        }

        try {
            ordinalMap[PaymentMethodType.SAMSUNG_PAY.ordinal()] = 4;
        } catch(NoSuchFieldError e) {
            // Ignored.
        }

        try {
            ordinalMap[PaymentMethodType.MELRIVEL.ordinal()] = 5;
        } catch(NoSuchFieldError e) {
            // Ignored.
        }

    }
}
