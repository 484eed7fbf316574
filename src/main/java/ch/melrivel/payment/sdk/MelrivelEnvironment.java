package ch.melrivel.payment.sdk;

/**
 * The Melrivel environment a payment runs against.
 */
public enum MelrivelEnvironment {
    PROD;

    public String getValue() {
        return name();
    }
}
