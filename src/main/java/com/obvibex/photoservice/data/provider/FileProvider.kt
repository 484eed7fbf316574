/*
 * Abstracts copying an input stream's contents into an output stream as a suspending call.
 */
package com.obvibex.photoservice.data.provider

import java.io.InputStream
import java.io.OutputStream

interface FileProvider {
    suspend fun writeToFile(input: InputStream, fileOutput: OutputStream)
}
