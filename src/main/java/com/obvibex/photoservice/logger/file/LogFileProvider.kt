/*
 * Resolves the log file and the system-information file inside a logs folder under the app's
 * internal files directory, creating a new File and FileWriter on each property read.
 */
package com.obvibex.photoservice.logger.file

import android.content.Context
import java.io.File

private const val LOG_DIR = "/logs"

private const val LOG_FILENAME = "log.txt"

private const val SYSTEM_INFORMATION_FILENAME = "system-information.txt"

class LogFileProvider(context: Context) {

    private val filesDirPath: String = context.filesDir.absolutePath

    /**
     * The leading slash in LOG_DIR supplies the path separator.
     */
    private fun getFile(fileName: String) = File("$filesDirPath$LOG_DIR", fileName)

    val logFile get() = getFile(LOG_FILENAME)
    val logFileWriter get() = FileWriter(logFile)

    val systemInformationFile get() = getFile(SYSTEM_INFORMATION_FILENAME)
    val systemInformationFileWriter get() = FileWriter(systemInformationFile)
}
