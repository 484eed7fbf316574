/*
 * Joins a contact's street, postal code and city into one display string, skipping empty parts so
 * no stray separators appear. The street goes on its own line, and the postal code and city share
 * the next line, separated by a space.
 */
package com.obvibex.photoservice.directpostcard

import com.obvibex.photoservice.data.entity.contacts.DirectPostcardContactAddress

import javax.inject.Inject

private const val NEW_LINE = "\n"

private const val SPACE = " "

class AddressBuilder @Inject constructor() {

    internal fun buildAddress(address: DirectPostcardContactAddress): String {
        return buildAddress(address.street, address.postalCode, address.city)
    }

    private fun buildAddress(
        street: String,
        postalCode: String,
        city: String,
    ): String {
        val isStreet = street.isNotEmpty()
        val isPostalCode = postalCode.isNotEmpty()
        val isCity = city.isNotEmpty()
        val result = buildString {
            if (isStreet) {
                append(street)
                // A newline follows the street only when something comes after it. For example,
                // street "Main 1" with an empty postal code and city yields just "Main 1", while
                // adding city "Berlin" yields "Main 1\nBerlin".
                if (isPostalCode || isCity) {
                    append(NEW_LINE)
                }
            }
            if (isPostalCode) {
                append(postalCode)
                if (isCity) {
                    append(SPACE)
                }
            }
            if (isCity) {
                append(city)
            }
        }
        return result
    }
}
