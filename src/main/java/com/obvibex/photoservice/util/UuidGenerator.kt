/*
 * Produces random version 4 UUIDs from java.util.UUID as canonical hyphenated strings.
 */
package com.obvibex.photoservice.util

import java.util.UUID

import kotlin.jvm.JvmStatic

object UuidGenerator {

    @JvmStatic
    fun randomUuidString() =
        randomUuid().toString()

    private fun randomUuid(): UUID =
        UUID.randomUUID()
}
