/*
 * Alias payment method fixed to PFCARD that also carries a masked card number and an optional
 * expiry year and month, serialized under maskedCC, expYear and expMonth. toString joins these
 * values with ten static text pieces rebuilt once in the static initializer. JSON handling comes
 * from AliasPaymentMethod, whose Gson writes these fields because it serializes the runtime class.
 */
package ch.datatrans.payment;

import com.google.gson.annotations.SerializedName;

public class AliasPaymentMethodPostFinanceCard extends AliasPaymentMethod {
    private static final long serialVersionUID = 20140416;

    public static final String[] cardTexts;

    @SerializedName("maskedCC")
    public String maskedCardNumber;

    /**
     * Integer rather than int, so an absent expiry stays null when parsed, is left out of Gson
     * output by default, and prints as null in toString.
     */
    @SerializedName("expYear")
    public Integer expiryYear;

    @SerializedName("expMonth")
    public Integer expiryMonth;

    // Decodes the XOR-encoded texts.
    static {
        String[] decodedTexts = new String[10];
        String encoded = "";
        // Rounds run with step -1 filling cardTexts[0], then steps 0 to 8 filling cardTexts[1] to
        // cardTexts[9]; case 8 ends the loop after ten rounds, so every slot of the array is set.
        int step = -1;
        int slot = 0;
        decode: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int index = 0;
            int decoding = length > 0 ? 1 : 0;
            while (true) {
                if (decoding != 0) {
                    int pos = index;
                    while (true) {
                        char c = chars[index];
                        // The key depends only on position mod 5: remainder 0 uses 64, 1 uses 112,
                        // 2 uses 20, 3 uses 12 and 4 uses 125.
                        int mod = pos % 5;
                        chars[index] = (char) (c ^ (mod != 0
                                ? mod != 1
                                ? mod != 2
                                ? mod != 3
                                ? 125
                                : 12
                                : 20
                                : 112
                                : 64));
                        pos = pos + 1;
                        if (length != 0) break;
                        index = length;
                    }
                    decoding = 0;
                    index = pos;
                    continue;
                }
                if (length <= index) break;
                decoding = 1;
            }
            // Interning makes the result the pooled instance shared by equal strings.
            String decoded = new String(chars).intern();
            switch (step) {
                case 0:
                    decodedTexts[slot] = decoded;
                    encoded = "";
                    slot = 2;
                    step = 1;
                    break;
                case 1:
                    decodedTexts[slot] = decoded;
                    encoded = "";
                    slot = 3;
                    step = 2;
                    break;
                case 2:
                    decodedTexts[slot] = decoded;
                    encoded = "";
                    slot = 4;
                    step = 3;
                    break;
                case 3:
                    decodedTexts[slot] = decoded;
                    encoded = "";
                    step = 4;
                    slot = 5;
                    break;
                case 4:
                    decodedTexts[slot] = decoded;
                    encoded = "";
                    slot = 6;
                    step = 5;
                    break;
                case 5:
                    decodedTexts[slot] = decoded;
                    encoded = "";
                    slot = 7;
                    step = 6;
                    break;
                case 6:
                    decodedTexts[slot] = decoded;
                    encoded = "";
                    step = 7;
                    slot = 8;
                    break;
                case 7:
                    decodedTexts[slot] = decoded;
                    slot = 9;
                    encoded = "";
                    step = 8;
                    break;
                case 8:
                    decodedTexts[slot] = decoded;
                    break decode;
                default:
                    decodedTexts[slot] = decoded;
                    encoded = "";
                    step = 0;
                    slot = 1;
                    break;
            }
        }
        cardTexts = decodedTexts;
    }

    /**
     * Leaves both expiry fields null.
     */
    public AliasPaymentMethodPostFinanceCard(String alias, String maskedCardNumber) {
        // Both constructors fix the type to PFCARD, so a caller cannot choose another.
        super(PaymentMethodType.PFCARD, alias);

        this.maskedCardNumber = maskedCardNumber;
    }

    /**
     * Null year or month is accepted and kept as null.
     */
    public AliasPaymentMethodPostFinanceCard(String alias, String maskedCardNumber, Integer expiryYear, Integer expiryMonth) {
        super(PaymentMethodType.PFCARD, alias);

        this.maskedCardNumber = maskedCardNumber;
        this.expiryYear = expiryYear;
        this.expiryMonth = expiryMonth;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public Integer getExpiryDateYear() {
        return expiryYear;
    }

    public Integer getExpiryDateMonth() {
        return expiryMonth;
    }

    @Override
    public String toString() {
        // cardTexts[0] comes before every field line and each value line ends in a newline, with
        // cardTexts[5] closing the text.
        return cardTexts[6] + cardTexts[0] + cardTexts[8] + getType().getName() + cardTexts[3]
                + getType().getIdentifier() + cardTexts[7] + cardTexts[0] + cardTexts[2] + getAlias() + "\n"
                + cardTexts[0] + cardTexts[9] + maskedCardNumber + "\n"
                + cardTexts[0] + cardTexts[4] + expiryYear + "\n"
                + cardTexts[0] + cardTexts[1] + expiryMonth + "\n" + cardTexts[5];
    }

    @Override
    public AliasPaymentMethodPostFinanceCard clone() {
        // The cast throws ClassCastException if super.clone returns anything other than this
        // class.
        return (AliasPaymentMethodPostFinanceCard) super.clone();
    }
}
