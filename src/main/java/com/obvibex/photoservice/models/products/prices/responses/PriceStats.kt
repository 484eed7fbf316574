/*
 * Summarises pricing for display: the from-label flag, offer end, special price and regular price.
 */
package com.obvibex.photoservice.models.products.prices.responses

data class PriceStats(val needsFromLabel: Boolean,
                      val offerValidToUnformatted: String?,
                      val hasSpecialPrice: Boolean,
                      val specialOfferPrice: Float?,
                      val price: Float?,
                      val singleProduct: Boolean = false)
