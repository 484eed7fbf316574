/*
 * Contract that returns ClientInformation synchronously, not as a suspend call.
 */
package com.obvibex.photoservice.domain.provider

import com.obvibex.photoservice.domain.model.ClientInformation

interface ClientInformationProvider {
    fun getClientInformation(): ClientInformation
}
