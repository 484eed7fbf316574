/*
 * Immutable value holder for one product price entry; only title must be supplied, and every other
 * field has a default: null strings, zero count, false flags and isVisible true.
 */
package com.obvibex.photoservice.models.products.prices

/**
 * Being a data class, equality and copy cover all eleven constructor properties.
 */
data class ProductPriceModel(val countLabel: String? = null,
                             val printCount: Int = 0,
                             val showLabel: Boolean = false,
                             val showTitle: Boolean = false,
                             val specialPrice: String? = null,
                             val standardPrice: String? = null,
                             val title: String,
                             val withBoldTitle: Boolean = false,
                             val withSpecialPrice: Boolean = false,
                             val withLongFromLabel: Boolean = false,
                             val isVisible: Boolean = true)
