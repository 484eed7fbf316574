/*
 * Payment details for an order: a required payment type plus optional bank, transaction,
 * authorization and card data. The full constructor sets all nine fields. The short one sets only
 * the type and leaves the others null. writeToParcel and the Parcel constructor use their own
 * shared field order, which is not the same as the constructor's parameter order.
 */
package com.obvibex.photoservice.api.models.upload;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import javax.annotation.Nonnull;

public class PaymentInfoModel implements Parcelable {

    public @NonNull String type;

    public String bankReferenceId;

    public String transactionId;

    public String authorizationCode;

    public String cardType;

    public String ownerName;

    public String maskedNumber;

    public String validUntil;

    public String merchantId;

    /**
     * merchantId comes before validUntil in this parameter list, while the parcel order puts
     * validUntil first; the assignments map each parameter by name, so both orders stay correct.
     */
    public PaymentInfoModel(@Nonnull String type, String bankReferenceId, String transactionId, String authorizationCode,
                            String cardType, String ownerName, String maskedNumber, String merchantId, String validUntil) {
        this.type = type;
        this.bankReferenceId = bankReferenceId;
        this.transactionId = transactionId;
        this.authorizationCode = authorizationCode;
        this.cardType = cardType;
        this.ownerName = ownerName;
        this.maskedNumber = maskedNumber;
        this.merchantId = merchantId;
        this.validUntil = validUntil;
    }

    /**
     * Every field except type is left null, so the parcel will carry eight null strings after it.
     */
    public PaymentInfoModel(@Nonnull String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.bankReferenceId);
        dest.writeString(this.transactionId);
        dest.writeString(this.authorizationCode);
        dest.writeString(this.cardType);
        dest.writeString(this.ownerName);
        dest.writeString(this.maskedNumber);
        // validUntil is written before merchantId, and the Parcel constructor reads them in that
        // same order.
        dest.writeString(this.validUntil);
        dest.writeString(this.merchantId);
    }

    public PaymentInfoModel(Parcel in) {
        this.type = in.readString();
        this.bankReferenceId = in.readString();
        this.transactionId = in.readString();
        this.authorizationCode = in.readString();
        this.cardType = in.readString();
        this.ownerName = in.readString();
        this.maskedNumber = in.readString();
        this.validUntil = in.readString();
        this.merchantId = in.readString();
    }

    public static final Parcelable.Creator<PaymentInfoModel> CREATOR = new Parcelable.Creator<PaymentInfoModel>() {
        @Override
        public PaymentInfoModel createFromParcel(Parcel source) {
            return new PaymentInfoModel(source);
        }

        @Override
        public PaymentInfoModel[] newArray(int size) {
            return new PaymentInfoModel[size];
        }
    };
}
