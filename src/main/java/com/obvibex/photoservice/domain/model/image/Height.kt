/*
 * Wraps an integer height so it cannot be mixed up with other Int values.
 */
package com.obvibex.photoservice.domain.model.image

@JvmInline value class Height(val value: Int)
