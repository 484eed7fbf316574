/*
 * Lists one-time actions for the screen; the only case opens the shopping cart.
 */
package com.obvibex.photoservice.upselling.business

internal sealed class UpsellingSideEffect {
    object OpenShoppingCart : UpsellingSideEffect()
}
