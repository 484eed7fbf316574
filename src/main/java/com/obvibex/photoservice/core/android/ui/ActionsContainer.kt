/*
 * Deprecated contract that exposes one-shot actions as LiveData and builds each new action from
 * the previous one.
 */
package com.obvibex.photoservice.core.android.ui

import androidx.lifecycle.LiveData
import com.obvibex.photoservice.core.Event

@Deprecated("Use ContainerHost")
interface ActionsContainer<ACTION> {
    val actions: LiveData<Event<ACTION>>
    fun setAction(action: (ACTION?) -> (ACTION))
}
