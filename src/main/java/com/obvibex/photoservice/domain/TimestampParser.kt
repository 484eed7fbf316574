/*
 * Declares one contract that parses a timestamp string into a Long value.
 */
package com.obvibex.photoservice.domain

interface TimestampParser {
    fun parseToMillis(timestamp: String): Long
}
