package com.obvibex.photoservice.model.exceptions

/**
 * Open Error subtype, extended by CopyImageError and MissingCreditCardError.
 */
open class AppCenterError(override val message: String?) : Error(message)
