/*
 * Keeps one PNG thumbnail for each project id in the app cache directory. Both public methods
 * resolve the same file through getThumbnailFile, so the getter returns a path only after
 * saveThumbnail has written that file.
 */
package com.obvibex.photoservice.storage

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

private const val DIRECTORY_NAME: String = "roomForProductsPreviews"

class ProjectThumbnailFileStorageImpl(private val context: Context) :
    ProjectThumbnailFileStorage {
    override fun getThumbnailFilePath(metaProjectId: Long): String? {
        return getThumbnailFile(metaProjectId).let {
            if (it.exists()) {
                it.path
            } else {
                null
            }
        }
    }

    override fun saveThumbnail(bitmap: Bitmap?, metaProjectId: Long) {
        getThumbnailFile(metaProjectId).let {
            // Creates the subdirectory on the first save. Any existing file is then deleted, so
            // each save starts from an empty file.
            it.parentFile.mkdirs()
            if (it.exists()) {
                it.delete()
            }

            try {
                // The stream creates the file even when bitmap is null, so an empty file is left
                // behind and the getter then reports it.
                val out = FileOutputStream(it)
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
                out.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getThumbnailFile(metaProjectId: Long): File {
        return File(context.cacheDir, "$DIRECTORY_NAME/$metaProjectId.png")
    }
}
