/*
 * Holds a postcard recipient's name, address and country as three non-null strings. Room embeds
 * them in the back page's row. Equality, hashing, copying and parcel transfer cover just these
 * three fields. The parcel format is the three strings in name, address, country order.
 */
package com.obvibex.photoservice.model.directpostcard;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

public class DirectPostcardRecipient implements Parcelable {
    @NonNull
    private String name;
    @NonNull
    private String address;
    @NonNull
    private String country;

    public DirectPostcardRecipient(@NonNull String name, @NonNull String address, @NonNull String country) {
        this.name = name;
        this.address = address;
        this.country = country;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        DirectPostcardRecipient recipient = (DirectPostcardRecipient) o;

        // Each string is compared with String.equals, so case and surrounding spaces make two
        // recipients differ.
        if (!name.equals(recipient.name))
            return false;
        if (!address.equals(recipient.address))
            return false;
        return country.equals(recipient.country);
    }

    @Override
    public int hashCode() {
        // With name hash n, address hash a and country hash c the result is (31 * n + a) * 31 + c,
        // computed in int arithmetic that wraps on overflow.
        int result = name.hashCode();
        result = 31 * result + address.hashCode();
        result = 31 * result + country.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public String getAddress() {
        return address;
    }

    @NonNull
    public String getCountry() {
        return country;
    }

    @NonNull
    public String getName() {
        return name;
    }

    /**
     * True only when all three fields are the empty string. A recipient with only a country filled
     * in, or with a whitespace-only name, is not empty.
     */
    public boolean isEmpty() {
        return name.isEmpty() && address.isEmpty() && country.isEmpty();
    }

    public void setAddress(@NonNull String address) {
        this.address = address;
    }

    public void setCountry(@NonNull String country) {
        this.country = country;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    @Override
    public String toString() {
        return "DirectPostcardRecipient{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", country='" + country + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(country);
    }

    /**
     * Strings are immutable, so sharing the references gives a copy that setter calls on either
     * object do not affect.
     */
    public DirectPostcardRecipient(DirectPostcardRecipient other) {
        name = other.name;
        address = other.address;
        country = other.country;
    }


    private DirectPostcardRecipient(Parcel in) {
        // Reads in the order writeToParcel wrote; a null string in the parcel makes requireNonNull
        // throw NullPointerException.
        name = Objects.requireNonNull(in.readString());
        address = Objects.requireNonNull(in.readString());
        country = Objects.requireNonNull(in.readString());
    }

    public static final Creator<DirectPostcardRecipient> CREATOR = new Creator<DirectPostcardRecipient>() {
        @Override
        public DirectPostcardRecipient createFromParcel(Parcel in) {
            return new DirectPostcardRecipient(in);
        }

        @Override
        public DirectPostcardRecipient[] newArray(int size) {
            return new DirectPostcardRecipient[size];
        }
    };
}
