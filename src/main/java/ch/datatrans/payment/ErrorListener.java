/*
 * Callback contract for passing one non-null exception to a listener.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;

public interface ErrorListener {
    void onError(@NonNull Exception error);
}
