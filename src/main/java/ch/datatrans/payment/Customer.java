package ch.datatrans.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.net.tls.Preconditions2;

import java.util.Map;

/**
 * Customer data
 */
public class Customer {

    public Address address;
    public Date birthDate;
    public String cellPhone;
    public String gender;
    public String id;
    public String ipAddress;
    public String language;
    public String mailAddress;
    public String phone;
    public String type;

    /**
     * Validates the customer data
     *
     * @param type the type of PaymentMethod
     */
    public void validate(@NonNull PaymentMethodType type) {
        switch (type) {
            case PAYPAL:
                validateAddress(type);
                checkField(birthDate, birthDate(), type);
                checkField(mailAddress, mailAddress(), type);
                checkField(phone, phone(), type);
                break;
            case AMEX:
                validateAddress(type);
                checkField(birthDate, birthDate(), type);
                checkField(gender, gender(), type);
                checkField(id, id(), type);
                checkField(language, language(), type);
                checkField(mailAddress, mailAddress(), type);
                checkField(this.type, type(), type);
                break;
            case MELRIVEL:
                validateAddress(type);
                checkField(birthDate, birthDate(), type);
                break;
            case VISA:
                validateAddress(type);
                checkField(gender, gender(), type);
                break;
            default:
                throw new UnsupportedOperationException(unsupportedPaymentMethodType() + type.getName());
        }
    }

    public final void validateAddress(@NonNull PaymentMethodType type) {
        checkField(address, addressField(), type);
        address.checkSupported(type);
    }

    /**
     * Fills in the given map with the customer fields.
     *
     * @param fields A (mutable) map, to be populated with the fields of this class.
     */
    public void fillMap(@NonNull Map<String, String> fields) {
        address.putFieldsInto(fields, address());

        putIfPresent(fields, birthDate(), birthDate != null ? birthDate.getFormatted() : null);
        putIfPresent(fields, cellPhone(), cellPhone);
        putIfPresent(fields, gender(), gender);
        putIfPresent(fields, id(), id);
        putIfPresent(fields, ipAddress(), ipAddress);
        putIfPresent(fields, language(), language);
        putIfPresent(fields, mailAddress(), mailAddress);
        putIfPresent(fields, phone(), phone);
        putIfPresent(fields, type(), type);
    }

    public final void checkField(@Nullable Object field, @NonNull String name, @NonNull PaymentMethodType type) {
        Preconditions2.checkNotNullWithType(field, this.getClass().getSimpleName(), name, type);
    }

    public final void putIfPresent(@NonNull Map<String, String> fields, @NonNull String key, @Nullable String value) {
        if (value != null) {
            fields.put(key, value);
        }
    }

    /**
     * Sets the customer address
     *
     * @param address the address
     */
    public void setAddress(@Nullable Address address) {
        this.address = address;
    }

    /**
     * Sets the birth date
     *
     * @param birthDate the birth date
     */
    public void setBirthDate(@Nullable Date birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * Sets the cell phone number (optional)
     *
     * @param cellPhone the cell phone number
     */
    public void setCellPhone(@Nullable String cellPhone) {
        this.cellPhone = cellPhone;
    }

    /**
     * Sets the gender
     *
     * @param gender the gender
     */
    public void setGender(@Nullable String gender) {
        this.gender = gender;
    }

    /**
     * Sets the ID number of the cardholder
     *
     * @param id the cardholder id
     */
    public void setId(@Nullable String id) {
        this.id = id;
    }

    /**
     * Sets the IP address (optional)
     *
     * @param ipAddress the IP address
     */
    public void setIpAddress(@Nullable String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Sets the language
     *
     * @param language the language
     */
    public void setLanguage(@Nullable String language) {
        this.language = language;
    }

    /**
     * Sets the mail address
     *
     * @param mailAddress the mail address
     */
    public void setMailAddress(@Nullable String mailAddress) {
        this.mailAddress = mailAddress;
    }

    /**
     * Sets the phone number
     *
     * @param phone the phone number
     */
    public void setPhone(@Nullable String phone) {
        this.phone = phone;
    }

    /**
     * Sets the type
     *
     * @param type the type
     */
    public void setType(@Nullable String type) {
        this.type = type;
    }

    /*
     * Strings lookup table
     */
    private String address() {
        return lookupStrings[0];
    }

    private String gender() {
        return lookupStrings[1];
    }

    private String cellPhone() {
        return lookupStrings[2];
    }

    private String mailAddress() {
        return lookupStrings[3];
    }

    private String language() {
        return lookupStrings[4];
    }

    private String birthDate() {
        return lookupStrings[5];
    }

    private String ipAddress() {
        return lookupStrings[6];
    }

    private String phone() {
        return lookupStrings[7];
    }

    private String type() {
        return lookupStrings[8];
    }

    private String id() {
        return lookupStrings[9];
    }

    private String addressField() {
        return lookupStrings[10];
    }

    private String unsupportedPaymentMethodType() {
        return lookupStrings[11];
    }

    public static final String[] lookupStrings = new String[]{
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
    };

    /**
     * Reverses the XOR masking of a lookup string.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int position = i % 5;
            chars[i] = (char) (chars[i] ^ (position == 0 ? 105 : position == 1 ? 26 : position == 2 ? 114 : position == 3 ? 27 : 106));
        }
        return new String(chars).intern();
    }
}
