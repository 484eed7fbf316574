package com.obvibex.photoservice.model.exceptions

/**
 * AppCenterError subtype, so it is an Error, not an Exception.
 */
class MissingCreditCardError(override val message: String?) : AppCenterError(message)
