/*
 * Wraps LocalDateTime, built from the current clock or from epoch milliseconds.
 */
package com.obvibex.photoservice.domain.model.time

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

@JvmInline
value class DateTime(val dateTime: LocalDateTime) {
    companion object {
        fun now(): DateTime = DateTime(LocalDateTime.now())

        /**
         * Converts through the system default zone and keeps only the local wall-clock time,
         * dropping the offset.
         */
        fun of(epochMilli: Long): DateTime =
            DateTime(Instant.ofEpochMilli(epochMilli).atZone(ZoneId.systemDefault()).toLocalDateTime())
    }
}
