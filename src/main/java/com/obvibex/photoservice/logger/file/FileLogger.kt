/*
 * Appends log lines to a size-bounded file off the calling thread. Each append launches a
 * coroutine that hands the line to FileWriter. Before draining its queue, FileWriter calls back
 * here, and the file is halved once FileSizeChecker reports it too large.
 */
package com.obvibex.photoservice.logger.file

import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.core.logging.outerClassSimpleName

import java.io.IOException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("unused")
class FileLogger(coroutineDispatcher: CoroutineDispatcher,
                 private val fileSizeChecker: FileSizeChecker,
                 private val fileWriter: FileWriter) {

    private val coroutineScope = CoroutineScope(coroutineDispatcher)

    private fun deleteOlderLines() {
        val oldData = fileWriter.readFile()
        // Keeps the newer half: 9 lines keep indices 4 to 8, a single line is kept whole, and an
        // empty file keeps nothing.
        val newData = oldData.subList(oldData.size / 2, oldData.size)
        // Reopening without append truncates the file, so the old content must already have been
        // read above. Switching back to append makes the kept lines follow the notice.
        fileWriter.append = false
        fileWriter.writeLine("Maximum file size reached, older data has been deleted")
        fileWriter.append = true

        newData.forEach {
            fileWriter.writeLine(it)
        }
    }

    private fun deleteOlderLinesIfNeeded() {
        if (fileExists && fileSizeExceedsMaximum) {
            deleteOlderLines()
        }
    }

    private val fileExists: Boolean
        get() = fileWriter.getFileExists()

    private val fileSizeExceedsMaximum: Boolean
        get() = fileSizeChecker.fileSizeExceedsMaximum(fileWriter.getFileLength())

    fun append(line: String) {
        coroutineScope.launch {
            try {
                fileWriter.append(line) { deleteOlderLinesIfNeeded() }
            } catch (ioE: IOException) {
                val sawmill = Sawmill.sawmill
                if (sawmill.isEnabled) {
                    sawmill.mill(outerClassSimpleName(), LogPriority.ERROR, "Couldn't write to log file: ${ioE.asLog()}")
                }
            }
        }
    }
}
