/*
 * Wraps a numeric product id so it isn't confused with other Longs.
 */
package com.obvibex.photoservice.domain.model

@JvmInline
value class ProductId(val id: Long)
