/*
 * Asks a PaymentMethodSelector about each payment method and reports the accepted ones once every
 * pending method has answered. collectMethods resets the pending and completed collections and
 * registers this collector as the listener for each selector. Each selected or declined answer
 * removes its method from the pending set, and the answer that empties the set triggers the final
 * call to the stored listener.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PaymentMethodsCollector implements PaymentMethodListener2 {

    @NonNull public final DisplayContext displayContext;
    @NonNull public final PaymentOptions options;
    public final boolean useCache;
    public PaymentMethodListener listener;
    /**
     * Wrapped with Collections.synchronizedSet, so each single add, remove or isEmpty call is
     * synchronized.
     */
    public Set<PaymentMethod> pendingMethods;
    public Collection<PaymentMethod> completedMethods;

    public PaymentMethodsCollector(@NonNull final DisplayContext displayContext,
                                   @NonNull final PaymentOptions options, final boolean useCache) {
        this.displayContext = displayContext;
        this.options = options;
        this.useCache = useCache;
    }

    @Override
    public void onPaymentMethodSelected(@NonNull final PaymentMethod paymentMethod, final int resId) {
        // Duplicates in the input collapse in the HashSet, so a method listed twice needs only one
        // answer. Every selected answer, however, is appended to completedMethods.
        pendingMethods.remove(paymentMethod);
        completedMethods.add(paymentMethod);
        // Only the answer that empties the pending set reports, and earlier answers are just
        // recorded.
        if (pendingMethods.isEmpty()) {
            listener.onPaymentMethods(completedMethods);
        }
    }

    @Override
    public void onPaymentMethodDeclined(@NonNull final PaymentMethod paymentMethod) {
        pendingMethods.remove(paymentMethod);
        if (pendingMethods.isEmpty()) {
            // Example: with two methods both declined, completedMethods is empty and
            // onNoPaymentMethods fires. With branchFlag not 0, onPaymentMethods is then also
            // called with the empty collection.
            if (completedMethods.isEmpty()) {
                listener.onNoPaymentMethods();
                if (PaymentMethodType.branchFlag == 0) {
                    return;
                }
            }
            listener.onPaymentMethods(completedMethods);
        }
    }

    public void collectMethods(@NonNull final Collection<PaymentMethod> paymentMethods, @NonNull final PaymentMethodListener listener) {
        // The input is copied, so later changes to the caller's collection do not affect tracking.
        // With an empty input no selector starts and the listener is never called.
        pendingMethods = Collections.synchronizedSet(new HashSet<>(paymentMethods));
        completedMethods = Collections.synchronizedCollection(new ArrayList<>());
        this.listener = listener;
        for (PaymentMethod method : paymentMethods) {
            PaymentMethodSelector pms = new PaymentMethodSelector(displayContext, options, useCache);
            pms.select(method, this);
            // With branchFlag 0 every method gets its own selector. Otherwise the loop stops after
            // the first method, leaving the rest pending.
            if ((PaymentMethodType.branchFlag == 0)) {
                continue;
            }
            break;
        }
    }
}
