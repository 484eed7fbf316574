/*
 * Wraps LocalDate and can build it from epoch milliseconds.
 */
package com.obvibex.photoservice.domain.model.time

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

@JvmInline
value class Date(val date: LocalDate) {
    companion object {
        /**
         * Uses the system default zone, so one instant can give a different date on another
         * device.
         */
        fun of(epochMilli: Long): Date =
            Date(Instant.ofEpochMilli(epochMilli).atZone(ZoneId.systemDefault()).toLocalDate())
    }
}
