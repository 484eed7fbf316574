/*
 * Holds one address candidate as plain strings and renders it as a multi-line block for display.
 * getAddressString joins the non-empty parts line by line. It turns the country ISO code into a
 * localized name by passing the result of Country.getCountryName to Context.getString. digiCode is
 * stored and returned by its getter but is left out of the rendered text.
 */
package com.obvibex.photoservice.api.models.checkout;

import android.content.Context;

import com.obvibex.photoservice.model.Country;

public class AddressSuggestion {
    private String street;
    private String addition;
    private String postalCode;
    private String digiCode;
    private String city;
    private String county;
    private String countryIso;

    public AddressSuggestion(String street, String addition, String postalCode, String digiCode, String city, String county, String countryIso) {
        this.street = street;
        this.addition = addition;
        this.postalCode = postalCode;
        this.digiCode = digiCode;
        this.city = city;
        this.county = county;
        this.countryIso = countryIso;
    }

    /**
     * Null and empty parts are skipped, so no blank lines appear. Example: street "Main 1", no
     * addition, postal code "8000", city "Town", no county and no country give "Main 1\n8000
     * Town". If every part is empty the result is the empty string.
     */
    public String getAddressString(Context context) {
        StringBuilder entry = new StringBuilder();
        if (notNullOrEmpty(street)) {
            entry.append(street).append("\n");
        }
        if (notNullOrEmpty(addition)) {
            entry.append(addition).append("\n");
        }
        final boolean hasPostalCode = notNullOrEmpty(postalCode);
        final boolean hasCity = notNullOrEmpty(city);
        // Postal code and city share one line, with a space between them only when both are
        // present. If only one is present it stands alone on that line.
        if (hasPostalCode || hasCity) {
            if (hasPostalCode) {
                entry.append(postalCode);
                if (hasCity) {
                    entry.append(" ");
                }
            }
            if (hasCity) {
                entry.append(city);
            }
            entry.append("\n");
        }
        if (notNullOrEmpty(county)) {
            entry.append(county).append("\n");
        }
        if (notNullOrEmpty(countryIso)) {
            // The country line comes last and has no trailing newline. Country.getCountryName must
            // yield a string resource id for getString.
            entry.append(context.getString(Country.getCountryName(countryIso)));
        }
        // trim drops the newline left after the last line when no country is given.
        return entry.toString().trim();
    }

    private static boolean notNullOrEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    public String getAddition() {
        return addition;
    }

    public String getCity() {
        return city;
    }

    public String getCountryIso() {
        return countryIso;
    }

    public String getCounty() {
        return county;
    }

    public String getDigiCode() {
        return digiCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getStreet() {
        return street;
    }
}
