/*
 * Immutable name-plus-address value; data-class equality and copy cover both fields.
 */
package com.obvibex.photoservice.data.entity.contacts

internal data class DirectPostcardContact(
    val displayName: String,
    val address: DirectPostcardContactAddress
)
