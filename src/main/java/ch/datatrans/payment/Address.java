/*
 * Holds a billing address as nullable public strings, copies the set ones into a flat string map
 * under prefixed keys, and checks that the fields a given payment method type needs are set. The
 * key names and the error prefix are static strings rebuilt once in the static initializer, so
 * every instance shares them, and putFieldsInto and checkSupported use them as map keys and field
 * names. Setters only assign; nothing is validated until checkSupported runs.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.net.tls.Preconditions2;

import java.util.Map;

/**
 * Address data that some payment methods check and send.
 */
public class Address {
    /**
     * Each key serves both as the map key suffix in putFieldsInto and as the field name passed to
     * checkField; all are assigned only by the static block below.
     */
    public static final String firstNameKey;
    public static final String lastNameKey;
    public static final String streetKey;
    public static final String street2Key;
    public static final String cityKey;
    public static final String countryCodeKey;
    public static final String zipCodeKey;
    /**
     * Placed in front of the type name in the exception checkSupported throws for types without
     * address rules.
     */
    public static final String unsupportedMessagePrefix;

    /**
     * Null means unset: putFieldsInto skips it and checkField is handed it for required fields.
     */
    public String firstName;
    public String lastName;
    public String street;
    public String street2;
    public String city;
    public String countryCode;
    public String zipCode;

    /**
     * Insert all set data of this Address into the map.
     *
     * @param target     The map to insert into.
     * @param fieldNamePrefix The prefix that is used when putting the names into the map.
     */
    public void putFieldsInto(Map<String, String> target, String fieldNamePrefix) {
        // Keys are formed by plain concatenation, so prefix "billing_" with key K gives
        // "billing_K"; a non-null value replaces any earlier entry under that key.
        putIfPresent(target, fieldNamePrefix, firstNameKey, firstName);
        putIfPresent(target, fieldNamePrefix, lastNameKey, lastName);
        putIfPresent(target, fieldNamePrefix, streetKey, street);
        putIfPresent(target, fieldNamePrefix, street2Key, street2);
        putIfPresent(target, fieldNamePrefix, cityKey, city);
        putIfPresent(target, fieldNamePrefix, countryCodeKey, countryCode);
        putIfPresent(target, fieldNamePrefix, zipCodeKey, zipCode);
    }

    /**
     * Checks that the fields required by the given payment method type are set.
     *
     * @throws UnsupportedOperationException for any type without address checks
     */
    public void checkSupported(@NonNull PaymentMethodType type) {
        // Required sets differ: VISA and MASTERCARD check six fields, JCB drops countryCode, and
        // PFCARD also drops city; street2 is never checked for any type.
        switch (type) {
            case VISA:
            case MASTERCARD:
                checkField(firstName, firstNameKey, type);
                checkField(lastName, lastNameKey, type);
                checkField(street, streetKey, type);
                checkField(city, cityKey, type);
                checkField(zipCode, zipCodeKey, type);
                checkField(countryCode, countryCodeKey, type);
                break;
            case JCB:
                checkField(firstName, firstNameKey, type);
                checkField(lastName, lastNameKey, type);
                checkField(street, streetKey, type);
                checkField(zipCode, zipCodeKey, type);
                checkField(city, cityKey, type);
                break;
            case PFCARD:
                checkField(firstName, firstNameKey, type);
                checkField(lastName, lastNameKey, type);
                checkField(street, streetKey, type);
                checkField(zipCode, zipCodeKey, type);
                break;
            // Every other type throws even when all fields are set.
            default:
                throw new UnsupportedOperationException(unsupportedMessagePrefix + type.getName());
        }
    }

    /**
     * Hands over the runtime class's simple name rather than a fixed name, so a subclass is
     * reported under its own name.
     */
    public final void checkField(@Nullable Object field, @NonNull String fieldName, @NonNull PaymentMethodType type) {
        Preconditions2.checkNotNullWithType(field, getClass().getSimpleName(), fieldName, type);
    }

    /**
     * Null values leave no key at all rather than a null entry.
     */
    public final void putIfPresent(@NonNull Map<String, String> target, @NonNull String fieldNamePrefix, @NonNull String key, @Nullable String value) {
        if (value != null) {
            target.put(fieldNamePrefix + key, value);
        }
    }

    /**
     * Setters assign without checks; passing null clears the field.
     */
    public void setFirstName(@Nullable String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(@Nullable String lastName) {
        this.lastName = lastName;
    }

    public void setStreet(@Nullable String street) {
        this.street = street;
    }

    public void setStreet2(@Nullable String street2) {
        this.street2 = street2;
    }

    public void setCity(@Nullable String city) {
        this.city = city;
    }

    public void setCountryCode(@Nullable String countryCode) {
        this.countryCode = countryCode;
    }

    public void setZipCode(@Nullable String zipCode) {
        this.zipCode = zipCode;
    }

    // Decodes the XOR-encoded keys.
    static {
        // Each result starts null and is set once when its round comes up in the loop below.
        String decodedPrefix = null;
        String decodedFirstName = null;
        String decodedZipCode = null;
        String decodedStreet = null;
        String decodedLastName = null;
        String decodedStreet2 = null;
        String decodedCountryCode = null;
        String decodedCity = null;
        // encoded is the input of the current round, and step picks where the result goes,
        // starting at -1.
        String encoded = "";
        int step = -1;
        decode: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int index = 0;
            // Flag for the inner loop; an input with no characters is left untouched.
            int decoding = length > 0 ? 1 : 0;
            while (true) {
                if (decoding != 0) {
                    int pos = index;
                    while (true) {
                        char c = chars[index];
                        // The key depends only on position mod 5: remainder 0 uses 91, 1 uses 76,
                        // 2 uses 69, 3 uses 3 and 4 uses 29, so positions 0 and 5 share a key.
                        int mod = pos % 5;
                        chars[index] = (char) (c ^ (mod != 0
                                ? mod != 1
                                ? mod != 2
                                ? mod != 3
                                ? 29
                                : 3
                                : 69
                                : 76
                                : 91));
                        pos = pos + 1;
                        // One character changes per pass; index then moves to pos and the loop
                        // goes on until index reaches length.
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
            // Rounds fill, in order, the error prefix, firstName, zipCode, street, lastName,
            // street2, countryCode and city; case 6 leaves the loop, so there are exactly eight
            // rounds.
            switch (step) {
                case 0:
                    decodedFirstName = decoded;
                    encoded = "";
                    step = 1;
                    continue decode;
                case 1:
                    decodedZipCode = decoded;
                    encoded = "";
                    step = 2;
                    continue decode;
                case 2:
                    decodedStreet = decoded;
                    encoded = "";
                    step = 3;
                    continue decode;
                case 3:
                    decodedLastName = decoded;
                    step = 4;
                    encoded = "";
                    continue decode;
                case 4:
                    decodedStreet2 = decoded;
                    step = 5;
                    encoded = "";
                    continue decode;
                case 5:
                    decodedCountryCode = decoded;
                    step = 6;
                    encoded = "";
                    continue decode;
                case 6:
                    decodedCity = decoded;
                    break decode;
                default:
                    decodedPrefix = decoded;
                    encoded = "";
                    step = 0;
            }
        }
        // The static finals are assigned here, once, after all eight rounds.
        unsupportedMessagePrefix = decodedPrefix;
        firstNameKey = decodedFirstName;
        zipCodeKey = decodedZipCode;
        streetKey = decodedStreet;
        lastNameKey = decodedLastName;
        street2Key = decodedStreet2;
        countryCodeKey = decodedCountryCode;
        cityKey = decodedCity;
    }
}
