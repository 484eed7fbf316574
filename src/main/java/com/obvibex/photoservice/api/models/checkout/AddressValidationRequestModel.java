/*
 * Request body carrying a client id and the address parts to be checked. Every field is final and
 * set only by the constructor, and there are no getters. The address parts match
 * AddressSuggestion's fields one for one.
 */
package com.obvibex.photoservice.api.models.checkout;

public class AddressValidationRequestModel {
    private final String  clientId;
    private final String  street;
    private final String  addition;
    private final String  postalCode;
    private final String  digiCode;
    private final String  city;
    private final String  county;
    private final String  countryIso;

    /**
     * No argument is checked, so nulls are stored as given.
     */
    public AddressValidationRequestModel(String clientId, String street, String addition, String postalCode, String digiCode, String city, String county, String countryIso) {
        this.clientId = clientId;
        this.street = street;
        this.addition = addition;
        this.postalCode = postalCode;
        this.digiCode = digiCode;
        this.city = city;
        this.county = county;
        this.countryIso = countryIso;
    }
}
