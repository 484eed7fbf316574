package ch.datatrans.payment;

import androidx.annotation.NonNull;

import java.util.Collection;

/**
 * Is told which of the requested payment methods turned out unavailable on this device.
 */
public interface PaymentMethodListener {
    void onPaymentMethods(@NonNull Collection<PaymentMethod> unavailableMethods);

    void onNoPaymentMethods();
}
