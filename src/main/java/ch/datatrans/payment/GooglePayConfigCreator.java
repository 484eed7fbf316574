/*
 * Parcelable creator that rebuilds a GooglePayConfig through its Parcel constructor and makes
 * typed arrays for Android unparcelling.
 */
package ch.datatrans.payment;

import android.os.Parcel;
import android.os.Parcelable;

public final class GooglePayConfigCreator implements Parcelable.Creator<ch.datatrans.payment.GooglePayConfig> {

	@Override
	public ch.datatrans.payment.GooglePayConfig createFromParcel(Parcel in) {
		return new ch.datatrans.payment.GooglePayConfig(in);
	}

	@Override
	public ch.datatrans.payment.GooglePayConfig[] newArray(int size) {
		return new ch.datatrans.payment.GooglePayConfig[size];
	}

}
