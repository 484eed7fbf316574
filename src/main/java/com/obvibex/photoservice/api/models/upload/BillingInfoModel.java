/*
 * Billing contact details plus a nested postal address, made Parcelable so the object can be
 * passed through Android bundles and intents. writeToParcel and the Parcel constructor form a
 * pair: they must handle the same fields in the same order. CREATOR links the two for the Android
 * runtime.
 */
package com.obvibex.photoservice.api.models.upload;

import android.os.Parcel;
import android.os.Parcelable;

public class BillingInfoModel implements Parcelable {

    public String email;

    public String phone;

    public String mobilePhone;

    /**
     * Kept as a plain string; no date format is parsed or checked here.
     */
    public String dateofBirth;

    public String title;

    public String firstname;

    public String lastname;

    public String company;

    public PostalAddressModel address;

    public BillingInfoModel(String email, String phone, String mobilePhone, String dateofBirth, String title, String firstname, String lastname, String company, PostalAddressModel address) {
        this.email = email;
        this.phone = phone;
        this.mobilePhone = mobilePhone;
        this.dateofBirth = dateofBirth;
        this.title = title;
        this.firstname = firstname;
        this.lastname = lastname;
        this.company = company;
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.dateofBirth);
        dest.writeString(this.title);
        dest.writeString(this.firstname);
        dest.writeString(this.lastname);
        dest.writeString(this.company);
        // writeParcelable also writes the class name, and it accepts a null address.
        dest.writeParcelable(this.address, flags);
    }

    public BillingInfoModel(Parcel in) {
        this.email = in.readString();
        this.phone = in.readString();
        this.mobilePhone = in.readString();
        this.dateofBirth = in.readString();
        this.title = in.readString();
        this.firstname = in.readString();
        this.lastname = in.readString();
        this.company = in.readString();
        // The class loader of PostalAddressModel is passed so that the class name written by
        // writeParcelable can be resolved.
        this.address = in.readParcelable(PostalAddressModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<BillingInfoModel> CREATOR = new Parcelable.Creator<BillingInfoModel>() {
        @Override
        public BillingInfoModel createFromParcel(Parcel source) {
            return new BillingInfoModel(source);
        }

        @Override
        public BillingInfoModel[] newArray(int size) {
            return new BillingInfoModel[size];
        }
    };
}
