/*
 * Observes Event-wrapped LiveData, calling the callback only with a non-null contentIfNotConsumed
 * from a non-null event.
 */
package com.obvibex.photoservice.core.android.extensions.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.obvibex.photoservice.core.Event

fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner, Observer { event ->
        event?.contentIfNotConsumed?.let(observer)
    })
}
