/*
 * Holds a saved Reka card's alias, with the type fixed to REKA, plus its masked number and expiry
 * under the same JSON keys as the credit card alias.
 */
package ch.datatrans.payment;

import com.google.gson.annotations.SerializedName;

/**
 * A saved Reka card: its alias with the masked number and expiry.
 */
public class AliasPaymentMethodReka extends AliasPaymentMethod {
    private static final long serialVersionUID = 20140416;

    @SerializedName("maskedCC")
    public String maskedCardNumber;

    @SerializedName("expYear")
    public Integer expiryYear;

    @SerializedName("expMonth")
    public Integer expiryMonth;

    public AliasPaymentMethodReka(String alias, String maskedCardNumber, Integer expiryYear, Integer expiryMonth) {
        super(PaymentMethodType.REKA, alias);

        this.maskedCardNumber = maskedCardNumber;
        this.expiryYear = expiryYear;
        this.expiryMonth = expiryMonth;
    }
}
