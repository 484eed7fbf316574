/*
 * Closed set of ViewAction outputs for the store screen. StoreViewActionHandler matches each
 * subclass and forwards its fields to one ViewActions callback, so adding a subclass needs a new
 * branch there.
 */
package com.obvibex.photoservice.store.events

import com.obvibex.photoservice.core.android.ui.ViewAction
import com.obvibex.photoservice.data.products.ProductCategory
import com.obvibex.photoservice.models.Banner
import com.obvibex.photoservice.startupcondition.StartupConditionMessage
import com.obvibex.photoservice.store.InAppUpdate

sealed class StoreViewAction : ViewAction {
    data class DisplayBanner(val banner: Banner) : StoreViewAction()
    data class GoToWebLink(val webLinkUrl: String) : StoreViewAction()
    data class GoToProductCategory(val category: ProductCategory) : StoreViewAction()
    data class ShowWebLink(val isVisible: Boolean) : StoreViewAction()
    /**
     * Has no payload.
     */
    object CheckAppUpdateAvailability : StoreViewAction()
    data class StartAppUpdate(val updateInfo: InAppUpdate.UpdateStatus.Available.UpdateInfo) : StoreViewAction()
    /**
     * clearBackStack is passed through unchanged to showStartupConditionScreen.
     */
    data class ShowStartupConditionScreen(val message: StartupConditionMessage, val clearBackStack: Boolean) : StoreViewAction()
}
