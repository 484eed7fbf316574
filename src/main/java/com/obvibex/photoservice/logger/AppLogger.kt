/*
 * Writes debug and error lines to two outputs. Each line goes to the Sawmill logger when it is
 * enabled, and always to the file logger. Message, section and subsection calls all pass through
 * logDebug, while errors take their own path with an E/ prefix.
 */
package com.obvibex.photoservice.logger

import androidx.annotation.VisibleForTesting

import com.obvibex.photoservice.common.threeten.nowFormatted
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.logger.file.FileLogger

import java.util.Locale

class AppLogger(
    private val fileLogger: FileLogger,
    private val throwableToString: (throwable: Throwable, message: String?) -> String,
) {

    fun logMessage(tag: String, message: String, vararg formatArgs: Any) {
        logDebug(tag, formatText(message, *formatArgs))
    }

    /**
     * Error lines always start with a timestamp and "E/tag". A null message becomes empty, and
     * that empty text is what throwableToString receives as its message.
     */
    fun logError(tag: String, message: String?, throwable: Throwable? = null) {
        val errorTextSequence = StringBuilder()
        errorTextSequence.append("${getTimestamp()} E/$tag ")
        val errorMessage = message.orEmpty()
        // The throwable's text replaces the plain message when present
        errorTextSequence.append(throwable?.let { throwableToString(it, errorMessage) } ?: errorMessage)
        val errorText = errorTextSequence.toString()
        val sawmill = Sawmill.sawmill
        if (sawmill.isEnabled) {
            sawmill.mill(outerClassSimpleName(), LogPriority.ERROR, errorText)
        }
        // The file gets the line even when Sawmill is disabled.
        fileLogger.append(errorText)
    }

    fun logSection(section: String, vararg args: Any) {
        // No tag is passed, so no timestamp is added. For example, logSection("Step %d", 2) yields
        // "===== Step 2 =====".
        logDebug(null, "$DECORATION_SECTION ${formatText(section, *args)} $DECORATION_SECTION")
    }

    fun logSubSection(subSection: String, vararg formatArgs: Any) {
        logDebug(null, "$DECORATION_SUBSECTION ${formatText(subSection, *formatArgs)} $DECORATION_SUBSECTION")
    }

    private fun formatText(text: String, vararg args: Any): String {
        // Without args the text is returned as is, so a literal % does not break it. Locale.ROOT
        // makes number formatting independent of the device locale.
        return if (args.isNotEmpty()) String.format(Locale.ROOT, text, *args) else text
    }

    private fun logDebug(tag: String?, message: String) {
        val debugTextSequence = StringBuilder()
        // A null tag drops the timestamp and "D/tag" prefix entirely.
        tag?.let { debugTextSequence.append("${getTimestamp()} D/$tag ") }
        debugTextSequence.append(message)
        val debugText = debugTextSequence.toString()
        val sawmill = Sawmill.sawmill
        if (sawmill.isEnabled) {
            sawmill.mill(outerClassSimpleName(), LogPriority.DEBUG, debugText)
        }
        fileLogger.append(debugText)
    }

    private fun getTimestamp() = nowFormatted(locale = Locale.ENGLISH)

    companion object {
        @VisibleForTesting
        const val DECORATION_SECTION = "====="

        @VisibleForTesting
        const val DECORATION_SUBSECTION = "-----"
    }
}
