/*
 * Callback that receives an alias together with its type string.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;

public interface AliasCallback {
  void onAlias(@NonNull String type, @NonNull AliasPaymentMethod alias);
}
