/*
 * Holds a dotted version as major, minor and optional patch, parsed from text.
 */
package com.obvibex.photoservice.domain.model

data class Version(val major: Int, val minor: Int?, val patch: Int?) {
     companion object {
         fun from(version: String): Version {
             val list = version.split('.').map { it.toInt() }
             // Missing parts become 0, so "2" parses to 2.0.0.
             return Version(list[0], list.getOrNull(1) ?: 0, list.getOrNull(2) ?: 0)
         }
     }

    override fun toString(): String {
        // With a null patch only two parts print, e.g. "1.2".
        return if (patch != null) {
            "$major.$minor.$patch"
        } else {
            "$major.$minor"
        }
    }
}
