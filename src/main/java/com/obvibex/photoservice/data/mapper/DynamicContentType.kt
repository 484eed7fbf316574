/*
 * Integer codes for dynamic-content kinds, written to and read from stored messages.
 */
package com.obvibex.photoservice.data.mapper

object DynamicContentType {
    const val NOT_SPECIFIED = 0
    const val LINK = 1
    const val STORE_UPDATE_LINK = 2
    const val STORE_GET_LINK = 3
    const val MAIL = 4
    const val BUTTON = 5
}
