/*
 * Copies every byte of an input stream into an output stream, running the blocking copy on the
 * injected dispatcher so the suspending caller waits without blocking its own thread.
 */
package com.obvibex.photoservice.providers

import com.obvibex.photoservice.data.provider.FileProvider
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.greenrobot.essentials.io.IoUtils

class AndroidFileProvider @Inject constructor(
    private val dispatcher: CoroutineDispatcher
) : FileProvider {

    override suspend fun writeToFile(input: InputStream, output: OutputStream) {
        withContext(dispatcher) {
            IoUtils.copyAllBytes(input, output)
        }
    }
}
