package com.obvibex.photoservice.core.logging

/**
 * Logging entry point for Java callers, who cannot use the inline lambda-based log helpers.
 */
interface JavaLogger {

    fun log(message: String)

    fun log(message: String?, throwable: Throwable)

    fun log(throwable: Throwable)

    fun log(priority: LogPriority, message: String)

    fun log(priority: LogPriority, message: String?, throwable: Throwable)

    fun log(priority: LogPriority, throwable: Throwable)

    companion object {

        /**
         * Creates a [JavaLogger] for usage from java code that logs with the given [tag].
         */
        @JvmStatic
        fun of(tag: String): JavaLogger =
            SawmillJavaLogger(tag)

        /**
         * Creates a [JavaLogger] tagged with the outer class name of [source].
         */
        @JvmStatic
        fun of(source: Any): JavaLogger =
            SawmillJavaLogger(source.outerClassSimpleName())
    }
}
