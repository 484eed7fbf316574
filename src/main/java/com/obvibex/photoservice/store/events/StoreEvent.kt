/*
 * Closed set of ViewEvent inputs for the store screen; singleton objects carry no data, and data
 * classes carry a payload.
 */
package com.obvibex.photoservice.store.events

import com.obvibex.photoservice.core.android.ui.ViewEvent
import com.obvibex.photoservice.store.InAppUpdate

sealed class StoreEvent : ViewEvent {
    data class ScreenReady(val fromApp: Boolean) : StoreEvent()
    data class DeepLink(val deepLink: String): StoreEvent()
    object LoadBanner : StoreEvent()
    object RequestWebLink : StoreEvent()
    object WebLinkClick : StoreEvent()
    /**
     * Carries the same update details type that StoreViewAction.StartAppUpdate takes.
     */
    data class AppUpdateAvailable(val updateInfo: InAppUpdate.UpdateStatus.Available.UpdateInfo) : StoreEvent()
    object AppUpdateNotAvailable : StoreEvent()
}
