/*
 * Recipient details for delivery: name, title, contact data, company and a nested postal address.
 * It is Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor must list the fields in the same order, and CREATOR connects the Parcel constructor
 * to the runtime.
 */
package com.obvibex.photoservice.api.models.upload;

import android.os.Parcel;
import android.os.Parcelable;

public class DeliveryInfoModel implements Parcelable {

    public String title;

    public String firstname;

    public String lastname;

    public String email;

    public String mobilePhone;

    public String company;

    public PostalAddressModel address;

    /**
     * The parameter order differs from BillingInfoModel: here title comes first and email follows
     * the names.
     */
    public DeliveryInfoModel(String title, String firstname, String lastname, String email, String mobilePhone, String company, PostalAddressModel address) {
        this.title = title;
        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
        this.mobilePhone = mobilePhone;
        this.company = company;
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.firstname);
        dest.writeString(this.lastname);
        dest.writeString(this.email);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.company);
        // The address is written last with its class name and may be null; the reading side
        // fetches it last as well.
        dest.writeParcelable(this.address, flags);
    }

    public DeliveryInfoModel(Parcel in) {
        this.title = in.readString();
        this.firstname = in.readString();
        this.lastname = in.readString();
        this.email = in.readString();
        this.mobilePhone = in.readString();
        this.company = in.readString();
        // Passes PostalAddressModel's class loader so the address class named in the parcel can be
        // found.
        this.address = in.readParcelable(PostalAddressModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<DeliveryInfoModel> CREATOR = new Parcelable.Creator<DeliveryInfoModel>() {
        @Override
        public DeliveryInfoModel createFromParcel(Parcel source) {
            return new DeliveryInfoModel(source);
        }

        @Override
        public DeliveryInfoModel[] newArray(int size) {
            return new DeliveryInfoModel[size];
        }
    };
}
