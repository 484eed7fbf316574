/*
 * Parcelable creator that rebuilds a Payment through its Parcel constructor and allocates Payment
 * arrays of the requested size.
 */
package ch.datatrans.payment;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaymentCreator implements Parcelable.Creator<Payment> {

    @Override
    public Payment createFromParcel(Parcel in) {
        return new Payment(in);
    }

    @Override
    public Payment[] newArray(int size) {
        return new Payment[size];
    }
}
