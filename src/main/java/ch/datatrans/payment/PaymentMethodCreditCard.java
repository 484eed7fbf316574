/*
 * Holds card data the user typed and cannot be changed after construction. validate checks it,
 * AliasRequestBuilder.buildQuery sends it, and toAlias turns the server's answer into a saved card
 * alias. The alias keeps the expiry and holder but not the number or CVV.
 */
package ch.datatrans.payment;

/**
 * A credit card whose data the user entered, to be registered with the payment server.
 */
public class PaymentMethodCreditCard extends PaymentMethod {
    private static final long serialVersionUID = 20110112L;

    public final String number;
    public final int expiryMonth;
    public final int expiryYear;
    public final String cvv;
    public final String cardHolder;

    public PaymentMethodCreditCard(PaymentMethodType type, String number, int expiryMonth, int expiryYear, String cvv,
                                   String cardHolder) {
        super(type);
        this.number = number;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cvv = cvv;
        this.cardHolder = cardHolder;
    }

    /**
     * @throws IllegalArgumentException unless the type is a card type and number and expiry month are given
     */
    public void validate() {
        // Checks only the type, that a number is present, and that the month is 1 to 12; the year,
        // CVV, holder and number format are not checked. Month 0 or 13 fails, and an empty number
        // fails just as null does.
        if (!getType().isCreditCard() || number == null || number.isEmpty() || expiryMonth < 1 || expiryMonth > 12) {
            throw new IllegalArgumentException("Invalid credit card: " + getType().getName());
        }
    }

    public String getStringCVV() {
        return cvv;
    }

    /** The alias the server registered for this card, from its answer. */
    public PaymentMethod toAlias(PaymentResult response) {
        // The transaction id slot holds the alias and the auth code holds the masked number, as
        // AliasRequestBuilder.parse fills them. The year is passed before the month to match the
        // alias constructor.
        return new AliasPaymentMethodCreditCard(getType(), response.getTransactionId(), response.getAuthCode(), expiryYear,
                expiryMonth, cardHolder);
    }
}
