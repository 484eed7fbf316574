/*
 * Interface for finding upload image files by id and type, and for clearing them.
 */
package com.obvibex.photoservice.storage

import com.obvibex.photoservice.model.ImageType

interface UploadImageFileStorage {

    fun getImageFilePath(imageId: String, imageType: ImageType): String

    fun clearImagesDirectory()
}
