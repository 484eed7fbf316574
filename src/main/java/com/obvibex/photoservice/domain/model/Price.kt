/*
 * Models a price as one amount or a discounted/original pair, held as strings.
 */
package com.obvibex.photoservice.domain.model

sealed class Price {
    data class Standard(val value: String) : Price()
    data class Discounted(val discounted: String, val original: String) : Price()
}
