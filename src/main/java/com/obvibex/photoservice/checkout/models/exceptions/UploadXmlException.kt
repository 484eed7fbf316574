/*
 * XML upload failure carrying a message but no underlying cause.
 */
package com.obvibex.photoservice.checkout.models.exceptions

data class UploadXmlException(override val message: String?) : UploadException(message)
