/*
 * Declares suspending photo I/O: opening a Stream for a URL, and writing a Stream to a FilePath.
 */
package com.obvibex.photoservice.domain.datasource

import com.obvibex.photoservice.domain.model.FilePath
import com.obvibex.photoservice.domain.model.Stream

interface PhotoDataStore {
    suspend fun stream(url: String): Stream

    suspend fun save(stream: Stream, filePath: FilePath)
}
