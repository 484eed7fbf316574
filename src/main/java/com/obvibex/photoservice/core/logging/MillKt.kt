package com.obvibex.photoservice.core.logging

/**
 * Extracts implementing class name without capturing anonymous class overhead.
 *
 * **Note:** A new string instance is created on each invocation.
 */
@PublishedApi
internal fun Any.outerClassSimpleName(): String {
    val javaClassName = javaClass.name
    // For "a.b.Outer$1$Inner", this takes the text before the first '$' and then after the last
    // '.', giving "Outer".
    val outerClass = javaClassName
            .substringBefore(delimiter = '$')
            .substringAfterLast(delimiter = '.')
    // An empty result falls back to the full Java class name.
    return if (outerClass.isEmpty()) {
        javaClassName
    } else {
        // Strips the "Kt" suffix of Kotlin file facade classes
        if (outerClass.endsWith(suffix = "Kt")) {
            // For example, "StringKt" becomes "String".
            outerClass.removeSuffix(suffix = "Kt")
        } else {
            outerClass
        }
    }
}

/**
 * Writes a message string to the internal [Sawmill].
 *
 * @param priority The priority of the message.
 */
inline fun Any.log(
    priority: LogPriority = LogPriority.DEBUG,
    message: () -> String
) {
    // The message lambda runs only when the sawmill is enabled, so disabled logging never builds
    // the string.
    Sawmill.sawmill.apply {
        if (isEnabled()) {
            mill(
                tag = this@log.outerClassSimpleName(),
                priority = priority,
                message = message()
            )
        }
    }
}

/**
 * Writes a message string to the internal [Sawmill].
 *
 * @param tag The tag of the message.
 * @param priority The priority of the message.
 */
inline fun log(
    tag: String,
    priority: LogPriority = LogPriority.DEBUG,
    message: () -> String
) {
    Sawmill.sawmill.apply {
        if (isEnabled()) {
            mill(tag, priority, message())
        }
    }
}
