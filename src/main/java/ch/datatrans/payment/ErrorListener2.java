/*
 * Listener told of a cancellation, with a transaction id that may be null.
 */
package ch.datatrans.payment;

import androidx.annotation.Nullable;

public interface ErrorListener2 {
  void onCancel(@Nullable String transactionId);
}
