package com.obvibex.photoservice.model.exceptions

/**
 * Unchecked RuntimeException that passes its nullable message to the superclass.
 */
class BitmapCompressionException(override val message: String?) : RuntimeException(message)
