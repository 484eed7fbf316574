/*
 * Bundles a price layout kind with an optional finish selection and the finishes, which default to
 * a default-constructed ProductFinishes.
 */
package com.obvibex.photoservice.model.products

import com.obvibex.photoservice.data.products.ProductFinishes

class PriceLayout(
    val type: PriceLayoutType,
    val productFinishSelection: ProductFinishSelection? = null,
    val finishes: ProductFinishes = ProductFinishes()
)
