/*
 * Forwards JavaLogger calls to the shared Sawmill under the fixed tag given at construction.
 * Overloads without a priority use DEBUG. Throwable overloads log the stack trace, prefixed by the
 * message when that message is non-null. Every path goes through millIfEnabled, which skips
 * milling when Sawmill reports itself disabled.
 */
package com.obvibex.photoservice.core.logging

internal class SawmillJavaLogger(internal val tag: String) : JavaLogger {

    override fun log(message: String) {
        log(LogPriority.DEBUG, message)
    }

    override fun log(message: String?, throwable: Throwable) {
        log(LogPriority.DEBUG, message.append(throwable))
    }

    override fun log(throwable: Throwable) {
        log(null as String?, throwable)
    }

    override fun log(priority: LogPriority, message: String) {
        millIfEnabled(priority, tag, message)
    }

    override fun log(priority: LogPriority, message: String?, throwable: Throwable) {
        millIfEnabled(priority, tag, message.append(throwable))
    }

    override fun log(priority: LogPriority, throwable: Throwable) {
        log(priority, null as String?, throwable)
    }

    private fun millIfEnabled(priority: LogPriority, tag: String, message: String) {
        // The instance is read once, so the enabled check and the mill call use the same Sawmill.
        val sawmill = Sawmill.sawmill
        if (sawmill.isEnabled()) {
            sawmill.mill(tag, priority, message)
        }
    }

    private fun String?.append(throwable: Throwable): String =
        this?.let { throwable.asLog(prefix = it) } ?: throwable.asLog()
}
