/*
 * Holds one country of the service (database id, client id, ISO code and supported locales) and
 * passes between Android components as a Parcelable. Most per-country lookups switch on the
 * lowercase ISO code: the name resource, control unit number, service hours, email, phone number
 * and web domain, each with its own fallback for unknown codes. equals and hashCode cover all four
 * fields. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.obvibex.photoservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvibex.photoservice.commonresources.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class Country implements Parcelable {

    /**
     * Recreates instances through the Parcel constructor, which reads the fields in the order
     * writeToParcel wrote them.
     */
    public static final Creator<Country> CREATOR = new Creator<Country>() {

        @Override
        public Country createFromParcel(Parcel source) {
            return new Country(source);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };


    private Long id;
    private String clientId;
    private String isoCountryCode;
    /**
     * Written with writeList and read back with readArrayList, so the elements must be types that
     * Parcel can write.
     */
    private ArrayList<Locale> countryLanguages;

    public Country(Long id, String clientId, String isoCountryCode, ArrayList<Locale> countryLanguages) {
        this.id = id;
        this.clientId = clientId;
        this.isoCountryCode = isoCountryCode;
        this.countryLanguages = countryLanguages;
    }

    /**
     * Returns a string resource id. Both "gb" and "uk" give the United Kingdom name, unknown codes
     * return 0, which is not a valid resource id, and a null code throws NullPointerException from
     * the string switch.
     */
    public static int getCountryName(String code) {
        switch (code) {
            case "ch":
                return R.string.Switzerland;
            case "de":
                return R.string.Germany;
            case "ie":
                return R.string.Ireland;
            case "se":
                return R.string.Sweden;
            case "gb":
            case "uk":
                return R.string.unitedKingdom;
            case "at":
                return R.string.Austria;
            case "fi":
                return R.string.Finland;
            case "no":
                return R.string.Norway;
            case "nl":
                return R.string.Netherlands;
            case "fr":
                return R.string.France;
            case "it":
                return R.string.Italy;
            case "be":
                return R.string.Belgium;
            case "lu":
                return R.string.Luxembourg;
            case "es":
                return R.string.Spain;
            case "dk":
                return R.string.Denmark;
            default:
                return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getControlUnit() {
        // Maps the code to a numeric control unit, and unlisted codes return -1. A null
        // isoCountryCode throws NullPointerException here and in the other instance switches.
        switch (isoCountryCode) {
            case "ch":
                return 1;
            case "at":
                return 2;
            case "de":
                return 3;
            case "fi":
                return 4;
            case "se":
                return 5;
            case "no":
                return 6;
            case "nl":
                return 14;
            case "fr":
                return 10;
            case "it":
                return 11;
            case "uk":
                return 12;
            case "ie":
                return 15;
            case "be":
                return 17;
            case "dk":
                return 18;
            case "lu":
                return 16;
            case "es":
                return 19;
            default:
                return -1;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Country country = (Country) o;
        // Objects.equals treats two null fields as equal, so countries with missing ids can still
        // match; hashCode hashes the same four fields to stay consistent with equals.
        return Objects.equals(id, country.id) &&
                Objects.equals(clientId, country.clientId) &&
                Objects.equals(isoCountryCode, country.isoCountryCode) &&
                Objects.equals(countryLanguages, country.countryLanguages);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, clientId, isoCountryCode, countryLanguages);
    }

    public int getCountryName() {
        return getCountryName(isoCountryCode);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte comes before the id so that a null Long survives the round trip: 0 means
        // null, and 1 means a long follows.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        dest.writeString(this.clientId);
        dest.writeString(this.isoCountryCode);
        dest.writeList(this.countryLanguages);
    }

    public Country(Parcel source) {
        // Reads in exactly the order written: presence byte, optional id, client id, ISO code,
        // locale list.
        if (source.readByte() == 0) {
            this.id = null;
        } else {
            this.id = source.readLong();
        }
        this.clientId = source.readString();
        this.isoCountryCode = source.readString();
        this.countryLanguages = source.readArrayList(Locale.class.getClassLoader());
    }

    public String getClientId() {
        return clientId;
    }

    public ArrayList<Locale> getCountryLanguages() {
        return countryLanguages;
    }

    public long getId() {
        return id;
    }

    public String getIsoCountryCode() {
        return isoCountryCode;
    }

    public int getServiceClosingHour() {
        // Closing hour is 16 for se, uk and ie, and 17 for every other code.
        switch (isoCountryCode) {
            case "se":
            case "uk":
            case "ie":
                return 16;
            default:
                return 17;
        }
    }

    public String getServiceEmail() {
        // Unlisted codes, including ch, fall back to the default address.
        switch (isoCountryCode) {
            case "se":
                return "kundtjanst@photoshop-se.example";
            case "de":
                return "service@photoshop-de.example";
            case "at":
                return "service@photoshop-at.example";
            case "no":
                return "service@photoshop-no.example";
            case "fi":
                return "asiakaspalvelu@photoshop-fi.example";
            case "uk":
                return "service@photoshop-uk.example";
            case "fr":
                return "service@photoshop-fr.example";
            case "it":
                return "service@photoshop-it.example";
            case "nl":
                return "service@photoshop-nl.example";
            case "be":
                return "service@photoshop-be.example";
            case "lu":
                return "service@photoshop-lu.example";
            case "ie":
                return "service@photoshop-ie.example";
            case "es":
                return "service@photoshop-es.example";
            case "dk":
                return "service@photoshop-dk.example";
            default:
                return "service@photoshop-ch.example";
        }
    }

    public int getServiceOpeningHour() {
        // Opening hour is 9 for fi, 7 for uk and ie, and 8 otherwise; with the closing hour this
        // gives 8 to 17 for de.
        switch (isoCountryCode) {
            case "fi":
                return 9;
            case "uk":
            case "ie":
                return 7;
            default:
                return 8;
        }
    }

    public String getServicePhoneNumber() {
        // Unlisted codes such as no, nl, be, es and dk get null, so callers must handle a missing
        // number.
        switch (isoCountryCode) {
            case "uk":
                return "+800 00000001";
            case "ch":
                return "000 000 00 02";
            case "de":
                return "00000 000003";
            case "at":
                return "+800 00000001";
            case "fi":
                return "(00) 000 00 004";
            case "se":
                return "000 000 005";
            case "fr":
                return "+800 00000001";
            case "ie":
                return "+800 00000001";
            case "it":
                return "+800 00000001";
            case "lu":
                return "+800 00000001";
            default:
                return null;
        }
    }

    public String getUserDomain() {
        // As with the email, unlisted codes, including ch, use the default domain.
        switch (isoCountryCode) {
            case "de":
                return "www.photoshop-de.example";
            case "ie":
                return "www.photoshop-ie.example";
            case "se":
                return "www.photoshop-se.example";
            case "uk":
                return "www.photoshop-uk.example";
            case "at":
                return "www.photoshop-at.example";
            case "fi":
                return "www.photoshop-fi.example";
            case "no":
                return "www.photoshop-no.example";
            case "nl":
                return "www.photoshop-nl.example";
            case "fr":
                return "www.photoshop-fr.example";
            case "it":
                return "www.photoshop-it.example";
            case "be":
                return "www.photoshop-be.example";
            case "lu":
                return "www.photoshop-lu.example";
            case "es":
                return "www.photoshop-es.example";
            case "dk":
                return "www.photoshop-dk.example";
            default:
                return "www.photoshop-ch.example";
        }
    }

}
