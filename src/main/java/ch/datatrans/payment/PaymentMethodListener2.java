package ch.datatrans.payment;

import androidx.annotation.NonNull;

/**
 * Interface that allows you to get callbacks on payment method related events.
 */
public interface PaymentMethodListener2 {
    void onPaymentMethodSelected(@NonNull final PaymentMethod selected, final int fees);
    void onPaymentMethodDeclined(@NonNull final PaymentMethod declined);
}
