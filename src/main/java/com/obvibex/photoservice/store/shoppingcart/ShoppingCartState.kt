/*
 * Cart screen state, which counts as empty until the first load says otherwise.
 */
package com.obvibex.photoservice.store.shoppingcart

data class ShoppingCartState(
    val isEmpty: Boolean = true,
)
