/*
 * Callback contract for reporting a transaction message, an error with its transaction id, or a
 * status with detail.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;

public interface ErrorCallback {

	void onMessage2(@NonNull String transactionId);

	void onError2(@NonNull Exception e, @NonNull String transactionId);

	void onStatus(@NonNull String status, @NonNull final String statusDetail);

}
