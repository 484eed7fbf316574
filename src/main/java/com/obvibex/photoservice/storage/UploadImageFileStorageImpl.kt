/*
 * Builds upload image paths under filesDir/roomForUploads and deletes that directory on request.
 */
package com.obvibex.photoservice.storage

import android.content.Context
import com.obvibex.photoservice.model.ImageType
import com.obvibex.photoservice.util.FileUtils
import java.io.File

private const val DIRECTORY_NAME: String = "roomForUploads"

class UploadImageFileStorageImpl(private val context: Context) : UploadImageFileStorage {

    override fun clearImagesDirectory() {
        val directory = File(getDirectoryPath())

        // When the directory was never created, this does nothing, so calling it again has no
        // effect.
        if (directory.exists()) {
            FileUtils.deleteRecursive(directory)
        }
    }

    private fun getDirectoryPath(): String {
        return context.filesDir.toString() + "/$DIRECTORY_NAME"
    }

    /**
     * Only builds the path and does not create the directory. For id "abc", the result is
     * filesDir/roomForUploads/abc followed by imageType.extension.
     */
    override fun getImageFilePath(imageId: String, imageType: ImageType): String {
        return getDirectoryPath() + "/" + imageId + imageType.extension
    }
}
