/*
 * Holds the Google Pay settings, which are the supported card networks and the merchant name. It
 * is Parcelable, so it can travel as an intent extra. The parcel constructor must read fields in
 * the same order that writeToParcel writes them: the list first, then the string.
 */
package ch.datatrans.payment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class GooglePayConfig implements Parcelable {
    public List<PaymentMethodType> supportedNetworks ;
    public String merchantName;

    public GooglePayConfig(Parcel in) {
        supportedNetworks = new ArrayList() ;
        // Fills the freshly created list in place.
        in.readList(supportedNetworks, null);
        merchantName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the parcel constructor.
        dest.writeList(supportedNetworks);
        dest.writeString(merchantName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GooglePayConfig> CREATOR = new GooglePayConfigCreator();

    public GooglePayConfig(@NonNull final List<PaymentMethodType> supportedNetworks, @NonNull final String merchantName) {
        // The caller's list is stored by reference and is not copied.
        this.supportedNetworks = supportedNetworks;
        this.merchantName = merchantName;
    }

    @NonNull
    public String getMerchantName() {
        return merchantName;
    }

    @NonNull
    public List<PaymentMethodType> getSupportedNetworks() {
        return supportedNetworks;
    }

}
