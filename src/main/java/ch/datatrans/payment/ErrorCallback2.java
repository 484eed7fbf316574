/*
 * Callback that receives a non-null error message string.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;

public interface ErrorCallback2 {
  void onError(@NonNull String error);
}
