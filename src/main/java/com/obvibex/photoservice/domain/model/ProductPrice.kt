/*
 * Pairs a product's id with its price, either standard or discounted.
 */
package com.obvibex.photoservice.domain.model

data class ProductPrice(val productId: ProductId, val price: Price)
