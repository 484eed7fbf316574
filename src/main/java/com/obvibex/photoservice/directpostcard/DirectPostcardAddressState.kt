/*
 * Screen state, where null fields mean no contact has been loaded yet.
 */
package com.obvibex.photoservice.directpostcard

data class DirectPostcardAddressState(
    val displayName: String? = null,
    val displayAddress: String? = null,
    val displayCountry: String? = null,
)
