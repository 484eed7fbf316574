/*
 * Appends ", name: value" for each pair whose value is neither null nor blank.
 */
package com.obvibex.photoservice.tracking

internal fun StringBuffer.append(vararg values: Pair<String, String?>) =
    values.forEach { (name, value) ->
        if (!value.isNullOrBlank()) {
            append(", $name: $value")
        }
    }
