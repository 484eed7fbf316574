/*
 * Holds only the alias of a saved direct debit account; the constructor fixes its type to ELV.
 */
package ch.datatrans.payment;

/**
 * A saved direct debit (ELV) account.
 */
public class AliasPaymentMethodELV extends AliasPaymentMethod {
    private static final long serialVersionUID = 20140416;

    public AliasPaymentMethodELV(String alias) {
        super(PaymentMethodType.ELV, alias);
    }
}
