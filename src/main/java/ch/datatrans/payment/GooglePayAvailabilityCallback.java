/*
 * Bridges a finished Google Play services Task<Boolean> into the availability checker by passing
 * its stored checker and listener to a static completion routine.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GooglePayAvailabilityCallback implements OnCompleteListener<Boolean> {
    public final GooglePayAvailabilityChecker checker;
    public final GooglePayAvailabilityListener listener;

    public GooglePayAvailabilityCallback(GooglePayAvailabilityChecker checker, GooglePayAvailabilityListener listener) {
        this.checker = checker;
        this.listener = listener;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        // onComplete fires on success, failure and cancellation alike, so the routine receives the
        // task whatever its outcome.
        GooglePayAvailabilityChecker.completeCheck(checker, task, listener);
    }
}
