/*
 * Turns a throwable's printStackTrace output into a string; the prefixed form prepends "prefix: "
 * unless the prefix is blank.
 */
@file:JvmName("ThrowableKt")

package com.obvibex.photoservice.core.logging

import java.io.PrintWriter
import java.io.StringWriter

/**
 * This is only the initial capacity, and the StringWriter grows as long stack traces need.
 */
private const val BUFFER_SIZE = 256

fun Throwable.asLog(): String {
    val stringWriter = StringWriter(BUFFER_SIZE)
    val printWriter = PrintWriter(stringWriter, false)
    printStackTrace(printWriter)
    printWriter.flush()
    return stringWriter.toString()
}

fun Throwable.asLog(prefix: String): String =
    if (prefix.isBlank()) asLog() else "$prefix: ${asLog()}"
