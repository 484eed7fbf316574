/*
 * An address held as four non-null strings; no format or emptiness check happens here.
 */
package com.obvibex.photoservice.data.entity.contacts

internal data class DirectPostcardContactAddress(
    val street: String,
    val postalCode: String,
    val city: String,
    val country: String,
)
