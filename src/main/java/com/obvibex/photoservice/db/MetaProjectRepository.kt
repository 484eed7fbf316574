package com.obvibex.photoservice.db

import android.content.Context
import android.graphics.Bitmap

import com.obvibex.photoservice.db.dao.MetaProjectDao
import com.obvibex.photoservice.di.InjectorProvider
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.providers.CountryProvider
import com.obvibex.photoservice.util.SingletonHolder

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Date

import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle

private const val TAG = "MetaProjectRepository"

/**
 * Class represents database repository used to interact with stored [MetaProject]s.
 */
class MetaProjectRepository private constructor(
    private val imageRepository: ImageRepository,
    private val metaProjectDao: MetaProjectDao,
    private val countryProvider: CountryProvider,
    private val appLogger: AppLogger
) {

    /**
     * Reads the DAO on the calling thread, unlike the Rx wrappers below. It is true when no
     * project of the current business unit is in the cart, including when there are none at all.
     */
    val isRoomShoppingCartEmpty: Boolean
        get() = loadAllMetaProjectsInBusinessUnit().none { it.isInShoppingCart() }

    /**
     * Delete [MetaProject], removing its images from the project and deleting images that are no longer needed.
     *
     * @param metaProject [MetaProject] to delete.
     * @return A [Completable] that completes when the delete operation has finished.
     */
    fun deleteMetaProjectAndCorrespondingConcreteProject(metaProject: MetaProject) = rxCompletable {
        appLogger.logMessage(TAG, "deleteMetaProjectAndCorrespondingConcreteProject metaProjectId: ${metaProject.id}")
        // A null id fails this cast before any image or row is touched, so nothing is partly
        // deleted.
        val metaProjectId = metaProject.id as Long
        imageRepository.getImages(metaProjectId).forEach { image ->
            imageRepository.removeImageFromProject(image.hash, metaProjectId)
            imageRepository.deleteImageIfNeeded(image)
        }
        // The row is deleted only after all of its images have been handled.
        metaProjectDao.deleteMetaProject(metaProject)
        /* Setting the meta project id to 0 as there is no corresponding meta
            project associated with the id anymore. */
        metaProject.id = 0
    }

    /**
     * Loads all [MetaProject]s in the database filtered by the business unit.
     * @return A filtered list of [MetaProject]s in the database.
     */
    private fun loadAllMetaProjectsInBusinessUnit(): List<MetaProject> {
        // Read once per call. Projects whose countryCode is not in this set are left out of every
        // list and of the cart check.
        val currentBusinessUnitIsoCountryCodes = countryProvider.currentBusinessUnitIsoCountryCodes
        return metaProjectDao.loadAllMetaProjects()
            .filter { metaProject -> currentBusinessUnitIsoCountryCodes.contains(metaProject.countryCode) }
    }

    /**
     * Gets the [MetaProject] in the database that matches the given id.
     *
     * @param metaProjectId The project id to search by.
     * @return The [MetaProject] that matches the given id
     */
    fun getMetaProject(metaProjectId: Long) = metaProjectDao.loadMetaProjectFromId(metaProjectId)

    /**
     * Inserts [MetaProject] to database.
     *
     * @param metaProject [MetaProject] to insert.
     * @return A [Single] that contains id of the project inserted.
     */
    fun insertMetaProject(metaProject: MetaProject) = rxSingle {
        // The generated id is written back onto the caller's instance, so later updates on that
        // object target the stored row.
        metaProject.id = metaProjectDao.insertMetaProject(metaProject)
        metaProject.id as Long
    }

    /**
     * Get all [MetaProject]s that are in the business unit
     *
     * @return A [Single] that contains a [List] of all [MetaProject]s that are in the business unit.
     */
    fun loadAllMetaProjects() = rxSingle { loadAllMetaProjectsInBusinessUnit() }

    /**
     * Loads a [MetaProject] by id.
     *
     * @return A [Single] that contains a [MetaProject] that matches the given id.
     */
    fun loadMetaProject(metaProjectId: Long) = rxSingle { getMetaProject(metaProjectId) }

    /**
     * Updates a [MetaProject] in the database that matches the given id with the given lastEdited date.
     */
    fun setLastEdited(metaProjectId: Long, date: Date) = rxCompletable {
        metaProjectDao.setLastEdited(metaProjectId, date)
    }

    /**
     * Stores the rendered thumbnail of the [MetaProject] with the given id, where the project list reads it.
     */
    fun setProjectThumbnail(metaProjectId: Long, thumbnail: Bitmap) = rxCompletable {
        imageRepository.projectThumbnailFileStorage.saveThumbnail(thumbnail, metaProjectId)
    }

    /**
     * Updates a [MetaProject] in the database that matches the given id with the given lastOrdered date.
     */
    fun setLastOrdered(metaProjectId: Long, date: Date) = rxCompletable {
        metaProjectDao.setLastOrdered(metaProjectId, date)
    }

    /**
     * Updates [MetaProject] in database.
     *
     * @param metaProject [MetaProject] to update.
     * @return A [Completable] that completes when the update operation has finished.
     */
    fun updateMetaProject(metaProject: MetaProject) = rxCompletable {
        metaProjectDao.updateMetaProject(metaProject)
    }

    /**
     * Update the item order quantity of the [MetaProject] in the database.
     *
     * @param metaProject The [MetaProject] to update.
     *
     * @return  A [Completable] that completes when the update operation has finished.
     */
    fun updateShoppingCartItemCount(metaProject: MetaProject) = rxCompletable {
        // This throws for a project that has no id, such as one that was never inserted or one
        // already deleted by this class.
        metaProjectDao.updateShoppingCartItemCount(metaProject.id!!, metaProject.itemOrderQuantity)
    }

    companion object : SingletonHolder<MetaProjectRepository, Context>({
        val metaProjectDao = ProjectDatabase.getDatabase(it).metaProjectDao()
        val imageRepository = ImageRepository.getInstance(it)
        /**
         * The application context must implement InjectorProvider, or the cast throws.
         */
        val injector = (it.applicationContext as InjectorProvider).injector
        val logger = injector.appLogger
        val countryProvider = injector.countryProvider
        MetaProjectRepository(imageRepository, metaProjectDao, countryProvider, logger)
    })
}
