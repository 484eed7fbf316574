/*
 * Actions the cart screen sends to its view model, and both trigger a reload.
 */
package com.obvibex.photoservice.store.shoppingcart

sealed class ShoppingCartAction {
    object ScreenResumed : ShoppingCartAction()
    object ProjectListChanged : ShoppingCartAction()
}
