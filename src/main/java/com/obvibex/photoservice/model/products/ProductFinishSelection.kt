/*
 * Records the finishes chosen for a product family's cover and inner pages, with an optional
 * collection type.
 */
package com.obvibex.photoservice.model.products

import com.obvibex.photoservice.data.products.ProductFinish

data class ProductFinishSelection(
    val familyId: String,
    val collectionType: CollectionType? = null,
    val coverFinish: ProductFinish? = null,
    val innerPageFinish: ProductFinish? = null
)
