/*
 * Wraps a product catalog and exposes its categories, reading them from the catalog on each
 * access.
 */
package com.obvibex.photoservice.providers

import com.obvibex.photoservice.data.products.ProductCategory
import com.obvibex.photoservice.data.products.catalog.ProductCatalog

data class ProductStore(
    private val catalog: ProductCatalog,
) {
    val categories: List<ProductCategory> get() = catalog.categories
}
