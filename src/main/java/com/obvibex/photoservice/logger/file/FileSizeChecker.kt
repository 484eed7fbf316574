/*
 * Decides whether a file has grown past a byte limit, by default 6.8 MB or about 7,130,317 bytes.
 * For example, 7,200,000 bytes exceeds it and 7,000,000 does not.
 */
package com.obvibex.photoservice.logger.file

private const val DEFAULT_MAXIMUM_FILE_SIZE_IN_MB = 6.8f
// 1048576 bytes per megabyte
private const val DEFAULT_MAXIMUM_FILE_SIZE_IN_BYTES = DEFAULT_MAXIMUM_FILE_SIZE_IN_MB * 1048576

class FileSizeChecker(private val maximumFileSizeInBytes: Float = DEFAULT_MAXIMUM_FILE_SIZE_IN_BYTES) {
    fun fileSizeExceedsMaximum(fileSizeInBytes: Long) = fileSizeInBytes > maximumFileSizeInBytes
}
