/*
 * Keeps an in-memory, page-keyed copy of a project's page, image and text entries and edits it for
 * an editor screen. loadElementEntries has to finish before any other member runs, because it
 * fills the three lateinit collections in the order pages, images, texts. Edits change the
 * in-memory entry first and then add the matching repository update to saveQueue. Inserts write to
 * the repository on an io thread and add the new entry to the map when the generated id arrives on
 * the main thread. The page layouts from createPageConfig are compared with the stored entries to
 * count placeholders, build warnings, place images automatically and adapt matrices.
 */
package com.obvibex.photoservice.viewmodel

import android.app.Application
import android.graphics.Matrix

import com.obvibex.photoservice.appcenter.AppCenterSdk
import com.obvibex.photoservice.core.coroutines.UiDispatchers
import com.obvibex.photoservice.db.BasicImageEntryRepository
import com.obvibex.photoservice.db.BasicPageEntryRepository
import com.obvibex.photoservice.db.BasicTextEntryRepository
import com.obvibex.photoservice.db.ImageRepository
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.editor.ProjectEditorViewModel
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.model.BasicImageEntry
import com.obvibex.photoservice.model.BasicPageEntry
import com.obvibex.photoservice.model.BasicTextEntry
import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.ProjectContentWarning
import com.obvibex.photoservice.model.TextConfig
import com.obvibex.photoservice.providers.UserImageResolutionChecker
import com.obvibex.photoservice.rendering.ProjectThumbnailRenderer
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservice.repositories.EditorRepository
import com.obvibex.photoservice.tracking.AppTracker
import com.obvibex.photoservice.util.CropRotateUtils

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.EnumMap

/**
 * Subclasses supply projectId and getBlacklistedTextColor. Every constructor dependency is passed
 * unchanged to ProjectEditorViewModel.
 */
abstract class BasicProjectEditorViewModel(
    application: Application,
    appCenterSdk: AppCenterSdk,
    appLogger: AppLogger,
    appTracker: AppTracker,
    uiDispatchers: UiDispatchers,
    editorRepository: EditorRepository,
    imageRepository: ImageRepository,
    metaProjectRepository: MetaProjectRepository,
    projectThumbnailRenderer: ProjectThumbnailRenderer,
    userImageResolutionChecker: UserImageResolutionChecker
) : ProjectEditorViewModel(
    application,
    appCenterSdk,
    appLogger,
    appTracker,
    uiDispatchers,
    editorRepository,
    imageRepository,
    metaProjectRepository,
    projectThumbnailRenderer,
    userImageResolutionChecker
) {
    /**
     * The key is the page index, and each entry's positionIndex names its placeholder slot on that
     * page. After loading, a page has a key only if it had at least one entry, and getOrPut adds
     * keys later as needed.
     */
    protected lateinit var imageEntries: HashMap<Int, MutableList<BasicImageEntry>>
    /**
     * Lookups such as getPageAtPosition match on each entry's positionIndex, while
     * findEmptyImagePositions and pageCount work from the list's indices and size.
     */
    private lateinit var pageEntries: MutableList<BasicPageEntry>
    protected lateinit var textEntries: HashMap<Int, MutableList<BasicTextEntry>>

    /**
     * Only entries whose positionIndex lies below the layout's image count are adapted and saved.
     * For example, with entries at positions 0, 1 and 3 and a layout of 2 images, the entries at 0
     * and 1 are rewritten and the one at 3 is left unchanged.
     */
    private fun adaptAndUpdateMatrixForAllImagesOnPage(pageIndex: Int) {
        imageEntries[pageIndex]?.let { pageImages ->
            createPageConfig(pageIndex)?.let { pageConfig ->
                val imageCount = pageConfig.images.size
                val filtered = pageImages.filter { it.positionIndex < imageCount }
                adaptMatrixOfImages(pageConfig.images)
                val imageConfigs = filtered.map { it.imageConfig }
                // The result is read back by index, so it must hold one config per filtered entry,
                // in the same order.
                val adaptedConfigs = adaptToRemovedProjectImages(imageConfigs)
                filtered.forEachIndexed { index, basicImageEntry ->
                    basicImageEntry.imageConfig = adaptedConfigs[index]
                }
                // The filtered entries are queued as one batch insert on saveQueue.
                updateImageEntries(filtered)
            }
        }
    }

    /**
     * For each page this counts the user image elements, since indices.count() equals the list
     * size. A page without a config adds 0.
     */
    private fun calculateAllImagePlaceholders() =
        pageEntries.sumOf { pageEntry ->
            createPageConfig(pageEntry.positionIndex)?.images?.filterIsInstance<UserImagePageElement>()?.indices?.count() ?: 0
        }.toLong()

    /**
     * Slot i among a page's user image elements counts as empty when the page's i-th stored entry,
     * taken by list position and not by positionIndex, is missing or has no config. For example, 3
     * user image elements and 2 entries that both have configs give 1.
     */
    private fun calculateEmptyImagePlaceholders() =
        pageEntries.sumOf { pageEntry ->
            val pageConfig = createPageConfig(pageEntry.positionIndex)
            if (pageConfig == null) {
                0
            } else {
                val pageImageEntries = getImageEntriesForPage(pageEntry.positionIndex)
                pageConfig.images.filterIsInstance<UserImagePageElement>().indices.count { pageImageEntries.getOrNull(it)?.imageConfig == null }
            }
        }.toLong()

    /**
     * Works like calculateEmptyImagePlaceholders, but over the editable text elements and the
     * stored text entries.
     */
    private fun calculateEmptyTextPlaceholders(): Long {
        return pageEntries.sumOf { pageEntry ->
            val pageConfig = createPageConfig(pageEntry.positionIndex)
            if (pageConfig == null) {
                0
            } else {
                val pageTextEntries = getTextEntriesForPage(pageEntry.positionIndex)
                pageConfig.texts.filter { it.isEditable }.indices.count { pageTextEntries.getOrNull(it)?.textConfig == null }
            }
        }.toLong()
    }

    /**
     * Yields (page index, element index) pairs in page order and then element order. The element
     * index counts every element in images, and emptiness is read from the element's own
     * imageConfig rather than from imageEntries.
     */
    private fun findEmptyImagePositions(): MutableList<Pair<Int, Int>> = mutableListOf<Pair<Int, Int>>().apply {
        pageEntries.indices.forEach { pageIndex ->
            createPageConfig(pageIndex)?.images?.forEachIndexed { imageIndex, pageElement ->
                // Only user image placeholders without an image count as empty
                if (pageElement is UserImagePageElement && pageElement.imageConfig == null) {
                    add(Pair(pageIndex, imageIndex))
                }
            }
        }
    }

    /**
     * Places the newest import batch into empty placeholders. The batch is every item that shares
     * the highest importedToProjectTimestamp. The items and the empty slots are read when this
     * method is called, not when the Completable is subscribed.
     */
    fun automaticallyAddNewImages(): Completable {
        val items = allProjectImagesLiveData.value
        val latestImportTimestamp = items?.maxOfOrNull { it.image.importedToProjectTimestamp }
        val emptyImagePositions = findEmptyImagePositions()

        return Completable.create { emitter ->
            var remaining = minOf(items?.count { latestImportTimestamp != null && it.image.importedToProjectTimestamp == latestImportTimestamp } ?: 0, emptyImagePositions.size)
            // With nothing to place, the Completable completes here and the loop below inserts
            // nothing.
            if (remaining == 0) {
                emitter.onComplete()
            }
            // The items are walked from the end of the list, so the batch images nearest the end
            // fill the earliest empty slots.
            items?.reversed()?.forEach { imageItem ->
                val timestamp = imageItem.image.importedToProjectTimestamp

                if (latestImportTimestamp != null && timestamp == latestImportTimestamp && emptyImagePositions.isNotEmpty()) {
                    // Removing the first pair uses up the slots in the order that
                    // findEmptyImagePositions found them.
                    val nextPosition = emptyImagePositions.removeAt(0)

                    // Each insert runs on io and its completion is observed on the main thread, so
                    // remaining is only changed on the main thread.
                    insertImageCentered(imageItem.image, nextPosition.first, nextPosition.second).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe {
                            // Completion is signalled only once every image placed from this
                            // batch has been inserted.
                            remaining--
                            if (remaining == 0) {
                                emitter.onComplete()
                            }
                        }
                }
            }
        }
    }

    /**
     * Every element in the page's images list is checked against the stored entry at the same list
     * position. When there is no such entry, null is passed to hasLowResolution.
     */
    override fun calculateLowResImageCount(): Long {
        return pageEntries.sumOf { pageEntry ->
            createPageConfig(pageEntry.positionIndex)?.let { pageConfig ->
                pageConfig.images.indices.count { index ->
                    val entry = getImageEntriesForPage(pageEntry.positionIndex).getOrNull(index)?.imageConfig
                    userImageResolutionChecker.hasLowResolution(pageConfig, entry)
                }
            } ?: 0
        }.toLong()
    }

    /**
     * @return a list of images, which have already been placed on project pages. Images with the
     * same hash may be listed redundantly.
     */
    override val allProjectImages: List<Image>
        get() = mutableListOf<Image>().apply {
        // All pages are walked. Entries without a config add nothing, so the same image can appear
        // once for each slot that uses it.
        imageEntries.values.forEach { pageImages ->
            pageImages.forEach { imageEntry ->
                imageEntry.imageConfig?.let { imageConfig ->
                    add(imageConfig.image)
                }
            }
        }
    }

    /**
     * The map goes from positionIndex to config. Positions without an entry are absent, and
     * entries with a null config map to null. If two entries share a position, the later one in
     * the list wins.
     */
    fun getIndexedImageConfigForPageConfig(pageIndex: Int): HashMap<Int, ImageConfig?> = hashMapOf<Int, ImageConfig?>().apply {
        imageEntries[pageIndex]?.forEach { basicImageEntry ->
            this[basicImageEntry.positionIndex] = basicImageEntry.imageConfig
        }
    }

    fun getIndexedTextConfigsForPageConfig(pageIndex: Int): HashMap<Int, TextConfig?> = hashMapOf<Int, TextConfig?>().apply {
        textEntries[pageIndex]?.forEach { basicTextEntry ->
            this[basicTextEntry.positionIndex] = basicTextEntry.textConfig
        }
    }

    /**
     * This is the design of the page at positionIndex 0, and it is returned only when every page
     * has that same design. With no pages, all() is true, so the result is 0.
     */
    fun getProjectDesignInt(): Int? {
        val designInt = getDesignInt()
        return if (pageEntries.all { it.design == designInt }) {
            designInt
        } else {
            null
        }
    }

    /**
     * Images are matched by hash. Entries whose position lies at or beyond the page's current
     * image count are not counted, so leftovers from a larger layout do not add to the total.
     */
    override fun howOftenImageCurrentlyUsed(image: Image): Int {
        var counter = 0
        pageEntries.forEach { pageEntry ->
            createPageConfig(pageEntry.positionIndex)?.let { pageConfig ->
                val indexedConfigs = getIndexedImageConfigForPageConfig(pageEntry.positionIndex)
                counter += indexedConfigs.count { (position, imageConfig) ->
                    position < pageConfig.images.size && imageConfig?.image?.hash == image.hash
                }
            }
        }
        return counter
    }

    /**
     * Adds image to project page (or change its image).

     * @param image image to insert centered
     * *
     * @param pageIndex page of image insert
     * *
     * @param positionIndex position of image insert
     */
    override fun insertImageCentered(image: Image, pageIndex: Int, positionIndex: Int): Completable {
        // A page without a config throws IllegalArgumentException. A positionIndex outside images
        // fails with the list's index exception.
        val pageConfig = createPageConfig(pageIndex) ?: throw IllegalArgumentException()
        imageRepository.editorImageFileStorage.copyImage(image)
        val targetRectF = pageConfig.images[positionIndex]
        // The new matrix is fitted to the target element of this page's layout.
        val newMatrix = CropRotateUtils.centerCropMatrix(image, targetRectF)
        val imageConfig = ImageConfig(image, newMatrix)

        // If the slot is already filled, its config is replaced and queued for saving at once, and
        // an already completed Completable is returned.
        if (getImageEntry(pageIndex, positionIndex) != null) {
            updateImageEntry(imageConfig, pageIndex, positionIndex)
            selectedUserImagePageElement.value?.imageConfig = imageConfig
            insertedImage.value = image
            return Completable.complete()
        }

        val metaProjectId = metaProject.id
        val projectId = projectId()
        // The id starts at 0 and is overwritten by the id the insert returns.
        val basicImageEntry = BasicImageEntry(0, imageConfig, metaProjectId, projectId, pageIndex, positionIndex)

        // The returned Completable completes as soon as the inner insert has been subscribed to.
        // The entry is added to imageEntries later, on the main thread, when the id arrives.
        return Completable.fromCallable {
            insertImageEntry(basicImageEntry).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { id, appLogger ->
                id?.let {
                    // Updating also related ID for further modifications
                    basicImageEntry.id = id

                    // getOrPut creates the page's list when this is the first entry on that page.
                    imageEntries.getOrPut(pageIndex) { mutableListOf() }.add(basicImageEntry)
                    selectedUserImagePageElement.value?.imageConfig = imageConfig
                    insertedImage.value = image
                    publishAllProjectImages()
                    checkLowResolution()
                    Completable.complete()
                }
                // The lambda's second parameter is the Single's error, which is null on success,
                // and it is passed to logError on both outcomes.
                this.appLogger.logError(tagName, null, appLogger)
            }
        }
    }

    /**
     * Emits the row id that the repository generates for the new image entry.
     */
    fun insertImageEntry(basicImageEntry: BasicImageEntry): Single<Long> =
        BasicImageEntryRepository.getInstance(getApplication()).insertBasicImageEntry(basicImageEntry)

    /**
     * Emits the row id that the repository generates for the new text entry.
     */
    fun insertTextEntry(basicTextEntry: BasicTextEntry): Single<Long> =
        BasicTextEntryRepository.getInstance(getApplication()).insertBasicTextEntry(basicTextEntry)

    /**
     * Loads elements (pages and their configurations) for the project.
     */
    fun loadElementEntries(metaProjectId: Long, projectId: Long): Completable {
        // The loads run one after another, and each collection is assigned before the next load
        // starts. The Completable completes only after textEntries is set, and an error in any
        // load ends the chain.
        return BasicPageEntryRepository.getInstance(getApplication()).loadBasicPageEntries(metaProjectId, projectId).subscribeOn(Schedulers.io()).flatMap { basicPageEntries ->
                pageEntries = basicPageEntries.toMutableList()
                BasicImageEntryRepository.getInstance(getApplication()).loadBasicImageEntries(metaProjectId, projectId)
            }.flatMap { basicImageEntries ->
                imageEntries = basicImageEntries.groupByTo(hashMapOf(), { it.pageIndex }, { it })
                BasicTextEntryRepository.getInstance(getApplication()).loadBasicTextEntries(metaProjectId, projectId)
            }.map { basicTextEntries ->
                textEntries = basicTextEntries.groupByTo(hashMapOf(), { it.pageIndex }, { it })
            }.ignoreElement()
    }

    /**
     * The update is only added to saveQueue and is not run by this method.
     */
    fun savePageEntry(basicPageEntry: BasicPageEntry) {
        BasicPageEntryRepository.getInstance(getApplication()).updateBasicPageEntry(basicPageEntry).let {
            saveQueue.add(it)
        }
    }

    /**
     * updateUserImageElements runs before the design changes, and matrices are adapted only after
     * the new design is stored and queued. If no page has this positionIndex, only the publish and
     * low-resolution check run.
     */
    fun updateDesignInt(pageIndex: Int = 0, designInt: Int) {
        getPageAtPosition(pageIndex)?.let { pageEntry ->
            updateUserImageElements(pageEntry.positionIndex)
            pageEntry.design = designInt
            savePageEntry(pageEntry)
            adaptAndUpdateMatrixForAllImagesOnPage(pageEntry.positionIndex)
        }
        publishAllProjectImages()
        checkLowResolution()
    }

    /**
     * Saves the given image entries (including their ImageConfig).
     */
    fun updateImageEntries(basicImageEntries: List<BasicImageEntry>) {
        BasicImageEntryRepository.getInstance(getApplication()).insertBasicImageEntries(basicImageEntries).let {
            saveQueue.add(it)
        }
    }

    /**
     * Adds the repository update for this single entry to saveQueue.
     */
    fun updateImageEntry(basicImageEntry: BasicImageEntry) {
        BasicImageEntryRepository.getInstance(getApplication()).updateBasicImageEntry(basicImageEntry).let {
            saveQueue.add(it)
        }
    }

    /**
     * Applies zoom (change of ImageConfig matrix) to an image on a project page.

     * @param matrix the zoom matrix that should be applied to the image
     * *
     * @param pageIndex current page index in imagePager
     * *
     * @param positionIndex current position index in pageElement
     */
    fun updateImageEntryMatrix(matrix: Matrix, pageIndex: Int = 0, positionIndex: Int = 0) {
        // When there is no entry, or the entry has no config, nothing is changed, but the image
        // list is still published and resolution is still checked.
        val imageEntry = getImageEntry(pageIndex, positionIndex)
        imageEntry?.imageConfig?.image?.let {
            // Update customized matrix for source image
            imageEntry.imageConfig = ImageConfig(it, matrix)
            // Update image entry in order to save the applied image config to the existing image
            updateImageEntry(imageEntry)
        }
        publishAllProjectImages()
        checkLowResolution()
    }

    /**
     * Updates the dynamic design for all existing pages inside the project with a new given
     * designInt
     *
     * @param designInt dynamic design id
     */
    fun updateProjectDesignInt(designInt: Int) {
        // map is used only for its side effects, and its result is discarded. Each page goes
        // through the same steps, in the same order, as in updateDesignInt.
        pageEntries.map { pageEntry ->
            updateUserImageElements(pageEntry.positionIndex)
            pageEntry.let {
                it.design = designInt
                savePageEntry(it)
                adaptAndUpdateMatrixForAllImagesOnPage(it.positionIndex)
            }
        }
        publishAllProjectImages()
        checkLowResolution()
    }

    fun updateTextEntry(basicTextEntry: BasicTextEntry) {
        BasicTextEntryRepository.getInstance(getApplication()).updateBasicTextEntry(basicTextEntry).let {
            saveQueue.add(it)
        }
    }

    /**
     * Unlike the image insert, this Completable completes only after the id has arrived and the
     * entry has been added to textEntries.
     */
    fun insertTextEntry(textConfig: TextConfig, pageIndex: Int = 0, positionIndex: Int = 0): Completable {
        val metaProjectId = metaProject.id
        val projectId = projectId()
        val basicTextEntry = BasicTextEntry(0, textConfig, metaProjectId, projectId, pageIndex, positionIndex)

        return Completable.create { emitter ->
            insertTextEntry(basicTextEntry).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { id, appLogger ->
                id?.let {
                    basicTextEntry.id = id
                    textEntries.getOrPut(pageIndex) { mutableListOf() }.add(basicTextEntry)
                    emitter.onComplete()
                }

                this.appLogger.logError(tagName, null, appLogger)
            }
        }
    }

    /**
     * getOrPut leaves an empty list for the page even when no entry matches. Only an existing
     * entry at positionIndex is changed and saved, and nothing new is inserted.
     */
    fun updateImageEntry(imageConfig: ImageConfig, pageIndex: Int = 0, positionIndex: Int = 0) {
        imageEntries.getOrPut(pageIndex) { mutableListOf() }.find { it.positionIndex == positionIndex }?.let {
            it.imageConfig = imageConfig
            updateImageEntry(it)
            publishAllProjectImages()
            checkLowResolution()
        }
    }

    /**
     * Only an existing text entry is changed and queued for saving. Unlike the image updates, this
     * publishes nothing and runs no resolution check.
     */
    fun updateTextEntry(textConfig: TextConfig, pageIndex: Int = 0, positionIndex: Int = 0) {
        getTextEntry(pageIndex, positionIndex)?.let {
            it.textConfig = textConfig
            updateTextEntry(it)
        }
    }

    override fun fetchProjectContentWarnings(): Single<Map<ProjectContentWarning, Long>> {
        // The counts are computed when the Single is subscribed, on whatever scheduler the caller
        // picks.
        return Single.fromCallable<Map<ProjectContentWarning, Long>> {
            EnumMap<ProjectContentWarning, Long>(ProjectContentWarning::class.java).apply {
                put(ProjectContentWarning.EMPTY_IMAGE, calculateEmptyImagePlaceholders())
                put(ProjectContentWarning.EMPTY_TEXT, calculateEmptyTextPlaceholders())
                put(ProjectContentWarning.LOW_RESOLUTION, calculateLowResImageCount())
                // all image placeholders are empty
                val emptyImages = calculateEmptyImagePlaceholders()
                // When every image placeholder is empty (4 of 4, say), NO_IMAGES is added with 4.
                // Otherwise (1 of 4, say), EMPTY_IMAGE is written again with 1. With no
                // placeholders at all, 0 equals 0, so NO_IMAGES is added with 0.
                if (calculateAllImagePlaceholders() == emptyImages) {
                    put(ProjectContentWarning.NO_IMAGES, emptyImages)
                } else {
                    put(ProjectContentWarning.EMPTY_IMAGE, emptyImages)
                }

            }
        }
    }

    /**
     * Implemented by each subclass for the text element at this page and position.
     */
    abstract fun getBlacklistedTextColor(pageIndex: Int, positionIndex: Int): IntArray

    /**
     * Looks up the page by positionIndex and falls back to 0 when there is no such page.
     */
    fun getDesignInt(pageIndex: Int = 0): Int = getPageAtPosition(pageIndex)?.design ?: 0

    /**
     * @param pageIndex page on which the images are located
     * @return a list of image entries, that have been placed on the specified page
     */
    fun getImageEntriesForPage(pageIndex: Int = 0): List<BasicImageEntry> = imageEntries[pageIndex]?.toList() ?: emptyList()

    /**
     * Gets image entry for the given pageConfig index and position on that page.
     * @param pageIndex The index of the pageConfig.
     * @param positionIndex The position corresponding to the page element.

     * @return The image entry at that position, or null if there is none.
     */
    fun getImageEntry(pageIndex: Int = 0, positionIndex: Int = 0): BasicImageEntry? {
        // Returns the first entry on the page whose positionIndex matches, or null when the page
        // has no list.
        return imageEntries[pageIndex]?.find { basicImageEntry ->
            basicImageEntry.positionIndex == positionIndex
        }
    }

    /**
     * Matches on the entry's positionIndex, not on its place in pageEntries.
     */
    fun getPageAtPosition(positionIndex: Int = 0) = pageEntries.find { basicPageEntry ->
        basicPageEntry.positionIndex == positionIndex
    }

    /**
     * Counts the loaded page entries, whatever their positionIndex values.
     */
    override val pageCount: Int
        get() = pageEntries.size

    /**
     * @param pageIndex page on which the texts are located
     * @return a list of text entries, that have been placed on the specified page
     */
    fun getTextEntriesForPage(pageIndex: Int = 0): List<BasicTextEntry> = textEntries[pageIndex]?.toList() ?: emptyList()

    /**
     * Gets text entry for the given page config index and position on that page.
     * @param pageIndex The index of the page config.
     * @param positionIndex The position corresponding to the page element.

     * @return The text entry at that position, or null if there is none.
     */
    fun getTextEntry(pageIndex: Int = 0, positionIndex: Int = 0): BasicTextEntry? = textEntries[pageIndex]?.find {
        // Returns the first text entry whose positionIndex matches, or null when the page has no
        // list.
        it.positionIndex == positionIndex
    }

    /**
     * Each new image or text entry stores this id next to metaProject.id.
     */
    abstract fun projectId(): Long

    /**
     * @return true if at least one image placeholder on one of the project pages is still empty,
     * false if no image placeholders exist or all placeholders have already been assigned images.
     */
    fun showAutomaticPlacingDialog() = findEmptyImagePositions().isNotEmpty()
}
