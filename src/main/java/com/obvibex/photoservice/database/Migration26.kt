/*
 * Works as a cascade in which each step deletes rows and passes the ids it removed to the next
 * step, so the call order in migrate must be kept. Image ids lead to pool image ids. Pool image
 * ids drive both the project-image unlinking and the image-format deletion. The project ids of the
 * deleted formats decide which projects are checked for emptiness. Everything runs through one
 * session opened on the database being migrated.
 */
package com.obvibex.photoservice.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.obvibex.libs.core.controller.ObvibexDaoMaster
import com.obvibex.libs.core.controller.logic.ProjectController
import com.obvibex.libs.core.datamodel.DaoSession
import com.obvibex.libs.core.datamodel.Image
import com.obvibex.libs.core.datamodel.ImageFormatDao
import com.obvibex.libs.core.datamodel.PoolImageDao
import com.obvibex.libs.core.datamodel.ProjectDao
import com.obvibex.libs.core.datamodel.ProjectImageDao
import com.obvibex.libs.core.datamodel.xml.ProjectImage
import java.io.File

/**
 * This migration removes images with a missing original.jpg together with their pool images and image formats,
 * deletes projects left without image formats, and unlinks project images from removed pool images.
 */
class Migration26 {
    fun migrate(
        context: Context,
        database: SQLiteDatabase
    ) {
        val daoSession = ObvibexDaoMaster(database).newSession()
        val deletedImageIds = deleteFromImageTable(context, daoSession)
        val deletedPoolImageIds = deleteFromPoolImageTable(daoSession, deletedImageIds)
        // Project images are kept and only unlinked, so the projects using them stay; image
        // formats, by contrast, are deleted outright.
        updateProjectImageTable(daoSession, deletedPoolImageIds)
        val deletedImageFormatProjectIds = deleteFromImageFormatTable(daoSession, deletedPoolImageIds)
        deleteEmptyDigitalPrintsProjects(context, daoSession, deletedImageFormatProjectIds)
    }

    /**
     * Loads every image row into memory and checks the disk once per image.
     */
    private fun deleteFromImageTable(context: Context, daoSession: DaoSession): List<Long> {
        val imageDao = daoSession.imageDao
        val imagesToDelete = imageDao.loadAll().filter { image ->
            !fileExists(context, image)
        }
        imageDao.deleteInTx(imagesToDelete)
        return imagesToDelete.map { it.id }
    }

    private fun deleteFromPoolImageTable(daoSession: DaoSession, deletedImageIds: List<Long>): List<Long> {
        val poolImageDao = daoSession.poolImageDao
        val poolImagesToDelete = poolImageDao.queryBuilder()
            .where(PoolImageDao.Properties.ImageId.`in`(deletedImageIds))
            .list()
        poolImageDao.deleteInTx(poolImagesToDelete)
        return poolImagesToDelete.map { it.id }
    }

    private fun updateProjectImageTable(daoSession: DaoSession, deletedPoolImageIds: List<Long>) {
        val projectImageDao = daoSession.projectImageDao
        val projectImagesToUpdate: List<ProjectImage> = projectImageDao.queryBuilder()
            .where(ProjectImageDao.Properties.PoolImageId.`in`(deletedPoolImageIds))
            .list()
        // Nulling poolImage detaches each row from its removed pool image before the batch update
        // writes the rows back.
        projectImagesToUpdate.forEach { projectImage ->
            projectImage.poolImage = null
        }
        projectImageDao.updateInTx(projectImagesToUpdate)
    }

    private fun deleteFromImageFormatTable(daoSession: DaoSession, deletedPoolImageIds: List<Long>): List<Long> {
        val imageFormatDao = daoSession.imageFormatDao
        val imageFormatsToDelete = imageFormatDao.queryBuilder()
            .where(ImageFormatDao.Properties.PoolImageId.`in`(deletedPoolImageIds))
            .list()
        imageFormatDao.deleteInTx(imageFormatsToDelete)
        // A project id appears once per deleted format, so one project can repeat here; each
        // repeat is checked again below.
        return imageFormatsToDelete.map { it.projectId }
    }

    private fun deleteEmptyDigitalPrintsProjects(context: Context, daoSession: DaoSession, deletedImageFormatProjectIds: List<Long>) {
        val imageFormatDao = daoSession.imageFormatDao
        val projectDao = daoSession.projectDao
        // Any project, whatever its product, qualifies only if no image format row still
        // references it after the deletions above; projects keeping at least one format are left
        // alone.
        val emptyProjectIds = deletedImageFormatProjectIds.filter { projectId ->
            imageFormatDao.queryBuilder()
                .where(ImageFormatDao.Properties.ProjectId.eq(projectId))
                .list()
                .isEmpty()
        }
        // Loads Project entities for the empty ids, because deleteProject takes an entity rather
        // than an id.
        val projectsToDelete = projectDao.queryBuilder()
            .where(ProjectDao.Properties.Id.`in`(emptyProjectIds))
            .list()
        projectsToDelete.forEach { project ->
            ProjectController.deleteProject(context, daoSession, project)
        }
    }

    private fun fileExists(context: Context, image: Image): Boolean {
        // The expected layout is filesDir/images/<image id>/original.jpg, and an image counts as
        // present only when that exact file exists.
        val imagesFolder = File(context.filesDir, "images")
        val sourceImageFilePath = "$imagesFolder/${image.id}/original.jpg"
        val sourceImageFile = File(sourceImageFilePath)
        return sourceImageFile.exists()
    }
}
