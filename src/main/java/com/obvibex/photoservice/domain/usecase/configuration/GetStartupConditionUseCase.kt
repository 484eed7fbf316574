/*
 * Decides which StartupCondition the client starts with. It reads client information and asks the
 * remote source for a condition. A non-null remote answer is persisted locally. Otherwise, if the
 * remote call fails or gives nothing, it falls back to a stored configuration whose OS and client
 * versions match the current ones, and finally to Standard. IOException from any step is returned
 * as a failed Result rather than thrown.
 */
package com.obvibex.photoservice.domain.usecase.configuration

import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.domain.datasource.ConfigurationLocalDataSource
import com.obvibex.photoservice.domain.datasource.ConfigurationRemoteDataSource
import com.obvibex.photoservice.domain.exception.RemoteException
import com.obvibex.photoservice.domain.model.ClientInformation
import com.obvibex.photoservice.domain.model.configuration.ClientConfiguration
import com.obvibex.photoservice.domain.model.configuration.StartupCondition
import com.obvibex.photoservice.domain.provider.ClientInformationProvider
import com.obvibex.photoservice.domain.usecase.None
import com.obvibex.photoservice.domain.usecase.SuspendingUseCase
import java.io.IOException
import javax.inject.Inject

class GetStartupConditionUseCase @Inject constructor(
    private val remoteDataSource: ConfigurationRemoteDataSource,
    private val localDataSource: ConfigurationLocalDataSource,
    private val clientInformationProvider: ClientInformationProvider
) : SuspendingUseCase<None, Result<StartupCondition>> {

    override suspend operator fun invoke(params: None): Result<StartupCondition> {
        return try {
            Result.success(getStartupCondition())
        } catch (e: IOException) {
            // Only IOException is turned into a failure; RemoteException is absorbed in
            // getStartupConditionFromRemote, and any other exception reaches the caller.
            Result.failure(e)
        }
    }

    // Remote condition first (persisted locally), then a stored one for the same versions, else standard
    private suspend fun getStartupCondition(): StartupCondition {
        val systemInformation = clientInformationProvider.getClientInformation()
        // also runs only for a non-null remote condition, so local storage changes only after a
        // remote answer, and the stored value is read only when the remote gives none.
        return getStartupConditionFromRemote(systemInformation)?.also { condition ->
            updateLocalConfiguration(systemInformation, condition)
        } ?: getStoredStartupCondition(systemInformation) ?: StartupCondition.Standard
    }

    private suspend fun getStartupConditionFromRemote(
        systemInformation: ClientInformation
    ): StartupCondition? {
        return try {
            remoteDataSource.getStartupCondition(
                systemInformation.clientId,
                systemInformation.osVersion,
                systemInformation.clientVersion,
                systemInformation.language
            )
        } catch (e: RemoteException) {
            val sawmill = Sawmill.sawmill
            // The remote error is logged at INFO only when the sawmill is enabled, then swallowed
            // as null so the stored and Standard fallbacks still apply.
            if (sawmill.isEnabled) {
                sawmill.mill(outerClassSimpleName(), LogPriority.INFO, e.asLog())
            }
            null
        }
    }

    private suspend fun getStoredStartupCondition(
        clientInformation: ClientInformation
    ): StartupCondition? =
        localDataSource.getConfiguration()
            ?.takeIf { storedConfiguration ->
                isConfigurationForSameVersion(clientInformation, storedConfiguration)
            }
            ?.startupCondition

    private fun isConfigurationForSameVersion(
        systemInformation: ClientInformation,
        storedConfiguration: ClientConfiguration
    ): Boolean {
        // Client id and language are not compared, so a stored condition survives a language
        // change but is ignored after any OS or client version change.
        return storedConfiguration.osVersion == systemInformation.osVersion &&
                storedConfiguration.clientVersion == systemInformation.clientVersion
    }

    /**
     * Override all configurations except [StartupCondition.SpecialCondition]
     */
    private suspend fun updateLocalConfiguration(
        clientInformation: ClientInformation,
        startupCondition: StartupCondition
    ) {
        // A SpecialCondition is returned to the caller but never persisted, so any previously
        // stored configuration stays in place.
        if (startupCondition is StartupCondition.SpecialCondition) {
            return
        }
        if (startupCondition is StartupCondition.Standard) {
            // Standard is also the final fallback, so clearing storage gives the same Standard
            // result on a later start when the remote is unreachable.
            localDataSource.clearConfiguration()
            return
        }
        // Any other condition is saved with the current OS and client versions, which
        // isConfigurationForSameVersion later checks before reusing it.
        ClientConfiguration(
            clientInformation.osVersion,
            clientInformation.clientVersion,
            startupCondition
        ).let { configuration -> localDataSource.saveConfiguration(configuration) }
    }
}
