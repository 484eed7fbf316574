/*
 * Routes store-screen view actions to a ViewActions implementation supplied at construction.
 * handleViewAction accepts any ViewAction but requires a StoreViewAction. It then calls exactly
 * the one callback that matches the subclass, passing that subclass's fields.
 */
package com.obvibex.photoservice.store.events

import com.obvibex.photoservice.core.android.ui.ViewAction
import com.obvibex.photoservice.core.extensions.any.exhaustive
import com.obvibex.photoservice.data.products.ProductCategory
import com.obvibex.photoservice.models.Banner
import com.obvibex.photoservice.startupcondition.StartupConditionMessage
import com.obvibex.photoservice.store.InAppUpdate
import com.obvibex.photoservice.ui.common.handlers.ViewActionHandler

class StoreViewActionHandler(private val handler: ViewActions) : ViewActionHandler {
    /**
     * Implemented by whatever performs the actions; each method corresponds to one StoreViewAction
     * subclass.
     */
    interface ViewActions {
        fun goToWebLink(webLinkUrl: String)
        fun goToProductCategory(productCategory: ProductCategory)
        fun displayBanner(banner: Banner)
        fun showWebLinkItem(isWebLinkVisible: Boolean)
        fun checkAppUpdateAvailability()
        fun startAppUpdate(updateInfo: InAppUpdate.UpdateStatus.Available.UpdateInfo)
        fun showStartupConditionScreen(message: StartupConditionMessage, clearBackStack: Boolean)
    }

    override fun handleViewAction(viewAction: ViewAction) {
        // check throws IllegalStateException for any other ViewAction type, and it smart-casts
        // viewAction so the when below can match StoreViewAction subclasses.
        check(viewAction is StoreViewAction)
        when (viewAction) {
            is StoreViewAction.DisplayBanner ->
                handler.displayBanner(viewAction.banner)
            is StoreViewAction.GoToWebLink ->
                handler.goToWebLink(viewAction.webLinkUrl)
            is StoreViewAction.GoToProductCategory ->
                handler.goToProductCategory(viewAction.category)
            is StoreViewAction.ShowWebLink ->
                handler.showWebLinkItem(viewAction.isVisible)
            // Matched by equality rather than by is, because CheckAppUpdateAvailability is a
            // singleton object.
            StoreViewAction.CheckAppUpdateAvailability ->
                handler.checkAppUpdateAvailability()
            is StoreViewAction.StartAppUpdate ->
                handler.startAppUpdate(viewAction.updateInfo)
            is StoreViewAction.ShowStartupConditionScreen ->
                handler.showStartupConditionScreen(viewAction.message, viewAction.clearBackStack)
        }.exhaustive
    }
}
