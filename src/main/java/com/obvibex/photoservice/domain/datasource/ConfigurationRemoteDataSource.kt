/*
 * Declares one suspending remote call that returns a StartupCondition. It takes the client id, OS
 * version, client version and language as separate arguments.
 */
package com.obvibex.photoservice.domain.datasource

import com.obvibex.photoservice.domain.model.ClientId
import com.obvibex.photoservice.domain.model.LanguageCode
import com.obvibex.photoservice.domain.model.Version
import com.obvibex.photoservice.domain.model.configuration.StartupCondition

interface ConfigurationRemoteDataSource {
    suspend fun getStartupCondition(
        clientId: ClientId,
        osVersion: Version,
        clientVersion: Version,
        language: LanguageCode
    ): StartupCondition
}
