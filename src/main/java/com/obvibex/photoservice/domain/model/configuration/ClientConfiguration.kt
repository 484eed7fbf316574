/*
 * Groups the OS version, client version and startup condition that describe a running client.
 */
package com.obvibex.photoservice.domain.model.configuration

import com.obvibex.photoservice.domain.model.Version

data class ClientConfiguration(
    val osVersion: Version,
    val clientVersion: Version,
    val startupCondition: StartupCondition,
)
