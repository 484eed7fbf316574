/*
 * A postal address made Parcelable so it can sit inside billing and delivery details. The normal
 * constructor upper-cases the country code. The Parcel constructor stores what it reads without
 * changing it, and the seven strings are written and read in the same order.
 */
package com.obvibex.photoservice.api.models.upload;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class PostalAddressModel implements Parcelable {

    public String street;

    public String addition;

    public String postalCode;

    /**
     * Stored and parceled as a plain string like the other parts; nothing here checks its format.
     */
    public String digiCode;

    public String city;

    public String county;

    public String countryIso;

    public PostalAddressModel(String street, String addition, String postalCode, String digiCode, String city, String county, String countryIso) {
        this.street = street;
        this.addition = addition;
        this.postalCode = postalCode;
        this.digiCode = digiCode;
        this.city = city;
        this.county = county;
        // Locale.ROOT keeps the result the same on every device locale, so "de" always becomes
        // "DE" even where the default locale has special rules for upper-casing. A null countryIso
        // throws NullPointerException here, although the other fields may be null.
        this.countryIso = countryIso.toUpperCase(Locale.ROOT);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.street);
        dest.writeString(this.addition);
        dest.writeString(this.postalCode);
        dest.writeString(this.digiCode);
        dest.writeString(this.city);
        dest.writeString(this.county);
        dest.writeString(this.countryIso);
    }

    public PostalAddressModel(Parcel in) {
        this.street = in.readString();
        this.addition = in.readString();
        this.postalCode = in.readString();
        this.digiCode = in.readString();
        this.city = in.readString();
        this.county = in.readString();
        // Not upper-cased again on reading; the value comes back as it was written, which is upper
        // case only if countryIso was set through the constructor and not changed later.
        this.countryIso = in.readString();
    }

    public static final Parcelable.Creator<PostalAddressModel> CREATOR = new Parcelable.Creator<PostalAddressModel>() {
        @Override
        public PostalAddressModel createFromParcel(Parcel source) {
            return new PostalAddressModel(source);
        }

        @Override
        public PostalAddressModel[] newArray(int size) {
            return new PostalAddressModel[size];
        }
    };
}
