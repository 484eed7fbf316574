/*
 * Wraps the ordered list of product categories that makes up the whole catalog.
 */
package com.obvibex.photoservice.data.products.catalog

import com.obvibex.photoservice.data.products.ProductCategory

data class ProductCatalog(val categories: List<ProductCategory>)
