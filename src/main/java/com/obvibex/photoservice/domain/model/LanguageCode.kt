/*
 * Wraps a language code string in its own type; no format check.
 */
package com.obvibex.photoservice.domain.model

@JvmInline
value class LanguageCode(val value: String)
