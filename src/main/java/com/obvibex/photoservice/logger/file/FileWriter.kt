/*
 * Writes UTF-8 lines to one file through a lazily opened FileOutputStream guarded by a
 * ReentrantLock, and also reads, truncates and measures that file. append queues a line. Only the
 * caller that finds no drain in progress runs the supplied callback and writes out everything
 * queued, and calls from the UI thread are rejected.
 */
package com.obvibex.photoservice.logger.file

import com.obvibex.photoservice.extensions.looper.isOnUiThread

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.LinkedList
import java.util.Scanner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class FileWriter(
        private val file: File
) {
    private val tag = FileWriter::class.simpleName
    /**
     * Construction fails with a NullPointerException if the file has no parent directory.
     */
    private val parentFile = file.parentFile!!
    private var fos: FileOutputStream? = null
    private val lock = ReentrantLock()
    private val queue = LinkedBlockingQueue<String>()
    private val isClearing = AtomicBoolean(false)

    // Setting this reopens the output stream in the given mode; the stored value is left unchanged
    var append: Boolean = true
        set(value) {
            fos = FileOutputStream(file, value)
        }

    private fun checkUiThread() {
        if (isOnUiThread()) {
            throw IllegalStateException("$tag Should not be run on uiThread!")
        }
    }

    private fun createNewFile(closeOutputStream: Boolean): FileOutputStream {
        if (closeOutputStream) {
            fos?.close()
        }

        if (!getFileExists()) {
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }

            file.createNewFile()
        }

        append = true

        // The append setter above has just opened fos, so it is non-null here.
        return fos!!
    }

    private fun withLock(fileOutputStreamReady: (FileOutputStream) -> Unit) {
        lock.withLock {
            // The stream is opened on the first write. All byte writes go through this lock, so
            // lines from concurrent callers do not interleave.
            fileOutputStreamReady(fos ?: createNewFile(!getFileExists()))
        }
    }

    fun append(line: String, checkClearLines: () -> Unit) {
        queue.add(line)

        // Another call is already draining, and its loop will also write this line.
        if (isClearing.get()) {
            return
        }

        checkUiThread()
        isClearing.set(true)
        try {
            checkClearLines()

            while (!queue.isEmpty()) {
                writeLine(queue.poll()!!)
            }
        } finally {
            // Reset even when the callback or a write throws, so later calls can drain again.
            // Lines still queued wait for the next drain.
            isClearing.set(false)
        }
    }

    fun readFile(): List<String> {
        val data = LinkedList<String>()
        // Throws FileNotFoundException if the file is missing.
        val scanner = Scanner(FileInputStream(file),"UTF-8")
        while (scanner.hasNextLine())
        {
            val line = scanner.nextLine()
            data.add(line)
        }
        scanner.close()

        return data
    }

    fun clearFile() {
        FileOutputStream(file).close()
    }

    fun getFileExists() = file.exists()

    fun getFileLength() = file.length()

    fun writeLine(line: String) {
        withLock { fos ->
            fos.write("$line\n".toByteArray(Charsets.UTF_8))
        }
    }
}
