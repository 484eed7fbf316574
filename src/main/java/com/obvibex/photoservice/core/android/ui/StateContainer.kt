/*
 * Deprecated contract for LiveData state that is updated from its previous value.
 */
package com.obvibex.photoservice.core.android.ui

import androidx.lifecycle.LiveData

@Deprecated("Use ContainerHost")
interface StateContainer<STATE> {
    val state: LiveData<STATE>
    fun setState(state: (STATE?) -> STATE)
}
