/*
 * Adds one callback taking a PaymentMethodType to the listeners it extends.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;

public interface UnsupportedMethodListener extends ErrorCallback2, PaymentFlowListener {
    void onUnsupportedMethod(@NonNull PaymentMethodType methodType);
}
