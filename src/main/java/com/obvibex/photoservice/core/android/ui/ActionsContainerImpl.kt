/*
 * Backs ActionsContainer with a MutableLiveData of Event wrappers. Each new action is computed
 * from the content of the last event, or from null before the first one.
 */
package com.obvibex.photoservice.core.android.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvibex.photoservice.core.Event

@PublishedApi
internal class ActionsContainerImpl<ACTION>: ActionsContainer<ACTION> {

    private val _actions: MutableLiveData<Event<ACTION>> = MutableLiveData()

    override val actions: LiveData<Event<ACTION>> = _actions

    override fun setAction(action: (ACTION?) -> (ACTION)) {
        // A nullable ACTION type could let the lambda return null, so checkNotNull throws
        // IllegalStateException in that case; the LiveData setter must also run on the main
        // thread.
        _actions.value = Event(checkNotNull(action(getCurrentAction())) { "Action must be not null!" })
    }

    private fun getCurrentAction(): ACTION? = _actions.value?.peekContent()
}
