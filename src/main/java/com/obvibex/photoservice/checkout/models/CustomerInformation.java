/*
 * Holds one customer's contact details and address as a plain mutable bean with a getter and
 * setter per field. Setters store the value exactly as given, with no validation or trimming, so
 * empty or blank strings pass straight through.
 */
package com.obvibex.photoservice.checkout.models;

import com.obvibex.photoservice.model.Country;

/**
 * A billing or delivery address as the address form fills it. Stored as JSON (Gson) in the
 * checkout preferences.
 */
public class CustomerInformation {

    /**
     * The newsletter takes the constant's name, the order its title.
     */
    public enum Gender {
        FEMALE("Mrs"),
        MALE("Mr");

        private final String title;

        /**
         * Each constant passes its title here, and the field is final, so a title never changes at
         * runtime.
         */
        Gender(String title) {
            this.title = title;
        }

        /**
         * The title and name() are independent: changing a title leaves name() alone, and renaming
         * a constant leaves getTitle() alone.
         */
        public String getTitle() {
            return title;
        }
    }

    /**
     * No constructor sets anything, so every field, gender and country included, is null until its
     * setter runs, and readers must handle null.
     */
    private String email;
    private Gender gender;
    private String firstName;
    private String lastName;
    private String addressAdditionCompany;
    private String streetAndNo;
    private String county;
    private String postcode;
    private String city;
    private Country country;
    private String phoneNumber;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAddressAdditionCompany() {
        return addressAdditionCompany;
    }

    public void setAddressAdditionCompany(String addressAdditionCompany) {
        this.addressAdditionCompany = addressAdditionCompany;
    }

    public String getStreetAndNo() {
        return streetAndNo;
    }

    public void setStreetAndNo(String streetAndNo) {
        this.streetAndNo = streetAndNo;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
