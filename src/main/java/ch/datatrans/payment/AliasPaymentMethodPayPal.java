/*
 * Holds a saved PayPal account's alias, with the type fixed to PAYPAL, and a public, mutable
 * merchantReference kept exactly as given.
 */
package ch.datatrans.payment;

/**
 * A saved PayPal account: its alias and the reference the server gave with it.
 */
public class AliasPaymentMethodPayPal extends AliasPaymentMethod {
    private static final long serialVersionUID = 20140416;

    public String merchantReference;

    public AliasPaymentMethodPayPal(String alias, String merchantReference) {
        super(PaymentMethodType.PAYPAL, alias);

        this.merchantReference = merchantReference;
    }
}
