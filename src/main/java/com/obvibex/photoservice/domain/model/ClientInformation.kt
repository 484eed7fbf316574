/*
 * Groups the client id, versions and language that getStartupCondition takes as separate
 * arguments.
 */
package com.obvibex.photoservice.domain.model

data class ClientInformation(
    val clientId: ClientId,
    val osVersion: Version,
    val clientVersion: Version,
    val language: LanguageCode
)
