/*
 * View event that asks for prices of the listed product groups.
 */
package com.obvibex.photoservice.ui.common.actions.prices

import com.obvibex.photoservice.core.android.ui.ViewEvent

data class LoadPricesViewEvent(val productGroups: List<Int>) : ViewEvent
