/*
 * Represents a stored payment method named by an alias and converts it to and from JSON with Gson.
 * fromJson parses the text twice, first as PaymentMethod to learn its type, then as the concrete
 * class that type returns from getRecurringPaymentMethodClass, and finally requires an alias
 * through checkAlias. Error messages and toString pieces are static strings rebuilt once in the
 * static initializer and shared by every instance and by subclasses.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Modifier;

public class AliasPaymentMethod extends PaymentMethod {
    private static final long serialVersionUID = 20110112;

    public static final String extraText;
    /**
     * Format with a slot for the type name, used when a type has no alias class.
     */
    public static final String unsupportedTypeFormat;
    /**
     * texts[0] is the missing-type message, texts[8] the missing-alias message, and texts[1] to
     * texts[7] are the pieces toString joins.
     */
    public static final String[] texts;

    /**
     * Read from and written to the JSON name alias; fromJson rejects input where it is absent.
     */
    @SerializedName("alias")
    public String alias;

    // Decodes the XOR-encoded texts.
    static {
        String[] decodedTexts = new String[9];
        String decodedFormat = null;
        String decodedExtra = null;
        // Rounds run with step 8 filling the format, 9 filling extraText, -1 filling texts[0],
        // then steps 0 to 7 filling texts[1] to texts[8]; case 7 ends the loop after eleven
        // rounds.
        int step = 8;
        int slot = 0;
        String encoded = "";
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
                        // The key depends only on position mod 5: remainder 0 uses 46, 1 uses 57,
                        // 2 uses 66, 3 uses 113 and 4 uses 10.
                        int mod = pos % 5;
                        chars[index] = (char) (c ^ (mod != 0
                                ? mod != 1
                                ? mod != 2
                                ? mod != 3
                                ? 10
                                : 113
                                : 66
                                : 57
                                : 46));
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
                    step = 6;
                    slot = 7;
                    break;
                case 6:
                    decodedTexts[slot] = decoded;
                    encoded = "";
                    slot = 8;
                    step = 7;
                    break;
                case 7:
                    decodedTexts[slot] = decoded;
                    break decode;
                case 8:
                    decodedFormat = decoded;
                    encoded = "";
                    step = 9;
                    break;
                case 9:
                    decodedExtra = decoded;
                    step = -1;
                    encoded = "";
                    break;
                default:
                    decodedTexts[slot] = decoded;
                    encoded = "";
                    step = 0;
                    slot = 1;
                    break;
            }
        }
        texts = decodedTexts;
        unsupportedTypeFormat = decodedFormat;
        extraText = decodedExtra;
    }

    public AliasPaymentMethod(PaymentMethodType type, String alias) {
        super(type);

        this.alias = alias;
    }

    /**
     * @return A new Gson instance with the payment method type adapter that skips static fields.
     */
    @NonNull
    public static Gson gson() {
        // Built fresh on each call; excluding only STATIC replaces Gson's default exclusion of
        // static and transient fields, so the shared strings and serialVersionUID are skipped
        // while transient fields would be written.
        return new GsonBuilder()
                .registerTypeAdapter(PaymentMethodType.class, new PaymentMethodTypeAdapter())
                .excludeFieldsWithModifiers(Modifier.STATIC)
                .create();
    }

    /**
     * @param json JSON string which conforms to this class
     */
    public static AliasPaymentMethod fromJson(String json) {
        Gson gson = gson();

        // Read the generic payment method first to learn its type
        PaymentMethod paymentMethod = gson.fromJson(json, PaymentMethod.class);

        // Check type
        if (paymentMethod.getType() == null) {
            // JSON without a type leaves it null and is rejected before any class lookup.
            throw new IllegalArgumentException(texts[0]);
        }

        // Get the alias class for this payment method type
        Class<?> clazz = paymentMethod.getType().getRecurringPaymentMethodClass();
        // A type with no alias class fails here with its name filled into the format.
        if (clazz == null) {
            throw new IllegalArgumentException(String.format(unsupportedTypeFormat, paymentMethod.getType().getName()));
        }

        // Convert to type clazz
        AliasPaymentMethod aliasPaymentMethod = (AliasPaymentMethod) gson.fromJson(json, clazz);

        // Validate fields
        aliasPaymentMethod.checkAlias();

        // Returned only after checkAlias passes, so any returned object has a non-null alias.
        return aliasPaymentMethod;
    }

    /**
     * Only null is rejected; any non-null alias passes.
     */
    public void checkAlias() {
        if (alias == null) {
            throw new IllegalArgumentException(texts[8]);
        }
    }

    /**
     * @return Payment details as JSON string
     */
    public String toJson() {
        // Uses the same Gson setup as fromJson, and Gson writes the fields of the runtime class,
        // so subclass fields are included.
        return gson().toJson(this);
    }

    @Override
    public String toString() {
        // Joins the fixed pieces with the type's name and identifier and the alias into multi-line
        // text; texts[6] appears twice.
        return texts[2] + texts[6] + texts[7] + getType().getName() + texts[4] + getType().getIdentifier()
                + texts[3] + texts[6] + texts[1] + alias + "\n" + texts[5];
    }

    @Override
    public AliasPaymentMethod clone() {
        // The cast throws ClassCastException if super.clone returns anything other than an
        // AliasPaymentMethod.
        return (AliasPaymentMethod) super.clone();
    }

    /**
     * @return Alias for the stored payment method.
     */
    public String getAlias() {
        return alias;
    }
}
