/*
 * Keeps image records, project-image join rows and the editor's image copies in step, so an image
 * stays while some project imports or uses it and goes once nothing refers to it. A single shared
 * instance is built lazily from the app injector and the project database. Removal first deletes
 * the join row and then calls deleteImageIfNeeded, which re-queries both kinds of reference and
 * the file state before dropping the record and the copy. Methods returning Completable or Single
 * do their database work only when subscribed; the rest run directly on the calling thread.
 * Deletion marks are written in chunks sized to the parameter limit below.
 */
package com.obvibex.photoservice.db

import android.content.Context

import com.obvibex.photoservice.BuildFlags
import com.obvibex.photoservice.appcenter.AppCenterSdk
import com.obvibex.photoservice.db.dao.ImageDao
import com.obvibex.photoservice.db.dao.MetaProjectImageJoinDao
import com.obvibex.photoservice.di.InjectorProvider
import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ProjectImageItem
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.model.MetaProjectImageJoin
import com.obvibex.photoservice.model.exceptions.CopyImageError
import com.obvibex.photoservice.storage.EditorImageFileStorage
import com.obvibex.photoservice.storage.ProjectThumbnailFileStorage
import com.obvibex.photoservice.storage.ProjectThumbnailFileStorageImpl
import com.obvibex.photoservice.util.FileUtils

import io.reactivex.Completable
import io.reactivex.Single

import java.io.File

/**
 * The two file storages are public, so callers can reach the editor copies and thumbnails
 * directly.
 */
class ImageRepository(
    val editorImageFileStorage: EditorImageFileStorage,
    val projectThumbnailFileStorage: ProjectThumbnailFileStorage,
    private val imageDao: ImageDao,
    private val metaProjectImageJoinDao: MetaProjectImageJoinDao,
    private val appCenterSdk: AppCenterSdk,
    private val appLogger: AppLogger,
    private val buildFlags: BuildFlags,
) {

    companion object {
        /**
         * Set by the first getInstance call and returned by every later one.
         */
        private var instance: ImageRepository? = null


        @JvmStatic
        fun getInstance(context: Context): ImageRepository {
            if (instance == null) {
                // The application context must implement InjectorProvider, or this cast throws
                // ClassCastException.
                val injector = (context.applicationContext as InjectorProvider).injector
                val appCenterSdk = injector.appCenterSdk
                val appLogger = injector.appLogger
                val buildFlags = injector.buildFlags

                val db = ProjectDatabase.getDatabase(context)
                val imageDao = db.imageDao()
                val metaProjectImageJoinDao = db.metaProjectImageJoinDao()
                val editorImageFileStorage =
                    EditorImageFileStorage(
                        context,
                        appCenterSdk,
                        appLogger
                    )
                val projectThumbnailFileStorage = ProjectThumbnailFileStorageImpl(context)
                instance =
                    ImageRepository(
                        editorImageFileStorage,
                        projectThumbnailFileStorage,
                        imageDao,
                        metaProjectImageJoinDao,
                        appCenterSdk,
                        appLogger,
                        buildFlags,
                    )
            }
            // Cannot be null here, because the branch above assigns it whenever it was null.
            return instance!!
        }
    }

    private fun deleteImageFromDatabase(image: Image) {
        appLogger.logMessage(TAG, "Delete image from database ${image.pathInCache}")
        imageDao.deleteImage(image)
    }

    private fun deleteImageFromDisk(image: Image) {
        appLogger.logMessage(TAG, "Delete image from disk ${image.pathInCache}")
        editorImageFileStorage.deleteImage(image.hash)
    }

    /**
     * True when at least one project has a join row for this hash, whether or not the image is
     * used there.
     */
    private fun isImageImportedIntoAnyProject(image: Image): Boolean {
        return metaProjectImageJoinDao.getMetaProjectsImportingImage(image.hash).isNotEmpty()
    }

    /**
     * Uses a separate DAO query from the import check, so an image can count as imported but not
     * used.
     */
    private fun isImageUsedInAnyProject(image: Image): Boolean {
        return metaProjectImageJoinDao.getMetaProjectsUsingImage(image.hash).isNotEmpty()
    }

    private fun logImageStatus(
        image: Image,
        isImageImportedIntoAnyProject: Boolean,
        isImageUsedInAnyProject: Boolean,
        isCopyExisting: Boolean,
        isOriginalExisting: Boolean,
    ) {
        appLogger.logMessage(
            TAG,
            "Image ${image.pathInCache} imported=$isImageImportedIntoAnyProject, used=$isImageUsedInAnyProject, copyExists=$isCopyExisting, originalExists=$isOriginalExisting, originalFilePath=${image.localeFileId}"
        )
    }

    private fun updateMarkForDeletion(
        metaProjectId: Long,
        imageHashes: List<String>,
        markedForDeletion: Boolean
    ) {
        // The hashes are split across several updates in order, without a shared transaction here,
        // so a failure partway leaves earlier chunks already changed.
        // Two parameters per update are taken by the project id and the flag.
        imageHashes.chunked(ROOM_UPDATE_ROWS_LIMIT - 2).forEach { chunkedImageHashes ->
            metaProjectImageJoinDao.updateDeletedStateFor(
                metaProjectId,
                chunkedImageHashes,
                markedForDeletion
            )
        }
    }

    /**
     * Restores a missing editor copy only when some project both imports and uses the image,
     * copying from the original only if the original's MD5 equals the stored hash. In every other
     * case nothing is copied or logged.
     */
    fun copyImageIfNeeded(image: Image) {
        val isImageImportedIntoAnyProject = isImageImportedIntoAnyProject(image)
        val isImageUsedInAnyProject = isImageUsedInAnyProject(image)
        val isOriginalExisting = isOriginalAvailable(image)
        val isCopyExisting = isCopyAvailable(image)

        if (isImageImportedIntoAnyProject && isImageUsedInAnyProject && !isCopyExisting) {
            logImageStatus(
                image,
                isImageImportedIntoAnyProject,
                isImageUsedInAnyProject,
                isCopyExisting,
                isOriginalExisting
            )
            if (isOriginalExisting) {
                val originalFile = File(image.localeFileId)
                val md5 = FileUtils.getMd5(originalFile)
                // A mismatch means the file at the original path no longer has the content the
                // stored hash was computed from, so copying is refused and the error is reported.
                if (image.hash == md5) {
                    editorImageFileStorage.copyImage(image)
                    // A success is sent through the error logger with trackError false, while both
                    // failure branches below keep the default.
                    appCenterSdk.logAndTrackError(
                        TAG,
                        logMessage = null,
                        throwable = CopyImageError("Missing image copied successfully"),
                        trackError = false
                    )
                } else {
                    appCenterSdk.logAndTrackError(
                        TAG,
                        logMessage = null,
                        throwable = CopyImageError("Missing image not copied (different MD5 hashes)")
                    )
                }
            } else {
                appCenterSdk.logAndTrackError(
                    TAG,
                    logMessage = null,
                    throwable = CopyImageError("Missing image not copied (original not available)")
                )
            }
        }
    }

    fun copyImagesIfNeeded(images: List<Image>) {
        for (image in images) {
            copyImageIfNeeded(image)
        }
    }

    /**
     * Picks one of three outcomes. With no imports and no use, the record is deleted, and the copy
     * too if present. With imports but no use, and with neither copy nor original on disk, the
     * join rows go first and then the record. Any other mix leaves everything alone. Example: an
     * image imported only into project 5, unused, with no copy and no original, loses join row (5,
     * hash) and then its record.
     */
    fun deleteImageIfNeeded(image: Image) {
        if (buildFlags.isDevModeEnabled) {
            appLogger.logMessage(TAG, "Check image ${image.pathInCache} (${image.localeFileId})")
        }
        // The project list is kept, not just its emptiness, because the second branch needs each
        // project id.
        val metaProjects = metaProjectImageJoinDao.getMetaProjectsImportingImage(image.hash)
        val isImageImportedIntoAnyProject = metaProjects.isNotEmpty()
        val isImageUsedInAnyProject = isImageUsedInAnyProject(image)
        val isOriginalExisting = isOriginalAvailable(image)
        val isCopyExisting = isCopyAvailable(image)
        // The image counts as present if either the editor copy or the original exists.
        val isImageExisting = isCopyExisting || isOriginalExisting

        logImageStatus(
            image,
            isImageImportedIntoAnyProject,
            isImageUsedInAnyProject,
            isCopyExisting,
            isOriginalExisting
        )

        if (!isImageImportedIntoAnyProject && !isImageUsedInAnyProject) {
            deleteImageFromDatabase(image)
            // The record is deleted even when no copy exists; the file step is skipped only then.
            if (isCopyExisting) {
                deleteImageFromDisk(image)
            }

        } else if (isImageImportedIntoAnyProject && !isImageUsedInAnyProject && !isImageExisting) {
            // The join rows are removed before the image row, so no project is left pointing at a
            // deleted record.
            metaProjects.forEach { metaProject ->
                removeImageFromProject(image.hash, metaProject.id)
            }
            deleteImageFromDatabase(image)
        }

    }

    fun deleteImagesIfNeeded(images: List<Image>) {
        for (image in images) {
            deleteImageIfNeeded(image)
        }
    }

    /**
     * Deleting the join row first lowers the image's reference count, so the check that follows
     * can delete it if this was the last project.
     */
    fun removeProjectImage(metaProjectId: Long, image: Image): Completable {
        appLogger.logMessage(TAG, "removeProjectImage")
        return Completable.fromAction {
            removeImageFromProject(image.hash, metaProjectId)
            deleteImageIfNeeded(image)
        }
    }

    fun removeProjectImages(metaProjectId: Long, removedImages: List<Image>): Completable {
        appLogger.logMessage(TAG, "removeProjectImages")
        // The images are handled one at a time, so if one fails the Completable errors and the
        // images before it stay removed.
        return Completable.fromAction {
            removedImages.forEach { image ->
                removeImageFromProject(image.hash, metaProjectId)
                deleteImageIfNeeded(image)
            }
        }
    }

    private fun isCopyAvailable(image: Image): Boolean {
        return editorImageFileStorage.isCopyAvailable(image)
    }

    private fun isOriginalAvailable(image: Image): Boolean {
        return editorImageFileStorage.isOriginalAvailable(image)
    }


    // Database
    fun getImage(hash: String?): Single<Image> {
        return Single.fromCallable {
            return@fromCallable imageDao.loadImageFromHash(hash)
        }
    }

    /**
     * Runs synchronously, unlike the other database readers here, so it blocks the caller.
     */
    fun getImages(metaProjectId: Long): List<Image> {
        return metaProjectImageJoinDao.getImagesForMetaProjectId(metaProjectId)
    }

    fun insertImage(image: Image?): Completable {
        return Completable.fromAction { return@fromAction imageDao.insertImage(image) }
    }

    /**
     * Each join row is inserted with the deletion flag cleared, in the same position where
     * updateImages passes markImagesForDeletion.
     */
    fun insertImagesToMetaProject(
        images: List<Image>,
        metaProjectId: Long,
        importedToProjectTimestamp: Long,
        isUsed: Boolean,
        // Also copies each image into the editor image storage
        copyToCache: Boolean
    ): Completable {
        return Completable.fromAction {
            images.forEach {
                metaProjectImageJoinDao.insert(
                    MetaProjectImageJoin(
                        metaProjectId,
                        it.hash,
                        importedToProjectTimestamp,
                        isUsed,
                        false
                    )
                )
                if (copyToCache) {
                    editorImageFileStorage.copyImageSilently(it)
                }
            }
        }
    }

    /**
     * Rows marked for deletion are skipped, and each image gets the timestamp from its join row,
     * changing the Image object the query returned.
     */
    fun loadAllMetaProjectImages(metaProjectId: Long): Single<List<Image>> {
        return Single.fromCallable {
            return@fromCallable metaProjectImageJoinDao
                .queryAllImageData(metaProjectId)
                .filterNot { it.isMarkedForDeletion }
                .map {
                    val image = it.image
                    image.importedToProjectTimestamp = it.importedToProjectTimestamp
                    image
                }
        }
    }

    /**
     * Marked rows stay in the database but no longer come back from loadAllMetaProjectImages until
     * unMarkForDeletion clears them.
     */
    fun markForDeletion(metaProjectId: Long, imageHashes: List<String>) {
        updateMarkForDeletion(metaProjectId, imageHashes, true)
    }

    /**
     * Runs directly on the calling thread, which is why the Completable wrappers above call it
     * inside their actions.
     */
    fun removeImageFromProject(imageHash: String, metaProjectId: Long) {
        metaProjectImageJoinDao.delete(
            MetaProjectImageJoin(
                metaProjectId, imageHash,
                0L, true, true
            )
        )
    }

    fun unMarkForDeletion(metaProjectId: Long, imageHashes: List<String>) {
        updateMarkForDeletion(metaProjectId, imageHashes, false)
    }

    /**
     * Null lists and null items are skipped. The used flag comes from the usage count, so 3 gives
     * true and 0 gives false. The same deletion flag is written to every item.
     */
    internal fun updateImages(
        metaProjectId: Long,
        projectImageItems: List<ProjectImageItem?>?,
        markImagesForDeletion: Boolean
    ): Completable {
        return Completable.fromAction {
            if (projectImageItems != null) {
                for (projectImageItem in projectImageItems) {
                    if (projectImageItem != null) {
                        val metaProjectImageJoin = MetaProjectImageJoin(
                            metaProjectId,
                            projectImageItem.image.hash,
                            projectImageItem.image.importedToProjectTimestamp,
                            projectImageItem.usageCount > 0,
                            markImagesForDeletion
                        )
                        metaProjectImageJoinDao.update(metaProjectImageJoin)
                    }
                }
            }
        }
    }
}

/**
 * Tag for every log and error report from this repository.
 */
private const val TAG = "ImageRepository"

/**
 * Each update binds at most 999 parameters (up to 997 hashes plus the project id and the flag),
 * which matches SQLite's long-standing default limit on host parameters per statement. For
 * example, 2500 hashes run as updates of 997, 997 and 506.
 */
private const val ROOM_UPDATE_ROWS_LIMIT = 999
