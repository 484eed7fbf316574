package com.obvibex.photoservice.util;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.obvibex.photoservice.core.logging.JavaLoggerKt;
import com.obvibex.photoservice.core.logging.LogPriority;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events
 * like
 * navigation and Snackbar messages.
 * <p>
 * This LiveData only calls the observable if
 * there's an
 * explicit call to setValue() or call().
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
@Deprecated
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {

        if (hasActiveObservers()) {
            JavaLoggerKt.loggerFor(this).log(LogPriority.WARN, "Multiple observers registered but only one will be notified " +
                    "of changes.");
        }

        // Observe the internal MutableLiveData
        super.observe(owner, t -> {
            // compareAndSet hands each set value to at most one observer once. The first observer
            // clears the flag, so other observers and redelivery after resubscribing get nothing.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        // The flag must be set before super.setValue, which notifies active observers right away.
        mPending.set(true);
        super.setValue(t);
    }

    /**
     * Sets a null value, for cases where T is Void.
     */
    @MainThread
    public void call() {
        setValue(null);
    }
}
