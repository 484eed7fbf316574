/*
 * Runs the checkout address rules for one country against a sample address, field by field, and
 * returns the first error message. firstError fetches the rule arrays per field id from
 * CheckoutCountryConfig and validates each field value in the address map's order. The tests then
 * check three things: valid addresses for several countries pass, empty required fields give their
 * "empty" message, and malformed postcodes, e-mail addresses and phone numbers give their
 * "invalid" message.
 */
package com.obvibex.photoservice.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.obvibex.photoservice.R;
import com.obvibex.photoservice.model.Country;
import com.obvibex.photoservice.util.textinputvalidation.InputRule;
import com.obvibex.photoservice.util.textinputvalidation.ValidationResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The address form's rules per country, run field by field as the form and CheckoutViewModel run them.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutCountryConfigTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static Map<Integer, String> address(String postcode) {
        // LinkedHashMap keeps insertion order, so the fields are checked from e-mail down to phone
        // and the first error returned is always that of the earliest failing field.
        Map<Integer, String> fields = new LinkedHashMap<>();
        fields.put(R.id.checkout_address_email, "anna.muster@example.com");
        fields.put(R.id.checkout_address_first_name, "Anna");
        fields.put(R.id.checkout_address_last_name, "Müller");
        // The optional line is left null, so validAddressPassesItsCountrysRules passes only if its
        // rules accept null.
        fields.put(R.id.checkout_address_additional_line, null);
        fields.put(R.id.checkout_address_street, "Hauptstraße 12/3");
        fields.put(R.id.checkout_address_po_code, postcode);
        fields.put(R.id.checkout_address_city, "Berlin");
        fields.put(R.id.checkout_address_phone_number, "+49 (030) 123 4567");
        return fields;
    }

    /** The first error of the address, or null when every field passes. */
    private String firstError(String isoCountryCode, Map<Integer, String> fields) {
        // Only the ISO code varies between tests; the locale list is always Germany.
        Country country = new Country(1L, "CLIENT", isoCountryCode, new ArrayList<>(Collections.singletonList(Locale.GERMANY)));
        Map<Integer, InputRule[]> rules = CheckoutCountryConfig.getInputFieldValidationRules(country);
        for (Map.Entry<Integer, String> field : fields.entrySet()) {
            // A field's rules run in array order, and validation stops at the first rule that
            // fails.
            for (InputRule rule : rules.get(field.getKey())) {
                ValidationResult result = rule.validate(context, field.getValue());
                if (!result.isValid()) {
                    // Returning here leaves the later fields unchecked, so each test breaks a
                    // single field to make its error the one seen.
                    return result.getError();
                }
            }
        }
        return null;
    }

    @Test
    public void validAddressPassesItsCountrysRules() {
        assertNull(firstError("de", address("10115")));
        // Each country gets a postcode in its own format: five digits for Germany, four digits and
        // two letters for the Netherlands.
        assertNull(firstError("nl", address("1234 AB")));
        assertNull(firstError("uk", address("SW1A 1AA")));
    }

    @Test
    public void emptyRequiredFieldsAreRefused() {
        Map<Integer, String> noName = address("10115");
        noName.put(R.id.checkout_address_first_name, "");
        // The e-mail field comes first and is valid, so the first name's error is the first one
        // reached.
        assertEquals(context.getString(R.string.error_first_name_empty), firstError("de", noName));

        // A null postcode is reported as empty, not as invalid.
        assertEquals(context.getString(R.string.error_postcode_empty), firstError("de", address(null)));
    }

    @Test
    public void malformedFieldsAreRefused() {
        // A Swiss four-digit postal code is not a German one, and postcodes of the UK are upper case.
        assertNull(firstError("ch", address("8001")));
        assertEquals(context.getString(R.string.error_postcode_invalid), firstError("de", address("8001")));
        // The same postcode in lower case fails the UK rule, which passed it in upper case above.
        assertEquals(context.getString(R.string.error_postcode_invalid), firstError("uk", address("sw1a 1aa")));

        Map<Integer, String> badMail = address("10115");
        badMail.put(R.id.checkout_address_email, "anna.muster@");
        assertEquals(context.getString(R.string.error_email_invalid), firstError("de", badMail));

        Map<Integer, String> badPhone = address("10115");
        // The doubled dashes and short digit run are refused by the phone rule, while the sample's
        // spaces and brackets are accepted.
        badPhone.put(R.id.checkout_address_phone_number, "+49 30 -- 12");
        assertEquals(context.getString(R.string.checkout_phone_error), firstError("de", badPhone));
    }
}
