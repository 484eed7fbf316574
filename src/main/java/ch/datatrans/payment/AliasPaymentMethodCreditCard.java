/*
 * Holds a saved card as the app keeps it: the base class alias plus the masked number, expiry and
 * holder, read back through plain getters. SerializedName gives the JSON keys Gson uses for these
 * fields. The fixed serialVersionUID keeps Java-serialized instances readable as long as the
 * fields stay compatible.
 */
package ch.datatrans.payment;

import com.google.gson.annotations.SerializedName;

/**
 * A saved credit card: its alias with the masked number, expiry and card holder.
 */
public class AliasPaymentMethodCreditCard extends AliasPaymentMethod {
    private static final long serialVersionUID = 20140416;

    @SerializedName("maskedCC")
    public String maskedCardNumber;

    @SerializedName("expYear")
    public int expiryYear;

    @SerializedName("expMonth")
    public int expiryMonth;

    public String cardHolder;

    /**
     * Unlike the ELV, PayPal and Reka aliases, the type is passed in, because one class serves
     * every card type. Expiry year comes before month here, the reverse of
     * PaymentMethodCreditCard's constructor.
     */
    public AliasPaymentMethodCreditCard(PaymentMethodType type, String alias, String maskedCardNumber,
                                        int expiryYear, int expiryMonth, String cardHolder) {
        super(type, alias);

        this.maskedCardNumber = maskedCardNumber;
        this.expiryYear = expiryYear;
        this.expiryMonth = expiryMonth;
        this.cardHolder = cardHolder;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public int getExpiryDateYear() {
        return expiryYear;
    }

    public int getExpiryDateMonth() {
        return expiryMonth;
    }

    public String getCardHolder() {
        return cardHolder;
    }
}
