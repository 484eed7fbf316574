/*
 * Interface for reading and writing one thumbnail image for each project id.
 */
package com.obvibex.photoservice.storage

import android.graphics.Bitmap

interface ProjectThumbnailFileStorage {
    fun getThumbnailFilePath(metaProjectId: Long): String?

    fun saveThumbnail(bitmap: Bitmap?, metaProjectId: Long)
}
