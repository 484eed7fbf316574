package com.obvibex.photoservice.core.extensions.string

/**
 * Null or blank receivers return null and mapBlock is never invoked. The receiver keeps its own
 * type T, so the block sees the original CharSequence.
 */
inline fun <T : CharSequence, R> T?.mapNotBlank(mapBlock: (T) -> R): R? =
    this?.takeIf { it.isNotBlank() }?.let(mapBlock)

/**
 * Returns `mapBlock(this)` expression or `elseBlock(this)` (with an empty string for null) if string is null or blank.
 */
inline fun String?.mapNotBlank(mapBlock: (String) -> String, elseBlock: (String) -> String): String =
    this?.takeIf { it.isNotBlank() }?.let(mapBlock) ?: elseBlock(this.orEmpty())

/**
 * Returns `mapBlock(this)` expression or an empty string if string is null or blank.
 */
inline fun String?.mapNotBlankOrEmpty(mapBlock: (String) -> String = { it }): String =
    mapNotBlank(mapBlock) { "" }

/**
 * Returns a string that contains only non-whitespace characters.
 */
fun String.removeWhitespace(): String =
    filterNot { it.isWhitespace() }
