package ch.datatrans.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResultCallback {

	/**
	 * Called when the payment succeeded.
	 *
	 * @param result the payment result
	 */
	void onSuccess(@NonNull PaymentResult result);

	/**
	 * Called when the user has canceled the payment.
	 */
	void onCancel();

	/**
	 * Called when an error did occur during the payment.
	 *
	 * @param e the Exception containing the error information
	 * @param transactionId the transactionId (when available)
	 */
	void onError(@NonNull Exception e, @Nullable String transactionId);

}
