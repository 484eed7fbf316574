/*
 * Holds the static checkout form settings, all keyed by lowercase ISO country code and filled once
 * by the static initializer when the class loads. One pair of maps says which address views each
 * country hides. Another pair holds validation rules per field view id: a default set for every
 * country, plus small per-country maps that replace single entries. getInputFieldValidationRules
 * merges the default rules with the country's overrides, and getPostcodeInputType picks the
 * keyboard type that suits that country's postcode rule.
 */
package com.obvibex.photoservice.checkout;

import android.text.InputType;

import com.obvibex.photoservice.R;
import com.obvibex.photoservice.model.Country;
import com.obvibex.photoservice.util.textinputvalidation.InputRule;
import com.obvibex.photoservice.util.textinputvalidation.LengthInputRule;
import com.obvibex.photoservice.util.textinputvalidation.RegexInputRule;

import java.util.HashMap;

public class CheckoutCountryConfig {

	private static final int ERROR_DEFAULT_TOO_LONG = R.string.error_input_too_long;

	private static final int ERROR_DEFAULT_TOO_SHORT = R.string.error_input_too_short;

	public static final String HIDDEN_FIELDS_DEFAULT_KEY = "default";

	/**
	 * Accepts word characters, whitespace, hyphen, dot, three apostrophe-like marks and a fixed
	 * list of escaped extra Unicode letters, in any amount including none. Because of the * an
	 * empty string passes, so emptiness is caught by the length rule beside it.
	 */
	private static final String REGEX_DEFAULT_TEXT = "^[\\w\\s\\-\\.\u2019'`\u00B4" +
			"\u00E0\u00E1\u00E2\u00E4\u00E3\u00E5\u0105\u0107\u0119\u00E8\u00E9\u00EA\u00EB\u00EC\u00ED\u00EE\u00EF\u0142\u0144" +
			"\u00F2\u00F3\u00F4\u00F6\u00F5\u00F8\u00F9\u00FA\u00FB\u00FC\u00FF\u00FD\u017C\u017A\u00F1\u00E7\u010D\u0161\u017E" +
			"\u00C0\u00C1\u00C2\u00C4\u00C3\u00C5\u0104\u0106\u0118\u00C8\u00C9\u00CA\u00CB\u00CC\u00CD\u00CE\u00CF\u0141\u0143" +
			"\u00D2\u00D3\u00D4\u00D6\u00D5\u00D8\u00D9\u00DA\u00DB\u00DC\u0178\u00DD\u017B\u0179\u00D1\u00DF\u00C7\u0152\u00C6\u010C\u0160\u017D\u2202\u00f0" +
			"]*$";

	private static final String REGEX_EMAIL_VALIDATION =
			"^[a-zA-Z_0-9-]+(\\.[a-zA-Z_0-9-]+)*@([a-zA-Z0-9]+[a-zA-Z_0-9-]*(\\.[a-zA-Z_0-9-]+)*?\\.[a-zA-Z]{2,9}|(\\d{1,3}\\.){3}\\d{1,3})(:\\d{4})?$";

	/**
	 * Same character set as REGEX_DEFAULT_TEXT plus "/", so house numbers such as "12/3 Main St."
	 * pass.
	 */
	private static final String REGEX_STREET = "^[\\w\\s\\-\\./\u2019'`\u00B4" +
			"\u00E0\u00E1\u00E2\u00E4\u00E3\u00E5\u0105\u0107\u0119\u00E8\u00E9\u00EA\u00EB\u00EC\u00ED\u00EE\u00EF\u0142\u0144" +
			"\u00F2\u00F3\u00F4\u00F6\u00F5\u00F8\u00F9\u00FA\u00FB\u00FC\u00FF\u00FD\u017C\u017A\u00F1\u00E7\u010D\u0161\u017E" +
			"\u00C0\u00C1\u00C2\u00C4\u00C3\u00C5\u0104\u0106\u0118\u00C8\u00C9\u00CA\u00CB\u00CC\u00CD\u00CE\u00CF\u0141\u0143" +
			"\u00D2\u00D3\u00D4\u00D6\u00D5\u00D8\u00D9\u00DA\u00DB\u00DC\u0178\u00DD\u017B\u0179\u00D1\u00DF\u00C7\u0152\u00C6\u010C\u0160\u017D\u2202\u00f0" +
			"]*$";

	/**
	 * Maps a country code to the view ids to hide. MAIN and ALT are filled with the same entries.
	 */
	public static final HashMap<String, int[]> COUNTRY_DEPENDENT_HIDDEN_FIELDS_MAIN;

	public static final HashMap<String, int[]> COUNTRY_DEPENDENT_HIDDEN_FIELDS_ALT;

	public static final HashMap<Integer, InputRule[]> RULESET_DEFAULT;

	/**
	 * Each value holds only the field ids whose rules differ from RULESET_DEFAULT for that
	 * country.
	 */
	public static final HashMap<String, HashMap<Integer, InputRule[]>> COUNTRY_SPECIFIC_RULESETS;

	static {
		COUNTRY_DEPENDENT_HIDDEN_FIELDS_MAIN = new HashMap<>();
		COUNTRY_DEPENDENT_HIDDEN_FIELDS_ALT = new HashMap<>();
		// Finland hides both the gender choice and the county field.
		COUNTRY_DEPENDENT_HIDDEN_FIELDS_MAIN.put("fi", new int[] { R.id.checkout_address_gender_radiogroup, R.id.checkout_address_county });
		COUNTRY_DEPENDENT_HIDDEN_FIELDS_ALT.put("fi", new int[] { R.id.checkout_address_gender_radiogroup, R.id.checkout_address_county });
		// Ireland hides the postcode field instead of the county, so the county field stays
		// visible there.
		COUNTRY_DEPENDENT_HIDDEN_FIELDS_MAIN.put("ie", new int[] { R.id.checkout_address_po_code });
		COUNTRY_DEPENDENT_HIDDEN_FIELDS_ALT.put("ie", new int[] { R.id.checkout_address_po_code });
		// An empty array rather than no entry: nothing is hidden for "uk", while the default entry
		// hides county.
		COUNTRY_DEPENDENT_HIDDEN_FIELDS_MAIN.put("uk", new int[] { });
		COUNTRY_DEPENDENT_HIDDEN_FIELDS_ALT.put("uk", new int[] { });
		COUNTRY_DEPENDENT_HIDDEN_FIELDS_MAIN.put(HIDDEN_FIELDS_DEFAULT_KEY, new int[] { R.id.checkout_address_county });
		COUNTRY_DEPENDENT_HIDDEN_FIELDS_ALT.put(HIDDEN_FIELDS_DEFAULT_KEY, new int[] { R.id.checkout_address_county });

		RULESET_DEFAULT = new HashMap<>();
		COUNTRY_SPECIFIC_RULESETS = new HashMap<>();

		RULESET_DEFAULT.put(R.id.checkout_address_email, new InputRule[]{
				new LengthInputRule(3, 60, ERROR_DEFAULT_TOO_SHORT, ERROR_DEFAULT_TOO_LONG, R.string.error_email_empty),
				new RegexInputRule(REGEX_EMAIL_VALIDATION, R.string.error_email_invalid)
		});

		RULESET_DEFAULT.put(R.id.checkout_address_email_opt, new InputRule[]{
				new LengthInputRule(3, 60, ERROR_DEFAULT_TOO_SHORT, ERROR_DEFAULT_TOO_LONG, true),
				new RegexInputRule(REGEX_EMAIL_VALIDATION, R.string.error_email_invalid)
		});

		// A regex failure reports the same string as an empty field.
		RULESET_DEFAULT.put(R.id.checkout_address_first_name,  new InputRule[] {
				new LengthInputRule(2, 20, ERROR_DEFAULT_TOO_SHORT, ERROR_DEFAULT_TOO_LONG, R.string.error_first_name_empty),
				new RegexInputRule(REGEX_DEFAULT_TEXT, R.string.error_first_name_empty)
		});

		RULESET_DEFAULT.put(R.id.checkout_address_last_name,  new InputRule[] {
				new LengthInputRule(2, 30, ERROR_DEFAULT_TOO_SHORT, ERROR_DEFAULT_TOO_LONG, R.string.error_last_name_empty),
				new RegexInputRule(REGEX_DEFAULT_TEXT, R.string.error_last_name_empty)
		});

		// A minimum of 0 means an empty additional line passes, and 31 or more characters fail.
		RULESET_DEFAULT.put(R.id.checkout_address_additional_line,  new InputRule[] {
				new LengthInputRule(0, 30, ERROR_DEFAULT_TOO_SHORT, ERROR_DEFAULT_TOO_LONG)
		});

		RULESET_DEFAULT.put(R.id.checkout_address_street,  new InputRule[] {
				new LengthInputRule(2, 35, ERROR_DEFAULT_TOO_SHORT, ERROR_DEFAULT_TOO_LONG, R.string.error_street_empty),
				new RegexInputRule(REGEX_STREET, R.string.error_street_empty)
		});

		RULESET_DEFAULT.put(R.id.checkout_address_county,  new InputRule[] {
				new LengthInputRule(1, 25, ERROR_DEFAULT_TOO_SHORT, ERROR_DEFAULT_TOO_LONG),
				new RegexInputRule(REGEX_DEFAULT_TEXT, R.string.error_street_empty)
		});

		// Default postcode is exactly four digits ("1234" passes, "12345" fails). Countries listed
		// in COUNTRY_SPECIFIC_RULESETS replace this entry.
		RULESET_DEFAULT.put(R.id.checkout_address_po_code,  new InputRule[] {
				new RegexInputRule("^[0-9]{4}$", R.string.error_postcode_invalid, R.string.error_postcode_empty)
		});

		RULESET_DEFAULT.put(R.id.checkout_address_city,  new InputRule[] {
				new LengthInputRule(2, 30, ERROR_DEFAULT_TOO_SHORT, ERROR_DEFAULT_TOO_LONG, R.string.error_city_empty),
				new RegexInputRule(REGEX_DEFAULT_TEXT, R.string.error_city_empty)
		});

		// Allows an optional "+" and digits with one optional space, an optional bracketed part
		// starting with 0, then digits split by single spaces, slashes or hyphens. For example,
		// "+49 30 1234" passes, and "12--34" fails.
		RULESET_DEFAULT.put(R.id.checkout_address_phone_number,  new InputRule[] {
				new LengthInputRule(1, 25, ERROR_DEFAULT_TOO_SHORT, ERROR_DEFAULT_TOO_LONG),
				new RegexInputRule("^([+][\\d]+[\\s]?)?([(][0][\\d]*[)][\\s\\/]?)?(([\\d][\\s\\/-])?([\\d]*))*$", R.string.checkout_phone_error)
		});

		// The four alt message lines each get the same 70-character maximum.
		RULESET_DEFAULT.put(R.id.checkout_address_alt_msg_line_1,  new InputRule[] {
				new LengthInputRule(70, true, ERROR_DEFAULT_TOO_LONG)
		});

		RULESET_DEFAULT.put(R.id.checkout_address_alt_msg_line_2, new InputRule[]{
				new LengthInputRule(70, true, ERROR_DEFAULT_TOO_LONG)
		});

		RULESET_DEFAULT.put(R.id.checkout_address_alt_msg_line_3, new InputRule[]{
				new LengthInputRule(70, true, ERROR_DEFAULT_TOO_LONG)
		});

		RULESET_DEFAULT.put(R.id.checkout_address_alt_msg_line_4, new InputRule[]{
				new LengthInputRule(70, true, ERROR_DEFAULT_TOO_LONG)
		});

		// COUNTRY SPECIFIC RULESETS:

		HashMap<Integer, InputRule[]> ruleset_standardPostcode = new HashMap<>();
		// Five digits, for example "10115". One map instance is shared by six countries below, so
		// a change to it affects all of them.
		ruleset_standardPostcode.put(R.id.checkout_address_po_code, new InputRule[] {
				new RegexInputRule("^[0-9]{5}$", R.string.error_postcode_invalid, R.string.error_postcode_empty)
		});

		HashMap<Integer, InputRule[]> ruleset_NL = new HashMap<>();
		// Four digits, at most one whitespace character, then two letters, with an optional "NL-"
		// prefix: "1234 AB" and "NL-1234ab" both pass.
		ruleset_NL.put(R.id.checkout_address_po_code, new InputRule[] {
				new RegexInputRule("^(NL-)?[0-9]{4}\\s{0,1}[a-zA-Z]{2}$", R.string.error_postcode_invalid, R.string.error_postcode_empty)
		});

		HashMap<Integer, InputRule[]> ruleset_UK = new HashMap<>();
		// A 2 to 4 character outward part taken from restricted uppercase letter and digit sets, 1
		// or 2 spaces, then a digit and two letters. The literal "GIR 0AA" also passes. "SW1A 1AA"
		// matches, while lowercase input fails because the match is case-sensitive.
		ruleset_UK.put(R.id.checkout_address_po_code, new InputRule[] {
				new RegexInputRule("^([A-PR-UWYZ0-9][A-HK-Y0-9][AEHMNPRTVXY0-9]?[ABEHMNPRVWXY0-9]? {1,2}[0-9][ABD-HJLN-UW-Z]{2}|GIR 0AA)$", R.string.error_postcode_invalid, R.string.error_postcode_empty)
		});

		COUNTRY_SPECIFIC_RULESETS.put("de", ruleset_standardPostcode);
		COUNTRY_SPECIFIC_RULESETS.put("it", ruleset_standardPostcode);
		COUNTRY_SPECIFIC_RULESETS.put("fr", ruleset_standardPostcode);
		COUNTRY_SPECIFIC_RULESETS.put("es", ruleset_standardPostcode);
		COUNTRY_SPECIFIC_RULESETS.put("fi", ruleset_standardPostcode);
		COUNTRY_SPECIFIC_RULESETS.put("se", ruleset_standardPostcode);
		COUNTRY_SPECIFIC_RULESETS.put("nl", ruleset_NL);
		COUNTRY_SPECIFIC_RULESETS.put("uk", ruleset_UK);
	}

	/**
	 * Copies RULESET_DEFAULT, then putAll replaces entries by field id with the country's
	 * overrides. For "de" only the postcode rule becomes five digits, while "ie" has no entry and
	 * keeps the four-digit default. The returned map is new, but the rule arrays inside are shared
	 * with the static tables. A null country throws a NullPointerException.
	 */
	public static HashMap<Integer, InputRule[]> getInputFieldValidationRules(Country country) {
		HashMap<Integer, InputRule[]> resultRules = new HashMap<>(RULESET_DEFAULT);

		if (COUNTRY_SPECIFIC_RULESETS.containsKey(country.getIsoCountryCode())) {
			resultRules.putAll(COUNTRY_SPECIFIC_RULESETS.get(country.getIsoCountryCode()));
		}

		return resultRules;
	}

	/**
	 * Only "nl" and "uk" get a text keyboard because their postcode rules need letters. Every
	 * other code, including ones without their own ruleset, gets the numeric keyboard. A null code
	 * throws a NullPointerException from the string switch.
	 */
	public static int getPostcodeInputType(Country country) {
		switch (country.getIsoCountryCode()) {
			case "nl":
			case "uk":
				return InputType.TYPE_CLASS_TEXT;
			default:
				return InputType.TYPE_CLASS_NUMBER;
		}
	}
}
