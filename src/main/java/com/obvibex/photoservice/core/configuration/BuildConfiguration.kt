/*
 * Carries build-time flags, currently only whether the build is debuggable.
 */
package com.obvibex.photoservice.core.configuration

data class BuildConfiguration(
    val debuggable: Boolean,
)
