/*
 * Defines one callback through which ViewAction objects are passed to a receiver.
 */
package com.obvibex.photoservice.ui.common.handlers

import com.obvibex.photoservice.core.android.ui.ViewAction

@Deprecated("Subscribe to state/sideEffects directly")
interface ViewActionHandler {
    fun handleViewAction(viewAction: ViewAction)
}
