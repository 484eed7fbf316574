/*
 * Image upload failure carrying a message but no underlying cause.
 */
package com.obvibex.photoservice.checkout.models.exceptions

data class UploadImageException(override val message: String?) : UploadException(message)
