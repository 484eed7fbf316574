/*
 * Holds state in a MutableLiveData. setState passes the current value to the lambda, which is null
 * before the first update.
 */
package com.obvibex.photoservice.core.android.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

@PublishedApi
internal class StateContainerImpl<STATE>: StateContainer<STATE> {

    private val _state: MutableLiveData<STATE> = MutableLiveData()
    override val state: LiveData<STATE> = _state

    override fun setState(state: (STATE?) -> STATE) {
        // A null result throws IllegalStateException and leaves the previous state in place.
        _state.value = checkNotNull(state(getCurrentState())) { "State must be not null!" }
    }

    private fun getCurrentState(): STATE? = _state.value
}
