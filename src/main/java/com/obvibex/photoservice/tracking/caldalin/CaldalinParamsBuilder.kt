/*
 * Gathers tracking parameters into an insertion-ordered map and skips null or blank values.
 * Re-adding a key replaces its value but keeps its first position.
 */
package com.obvibex.photoservice.tracking.caldalin

import com.obvibex.photoservice.core.extensions.isNotNullOrBlank

class CaldalinParamsBuilder {

    val parameters = LinkedHashMap<String, String>()

    fun add(key: String, value: String?) {
        // Blank values are not tracked
        val nonBlankValue = value.takeIf { it.isNotNullOrBlank() }
        if (nonBlankValue != null) {
            parameters[key] = nonBlankValue
        }
    }

    /**
     * Pairs are added in list order, so for duplicate keys the last non-blank value wins.
     */
    fun add(params: List<Pair<String, String?>>) {
        for (pair in params) {
            add(pair.first, pair.second)
        }
    }
}
