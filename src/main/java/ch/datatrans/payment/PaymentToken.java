/*
 * Mutable holder of a single token string, which getToken returns as stored.
 */
package ch.datatrans.payment;

public final class PaymentToken {

    public String token;

    public PaymentToken(final String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
