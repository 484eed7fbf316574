/*
 * Inline Int wrapper for a client id.
 */
package com.obvibex.photoservice.domain.model

@JvmInline
value class ClientId(val value: Int) {
    companion object {
        /**
         * Throws NumberFormatException for non-numeric text such as "12a".
         */
        fun from(clientId: String): ClientId {
            return ClientId(clientId.toInt())
        }
    }
}
