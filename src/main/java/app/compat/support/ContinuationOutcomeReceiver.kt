/*
 * Bridges an OutcomeReceiver callback into a suspended coroutine. The class extends AtomicBoolean,
 * so its own flag records whether an outcome has arrived. Whichever of onResult or onError first
 * wins the compare-and-set resumes the continuation.
 */
package app.compat.support

import android.os.Build
import android.os.OutcomeReceiver
import androidx.annotation.RequiresApi
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes [continuation] with the first outcome received; later outcomes are ignored.
 */
@RequiresApi(Build.VERSION_CODES.S)
class ContinuationOutcomeReceiverCompat<R, E : Throwable>(
    @JvmField val continuation: Continuation<R>
) : AtomicBoolean(false), OutcomeReceiver<R, E> {

    override fun onError(error: E) {
        // A continuation may be resumed only once, so a second callback of either kind is dropped
        // silently.
        if (compareAndSet(/* expect */ false, /* update */ true)) {
            continuation.resumeWithException(error)
        }
    }

    override fun onResult(result: R) {
        if (compareAndSet(/* expect */ false, /* update */ true)) {
            continuation.resume(result)
        }
    }

    /**
     * get() reports whether an outcome has already been delivered.
     */
    override fun toString() = "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
}
