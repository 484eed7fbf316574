/*
 * Downloads a file by URL and saves it to a local path. stream opens the HTTP response body as a
 * FileStream. It throws HttpException on a non-success status and IOException when the response
 * has no body. save accepts only a FileStream and copies it through the file provider into the
 * file at the given path. Both streams are closed even when copying fails. Because save closes the
 * input, each stream can be saved only once.
 */
package com.obvibex.photoservice.data.datasource.remote

import com.obvibex.photoservice.data.provider.FileProvider
import com.obvibex.photoservice.data.service.GooglePhotosService
import com.obvibex.photoservice.domain.datasource.PhotoDataStore
import com.obvibex.photoservice.domain.model.FilePath
import com.obvibex.photoservice.domain.model.Stream

import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import javax.inject.Inject

import retrofit2.HttpException

internal class PhotoDataStoreImpl @Inject constructor(
    private val service: GooglePhotosService,
    private val fileProvider: FileProvider
) : PhotoDataStore {

    override suspend fun stream(url: String): Stream {
        val stream = getStream(url)
        stream ?: throw IOException("Empty stream")
        return FileStream(inputStream = stream)
    }

    override suspend fun save(stream: Stream, filePath: FilePath) {
        if (stream is FileStream) {
            val inputStream = stream.inputStream
            try {
                saveToFile(inputStream, filePath.value)
            } finally {
                inputStream.close()
            }
        } else {
            throw IllegalArgumentException("Unsupported stream type")
        }
    }

    @Throws(IOException::class)
    private suspend fun saveToFile(inputStream: InputStream, filePath: String) {
        // FileOutputStream creates the file or truncates an existing one, so a failed copy can
        // leave a partial file behind.
        val outputStream = FileOutputStream(filePath)
        try {
            fileProvider.writeToFile(inputStream, outputStream)
            outputStream.flush()
        } finally {
            outputStream.close()
        }
    }

    private suspend fun getStream(url: String): InputStream? {
        val response = service.download(url)
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        return response.body()?.byteStream()
    }
}
