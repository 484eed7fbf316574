/*
 * Closed set of upselling-screen events; only FinishSelected carries data, the picked finish item.
 */
package com.obvibex.photoservice.upselling.business

import com.obvibex.photoservice.upselling.ui.UpsellingItem

sealed class UpsellingAction {
    object ScreenReady : UpsellingAction()
    object ScreenStarted : UpsellingAction()
    data class FinishSelected(val item: UpsellingItem.UpsellingFinishItem) : UpsellingAction()
    object ContinueButtonClicked : UpsellingAction()
}
