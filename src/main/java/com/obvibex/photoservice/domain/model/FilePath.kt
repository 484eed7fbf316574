/*
 * Wraps a path string in its own type, distinct from plain strings.
 */
package com.obvibex.photoservice.domain.model

@JvmInline
value class FilePath(val value: String)
