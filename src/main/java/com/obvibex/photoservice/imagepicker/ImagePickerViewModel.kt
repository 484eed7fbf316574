/*
 * Backs an image picker where the user chooses device photos, curated-moments albums and Google
 * Photos items for a project, then imports them. Choices are kept as a pending diff against the
 * project's current images: the usage map is the baseline, newly selected thumbnails are
 * additions, and newly deselected ids are removals. initialize loads the project images, builds
 * the usage map and restores any persisted diff, then loads local albums or asks for storage
 * permission; onStoragePermissionGranted resumes that load. Importing goes one of two ways: a
 * project with id 0 is inserted and filled, while an existing project first has its deselected
 * images removed and then its additions imported. RxJava work runs on the io scheduler and
 * delivers on the main thread through a shared CompositeDisposable; curated moments are collected
 * in viewModelScope, and the UI reacts only through the exposed LiveData.
 */
package com.obvibex.photoservice.imagepicker

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.obvibex.photoservice.appcenter.AppCenterSdk
import com.obvibex.photoservice.book.autofill.business.ImageCountPerPage
import com.obvibex.photoservice.book.autofill.business.ImagePlacement
import com.obvibex.photoservice.book.autofill.business.TrackingPageCount
import com.obvibex.photoservice.core.Event
import com.obvibex.photoservice.core.Result
import com.obvibex.photoservice.core.android.extensions.throwable.isNetworkException
import com.obvibex.photoservice.curatedMoments.AlbumResult
import com.obvibex.photoservice.curatedMoments.CuratedStory
import com.obvibex.photoservice.curatedMoments.CuratedStoryAlbum
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.db.ImageRepository
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.domain.usecase.FlowUseCase
import com.obvibex.photoservice.domain.usecase.None
import com.obvibex.photoservice.domain.usecase.invoke
import com.obvibex.photoservice.editor.EmptyProjectsCreator
import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ImageUsageCount
import com.obvibex.photoservice.error.SimpleError
import com.obvibex.photoservice.error.SimpleErrorFactory
import com.obvibex.photoservice.imagepicker.googlephotos.GooglePhotosLoader
import com.obvibex.photoservice.imagepicker.localphotos.LocalImagesLoader
import com.obvibex.photoservice.imagepicker.model.CuratedMomentAlbum
import com.obvibex.photoservice.imagepicker.model.GooglePhotosBucketItem
import com.obvibex.photoservice.imagepicker.model.GooglePhotosThumbnailItem
import com.obvibex.photoservice.imagepicker.model.LocalBucketItem
import com.obvibex.photoservice.imagepicker.model.LocalThumbnailItem
import com.obvibex.photoservice.imagepicker.model.Thumbnail
import com.obvibex.photoservice.imagepicker.model.ThumbnailItem
import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.Provider
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.preferences.UserPreferences
import com.obvibex.photoservice.providers.ProductCatalogProvider
import com.obvibex.photoservice.tracking.AppTracker
import com.obvibex.photoservice.tracking.TrackScreen
import com.obvibex.photoservice.tracking.TrackScreenInfo
import com.obvibex.photoservice.tracking.TrackStatus
import com.obvibex.photoservice.tracking.events.CuratedMomentsShownEvent
import com.obvibex.photoservice.tracking.events.ImageSelectionEvent
import com.obvibex.photoservice.tracking.events.ImportImages
import com.obvibex.photoservice.tracking.events.SendAutoFillEvent
import com.obvibex.photoservice.ui.ImageImportProgress
import com.obvibex.photoservice.util.SingleLiveEvent
import com.obvibex.photoservice.util.hasMediaLocationPermission
import com.obvibex.photoservice.util.hasStoragePermission
import com.obvibex.photoservices.roomforproducts.R
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Also serves as the progress listener for both loaders, so each image either loader starts
 * importing advances the same import-dialog counter through onImageImportStarted.
 */
@HiltViewModel
class ImagePickerViewModel @Inject constructor(
    application: Application,
    private val appCenterSdk: AppCenterSdk,
    private val appTracker: AppTracker,
    private val emptyProjectsCreator: EmptyProjectsCreator,
    private val googlePhotosLoader: GooglePhotosLoader,
    private val productCatalogProvider: ProductCatalogProvider,
    private val metaProjectRepository: MetaProjectRepository,
    private val imageRepository: ImageRepository,
    private val localImagesLoader: LocalImagesLoader,
    private val persistentSelectionStore: ImagePickerPersistentSelectionStore,
    private val devPreferences: DevPreferences,
    internal val thumbnailItemsHeaderDecorator: ThumbnailItemsHeaderDecorator,
    private val simpleErrorFactory: SimpleErrorFactory,
    private val loadCuratedMomentsUseCase: FlowUseCase<None, Result<AlbumResult>>,
    private val userPreferences: UserPreferences
) : AndroidViewModel(application), ImageLoaderProgressListener {

    /**
     * When true, a finished import posts returnToEditorEvent instead of moveToEditorEvent; it is
     * set from outside and read only after an import succeeds.
     */
    var hasImagePickerActivityHost = false

    /**
     * Progress index sent with each import update; both showImportDialog and hideImportDialog
     * reset it to 0, and onImageImportStarted post-increments it.
     */
    private var importingImageIndex: Int = 0
    /**
     * Guards showLoadingDialog and hideLoadingDialog so that each posts only on a real change of
     * visibility.
     */
    private var isLoadingDialogVisible: Boolean = false
    /**
     * One-bit handshake for hideLoadingDialogIfLoadingFinished: the first call sets it and the
     * second hides the dialog and clears it.
     */
    private var isLoadingFinished: Boolean = false
    /**
     * Set only after local buckets load successfully, which turns later calls of
     * loadLocalAlbumsAndThumbnails into no-ops; after a failure it stays false, so the load can be
     * retried.
     */
    private var localThumbnailsLoaded: Boolean = false

    /**
     * Passed through to importLocalImages on both the new-project and the existing-project paths.
     */
    var markImportedImagesAsUsed: Boolean = false
    /**
     * Must be set before the new-project flow runs: it is read with !! when building
     * MoveToAutoFill and when creating the empty project, so a null here throws
     * NullPointerException.
     */
    var productConfiguration: ProductConfiguration? = null

    /**
     * Navigation events are wrapped in Event, and the return-to-editor signal uses
     * SingleLiveEvent; the mutable holders stay private, and observers get the read-only views
     * declared below.
     */
    private val mutableMoveToAutoFillEvent: MutableLiveData<Event<MoveToAutoFill>> = MutableLiveData()
    private val mutableMoveToGooglePhotosAlbumEvent: MutableLiveData<Event<MoveToGooglePhotosAlbum>> = MutableLiveData()
    private val mutableMoveToEditorEvent: MutableLiveData<Event<MoveToEditor>> = MutableLiveData()
    private val mutableReturnToEditorEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val moveToAutoFillEvent: LiveData<Event<MoveToAutoFill>> = mutableMoveToAutoFillEvent
    val moveToGooglePhotosAlbumEvent: LiveData<Event<MoveToGooglePhotosAlbum>> = mutableMoveToGooglePhotosAlbumEvent
    val moveToEditorEvent: LiveData<Event<MoveToEditor>> = mutableMoveToEditorEvent
    val returnToEditorEvent: LiveData<Boolean> = mutableReturnToEditorEvent

    /**
     * showLoadingDialogEvent carries the dialog text to show it and null to hide it;
     * showImportDialogEvent carries true when an import starts and false when the dialog is
     * hidden.
     */
    private val mutableShowLoadingDialogEvent: SingleLiveEvent<String> = SingleLiveEvent()
    private val mutableShowImportDialogEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val mutableUpdateImportDialogEvent: SingleLiveEvent<ImageImportProgress> = SingleLiveEvent()
    private val mutableUpdateImportDialogErrorEvent: SingleLiveEvent<SimpleError> = SingleLiveEvent()

    val showLoadingDialogEvent: LiveData<String> = mutableShowLoadingDialogEvent
    val showImportDialogEvent: LiveData<Boolean> = mutableShowImportDialogEvent
    val updateImportDialogEvent: LiveData<ImageImportProgress> = mutableUpdateImportDialogEvent
    val updateImportDialogErrorEvent: LiveData<SimpleError> = mutableUpdateImportDialogErrorEvent

    /**
     * The Google Photos error is reset to null at the start of every album load, so a stale error
     * is cleared before a retry; the local-images error is set with postValue from the initialize
     * error path.
     */
    private val mutableGooglePhotosErrorEvent: MutableLiveData<Throwable> = MutableLiveData()
    private val mutableLoadingLocalImagesErrorEvent: MutableLiveData<Throwable> = MutableLiveData()

    val googlePhotosErrorEvent: LiveData<Throwable> = mutableGooglePhotosErrorEvent
    val loadingLocalImagesErrorEvent: LiveData<Throwable> = mutableLoadingLocalImagesErrorEvent

    /**
     * Fired when initialize finds the storage or media-location permission missing; loading then
     * waits until onStoragePermissionGranted is called.
     */
    private val mutableRequestStoragePermissionEvent = MutableLiveData<Event<Unit>>()
    val requestStoragePermissionEvent: LiveData<Event<Unit>> = mutableRequestStoragePermissionEvent

    /**
     * Written at most once, because setMetaProject and loadProject only write while it is empty;
     * trackCuratedMomentsLoaded reads the project back from it with peekContent.
     */
    private val mutableMetaProjectEvent: MutableLiveData<Event<MetaProject>> = MutableLiveData()
    val metaProjectEvent: LiveData<Event<MetaProject>> = mutableMetaProjectEvent

    /**
     * Toggling replaces these bucket lists with new lists rather than changing them, so observers
     * see each change; the one exception is restoreLocalThumbnailsCheckedState, which edits items
     * in place before the list is first published.
     */
    val localBucketsLiveData: MutableLiveData<List<LocalBucketItem>> = MutableLiveData()
    val googlePhotosBucketsLiveData: MutableLiveData<List<GooglePhotosBucketItem>> = MutableLiveData()

    /**
     * The project's current images, used to turn deselected ids back into Image objects for
     * removal.
     */
    private var projectImages: List<Image> = emptyList()
    /**
     * Keyed by file id. A key's presence means the image is already in the project, and a value
     * above 0 means it is in use, which blocks toggling it in toggleLocalThumbnailsSelectedState.
     */
    private var projectImageIdsWithUsageCount: Map<String, Int> = emptyMap()
    /**
     * Pending additions, mixing local and Google Photos items; the next field holds the ids of
     * project images pending removal. Together with the usage map they make up the whole
     * selection.
     */
    private val newlySelectedThumbnails: MutableList<ThumbnailItem> = mutableListOf()
    private val newlyDeselectedThumbnailIds: MutableList<String> = mutableListOf()

    private val mutableSelectedThumbnailCount: MutableLiveData<Int> = MutableLiveData()
    val selectedThumbnailCount: LiveData<Int> = mutableSelectedThumbnailCount

    private val mutableCuratedMomentsAlbumsLiveData: MutableLiveData<List<CuratedMomentAlbum>> = MutableLiveData()
    val curatedMomentsAlbumsLiveData: LiveData<List<CuratedMomentAlbum>> = mutableCuratedMomentsAlbumsLiveData
    /**
     * Carries true to show the curated-moments coach mark and false once it has been dismissed.
     */
    private val mutableShowPromptForCuratedMomentsLiveData = MutableLiveData<Event<Boolean>>()
    val showCoachMarkForCuratedMomentsLiveData: LiveData<Event<Boolean>> = mutableShowPromptForCuratedMomentsLiveData

    /**
     * A var because cancelAllRequests swaps in a new instance; onCleared disposes whichever
     * instance is current.
     */
    private var disposables = CompositeDisposable()
    /**
     * Lets trackImagePickerScreen send its screen event at most once until setAllowTrackingPage
     * re-arms it.
     */
    private var allowTrackingPage: Boolean = true

    init {
        // Registering in init pairs with onCleared, which passes null to both loaders to detach
        // this view model.
        localImagesLoader.setProgressListener(this)
        googlePhotosLoader.setProgressListener(this)
    }

    //region Initializing
    fun initialize(metaProject: MetaProject, usedImages: List<ImageUsageCount>) {
        // Loads the project's images off the main thread, then builds the state on the main
        // thread; usedImages supplies the usage counts that override the default of 0.
        disposables.add(
            imageRepository
                .loadAllMetaProjectImages(metaProject.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loadedImages ->
                    initializeWithLoadedImages(loadedImages, usedImages)
                }, { error ->
                    appCenterSdk.logAndTrackError(TAG, "Exception in initialize while loading local photos", error)
                    // Counts as one of the two steps of the loading-dialog handshake, so the
                    // dialog closes only once a second load has also reported in.
                    hideLoadingDialogIfLoadingFinished()
                    mutableLoadingLocalImagesErrorEvent.postValue(error)
                })
        )
    }

    /**
     * Keeps the first project it receives; later calls are ignored.
     */
    fun setMetaProject(metaProject: MetaProject) {
        if (mutableMetaProjectEvent.value == null) {
            mutableMetaProjectEvent.value = Event(metaProject)
        }
    }

    fun loadProject(projectId: Long) {
        // Queries the repository only when no project has been set yet; the loaded project then
        // fills the same one-shot holder.
        if (mutableMetaProjectEvent.value == null) {
            disposables.add(
                metaProjectRepository.loadMetaProject(projectId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        mutableMetaProjectEvent.value = Event(it)
                    }
            )
        }
    }

    fun loadAllGooglePhotosAlbums() {
        // Clears any earlier error before the request so that observers do not react to it again.
        mutableGooglePhotosErrorEvent.value = null

        disposables.add(
            googlePhotosLoader.loadAllGooglePhotosAlbums()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent { _, _ -> hideLoadingDialogIfLoadingFinished() }
                .subscribe({
                    googlePhotosBucketsLiveData.value = it
                    updateSelectedThumbnailCount()
                }, {
                    // Network exceptions are logged but not tracked as errors; any other failure
                    // is tracked.
                    appCenterSdk.logAndTrackError(TAG, "Exception in loadAllGooglePhotosAlbums", it, trackError = !it.isNetworkException())
                    hideLoadingDialogIfLoadingFinished()
                    mutableGooglePhotosErrorEvent.value = it
                })
        )
    }

    /**
     * The usage map must be built before updateSelectedThumbnailCount runs, because its size is
     * the baseline of the count.
     */
    private fun initializeWithLoadedImages(projectImages: List<Image>, usedImages: List<ImageUsageCount>) {
        this.projectImages = projectImages
        projectImageIdsWithUsageCount = createUsageMap(projectImages, usedImages)

        // The pending diff is reset and then refilled from the persistent store, so a selection
        // persisted before leaving for auto-fill comes back, while stale in-memory entries do not.
        newlySelectedThumbnails.clear()
        newlyDeselectedThumbnailIds.clear()

        // Store getters may return null; let skips those, leaving the lists empty.
        persistentSelectionStore.getSelectedLocalThumbnails()?.let(newlySelectedThumbnails::addAll)
        persistentSelectionStore.getSelectedGooglePhotosThumbnails()?.let(newlySelectedThumbnails::addAll)
        persistentSelectionStore.getDeselectedThumbnailIds()?.let(newlyDeselectedThumbnailIds::addAll)

        updateSelectedThumbnailCount()

        // Both the storage permission and the media-location permission are required; if either is
        // missing, only the permission request is raised.
        if (isStoragePermissionGranted()) {
            loadLocalAlbumsAndThumbnails()
        } else {
            mutableRequestStoragePermissionEvent.value = Event(Unit)
        }
    }

    // Every project image starts with a usage count of 0, overridden by the known usages.
    private fun createUsageMap(projectImages: List<Image>, usedImages: List<ImageUsageCount>): Map<String, Int> {
        val usageMap = HashMap<String, Int>()
        for (image in projectImages) {
            usageMap[image.localeFileId] = 0
        }
        for ((imageId, count) in usedImages) {
            usageMap[imageId] = count
        }
        return usageMap
    }

    private fun loadLocalAlbumsAndThumbnails() {
        // Returns early once local thumbnails have loaded, so a repeated permission grant does not
        // reload or re-open the dialog.
        if (localThumbnailsLoaded) {
            return
        }

        showLoadingDialog()
        // Curated moments are collected alongside the local load; only a Loaded result that
        // carries AlbumsLoaded is applied, and every other emission is ignored.
        viewModelScope.launch {
            loadCuratedMomentsUseCase().collect { result ->
                val albums = (result.data as? AlbumResult.AlbumsLoaded)?.albums
                if (result is Result.Loaded && albums != null) {
                    reduceCuratedMomentsAlbumLoaded(albums)
                }
            }
        }

        // Only this local load hides the loading dialog shown above; the curated-moments
        // collection never touches it.
        disposables.add(
            localImagesLoader.loadLocalImages(projectImageIdsWithUsageCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideLoadingDialog()
                    // The persisted diff is applied to the fresh items before they are published,
                    // so the first emission already shows the restored check marks.
                    restoreLocalThumbnailsCheckedState(it)
                    localBucketsLiveData.value = it
                    localThumbnailsLoaded = true
                }, {
                    hideLoadingDialog()
                    // On failure the user gets a generic error toast; localThumbnailsLoaded stays
                    // false, so a later call can retry.
                    Toast.makeText(getApplication(), R.string.error, Toast.LENGTH_LONG).show()
                    appCenterSdk.logAndTrackError(TAG, "Exception in loadLocalThumbnails", it)
                })
        )
    }

    /**
     * Every album becomes a CuratedMomentAlbum of local-thumbnail items. Tracking and the
     * coach-mark prompt happen only for a non-empty list, and the prompt only if the preference
     * says it has not been shown.
     */
    internal fun reduceCuratedMomentsAlbumLoaded(albums: List<CuratedStoryAlbum>) {
        mutableCuratedMomentsAlbumsLiveData.value = albums.map { album ->
            val images = album.images.map { it.asLocalThumbnailItem() }
            CuratedMomentAlbum(album.id, album.displayName, images)
        }
        if (albums.isNotEmpty()) {
            trackCuratedMomentsLoaded()
            if (!userPreferences.imagePicker.curatedMomentsCoachMarkShown) {
                mutableShowPromptForCuratedMomentsLiveData.value = Event(true)
            }
        }
    }

    /**
     * Project membership is looked up by image path, so a curated item counts as in the project
     * only when the usage map is keyed by that same path. The path fills two constructor slots,
     * membership fills two others, and a missing usage count becomes 0.
     */
    private fun CuratedStory.asLocalThumbnailItem(): LocalThumbnailItem {
        val isAddedToProject = projectImageIdsWithUsageCount.containsKey(imagePath)
        return LocalThumbnailItem(
            imagePath,
            date.time,
            imagePath,
            isAddedToProject,
            Source.CURATED,
            isAddedToProject,
            projectImageIdsWithUsageCount[imagePath] ?: 0
        )
    }
    //endregion

    //region Deselecting Google Photos Thumbnails
    fun deselectGooglePhotosThumbnails(thumbnails: List<GooglePhotosThumbnailItem>) {
        // An empty list changes nothing, and the count is not recomputed.
        if (thumbnails.isNotEmpty()) {
            // Remove the Thumbnails from the newly Selected Ones List.
            newlySelectedThumbnails.removeAll { thumbnail ->
                thumbnail is GooglePhotosThumbnailItem && thumbnails.any { it.id == thumbnail.id }
            }

            // Mark the Thumbnails from the already added to Project Ones as Deselected.
            thumbnails
                .asSequence()
                .filter { projectImageIdsWithUsageCount[it.id] != null }
                .map { it.id }
                .forEach(newlyDeselectedThumbnailIds::add)

            updateSelectedThumbnailCount()
        }
    }
    //endregion

    //region Import Dialog State Handling
    private fun showImportDialog() {
        // Starting from 0 makes the first progress update of each import report index 0.
        importingImageIndex = 0
        mutableShowImportDialogEvent.value = true
    }

    private fun updateImportDialog(progress: ImageImportProgress) {
        mutableUpdateImportDialogEvent.value = progress
    }

    private fun updateImportDialog(error: SimpleError) {
        mutableUpdateImportDialogErrorEvent.value = error
    }

    private fun hideImportDialog() {
        importingImageIndex = 0
        mutableShowImportDialogEvent.value = false
    }
    //endregion

    //region Loading Dialog State Handling
    private fun showLoadingDialog() {
        if (isLoadingDialogVisible) {
            return
        }

        // The flag is set before posting, so a second show call while the dialog is visible
        // returns early.
        isLoadingDialogVisible = true
        mutableShowLoadingDialogEvent.value = getApplication<Application>().resources.getString(R.string.importingImages)
    }

    private fun hideLoadingDialog() {
        if (!isLoadingDialogVisible) {
            return
        }

        isLoadingDialogVisible = false
        // Null is the hide signal that observers of showLoadingDialogEvent receive.
        mutableShowLoadingDialogEvent.value = null
    }

    /**
     * Example: the Google Photos load finishes first and sets the flag; the local-images error
     * path then calls again, hides the dialog and clears the flag for the next pair.
     */
    private fun hideLoadingDialogIfLoadingFinished() {
        if (isLoadingFinished) {
            hideLoadingDialog()
            isLoadingFinished = false
        } else {
            isLoadingFinished = true
        }
    }
    //endregion

    //region Images Import
    @SuppressLint("CheckResult")
    fun importSelectedThumbnails(
        metaProject: MetaProject,
        removedImages: List<Image>,
        addedLocalThumbnailItems: List<LocalThumbnailItem>,
        addedGooglePhotosThumbnailItems: List<GooglePhotosThumbnailItem>,
        setupArgs: Bundle?
    ) {
        // One timestamp is shared by every image of this batch, across both providers.
        val importedToProjectTimestamp = System.currentTimeMillis()

        showImportDialog()

        // Id 0 marks a project not yet inserted, which needs the insert-and-create path instead of
        // the remove-then-add path.
        if (isNewProject(metaProject)) {
            importThumbnailsForNewProject(
                metaProject,
                addedLocalThumbnailItems,
                addedGooglePhotosThumbnailItems,
                importedToProjectTimestamp,
                setupArgs
            )
        } else {
            // Removal runs first; if it fails, the import is skipped and only the error is shown.
            disposables.add(
                removeImagesFromProject(metaProject, removedImages)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        importThumbnailsForExistingProject(
                            metaProject,
                            addedLocalThumbnailItems,
                            addedGooglePhotosThumbnailItems,
                            importedToProjectTimestamp
                        )
                    }, { error ->
                        handleErrorForExistingProjects(error)
                    })
            )
        }
    }

    fun importSelectedThumbnailsOrNavigateToAutoFill(metaProject: MetaProject) {
        // Removals are the project images whose localeFileId is pending deselection; additions are
        // split by provider type.
        val removedImages = projectImages.filter { newlyDeselectedThumbnailIds.contains(it.localeFileId) }
        val addedLocalThumbnailItems = newlySelectedThumbnails.filterIsInstance<LocalThumbnailItem>()
        val addedGooglePhotosThumbnailItems = newlySelectedThumbnails.filterIsInstance<GooglePhotosThumbnailItem>()

        // Tracking happens before any branching, so it also covers a session that ends in the
        // auto-fill screen.
        trackImportImagesEvent(metaProject, addedLocalThumbnailItems, addedGooglePhotosThumbnailItems)

        if (isNewProject(metaProject)) {
            // The diff is persisted before leaving for auto-fill, so that
            // initializeWithLoadedImages can restore it if the picker is shown again.
            persistNewlySelectedAndDeselectedThumbnails()
            val event = MoveToAutoFill(metaProject, productConfiguration!!)
            // When the event provides an auto-fill fragment, navigation replaces the import;
            // otherwise control falls through to an immediate import.
            if (event.autoFillFragment != null) {
                hideImportDialog()
                mutableMoveToAutoFillEvent.value = Event(event)
                return
            }
        }

        // setupArgs is null on this path, so trackSendAutoFillEvent finds no tracking data and
        // sends nothing for it.
        importSelectedThumbnails(metaProject, removedImages, addedLocalThumbnailItems, addedGooglePhotosThumbnailItems, null)
    }

    @SuppressLint("CheckResult")
    private fun importThumbnailsForNewProject(
        metaProject: MetaProject,
        localThumbnailItems: List<LocalThumbnailItem>,
        googlePhotosThumbnailItems: List<GooglePhotosThumbnailItem>,
        importedToProjectTimestamp: Long,
        setupArgs: Bundle?
    ) {
        // Both import sources are built here but chained behind insertMetaProject, so the local
        // and Google Photos images are combined, local first, only after the project insert
        // succeeds.
        val localImagesImported = localImagesLoader.importLocalImages(localThumbnailItems, metaProject, importedToProjectTimestamp, markImportedImagesAsUsed)
        val googlePhotosImagesImported = googlePhotosLoader.importGooglePhotosImages(googlePhotosThumbnailItems, metaProject, importedToProjectTimestamp)

        disposables.add(
            metaProjectRepository.insertMetaProject(metaProject)
                .flatMap {
                    localImagesImported.flatMap { localImages ->
                        googlePhotosImagesImported.map { googlePhotosImages -> localImages + googlePhotosImages }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ addedImages ->
                    emptyProjectsCreator.createEmptyProject(
                        getApplication(),
                        metaProject,
                        addedImages,
                        productConfiguration!!,
                        setupArgs
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            hideImportDialog()
                            if (hasImagePickerActivityHost) {
                                mutableReturnToEditorEvent.value = true
                            } else {
                                trackSendAutoFillEvent(metaProject, setupArgs)
                                mutableMoveToEditorEvent.value = Event(MoveToEditor(metaProject, true))
                            }
                            // The persisted selection is cleared only on success, so a failed
                            // import leaves it in place.
                            clearPersistentSelection()
                        }, { error ->
                            handleErrorForNewProjects(error, metaProject)
                        })
                }, { error ->
                    handleErrorForNewProjects(error, metaProject)
                })
        )
    }

    private fun importThumbnailsForExistingProject(
        metaProject: MetaProject,
        localThumbnailItems: List<LocalThumbnailItem>,
        googlePhotosThumbnailItems: List<GooglePhotosThumbnailItem>,
        importedToProjectTimestamp: Long
    ) {
        // The local and Google Photos imports run one after the other through andThen; the image
        // lists they return are discarded with ignoreElement.
        disposables.add(
            localImagesLoader.importLocalImages(localThumbnailItems, metaProject, importedToProjectTimestamp, markImportedImagesAsUsed)
                .ignoreElement()
                .andThen(
                    googlePhotosLoader.importGooglePhotosImages(googlePhotosThumbnailItems, metaProject, importedToProjectTimestamp)
                        .ignoreElement()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideImportDialog()
                    if (hasImagePickerActivityHost) {
                        mutableReturnToEditorEvent.value = true
                    } else {
                        // The false flag separates this existing-project path from the new-project
                        // path, which passes true.
                        mutableMoveToEditorEvent.value = Event(MoveToEditor(metaProject, false))
                    }
                    clearPersistentSelection()
                }, { error ->
                    handleErrorForExistingProjects(error)
                })
        )
    }

    /**
     * Logs the error (tracked unless it is a network failure) and shows it in the import dialog,
     * then deletes the inserted project and its concrete project so that no half-built project
     * remains.
     */
    internal fun handleErrorForNewProjects(error: Throwable, metaProject: MetaProject) {
        appCenterSdk.logAndTrackError(TAG, error.message, error, trackError = !error.isNetworkException())
        updateImportDialog(simpleErrorFactory.from(error))

        metaProjectRepository
            .deleteMetaProjectAndCorrespondingConcreteProject(metaProject)
            .subscribeOn(Schedulers.io())
            .subscribe({}) {
                appCenterSdk.logAndTrackError(TAG,"Exception in errorOnProjectCreation", it)
            }
    }

    /**
     * Unlike the new-project handler, nothing is rolled back: images already removed or imported
     * stay as they are.
     */
    private fun handleErrorForExistingProjects(error: Throwable) {
        appCenterSdk.logAndTrackError(TAG, error.message, error, trackError = !error.isNetworkException())
        updateImportDialog(simpleErrorFactory.from(error))
    }

    private fun removeImagesFromProject(metaProject: MetaProject, removedImages: List<Image>): Completable {
        return imageRepository.removeProjectImages(metaProject.id, removedImages)
    }

    private fun trackSendAutoFillEvent(metaProject: MetaProject, setupArgs: Bundle?) {
        // Tracking needs both a TrackingPageCount parcelable under this key and an editor tracking
        // id; if either is missing, no event is sent.
        val tracking = setupArgs?.getParcelable<TrackingPageCount>("AUTOFILL_TRACKING")
        val productTrackingId = productCatalogProvider.getEditorTrackingId(metaProject.productId)
        if (tracking == null || productTrackingId == null) return

        // Example: AUTOMATIC placement, MULTIPLE images per page and a warning give "auto",
        // "multiple" and "1"; any other values give "manual", "single" and "0".
        val placement = if (tracking.imagePlacement == ImagePlacement.AUTOMATIC) "auto" else "manual"
        val imageCount = if (tracking.imageCountPerPage == ImageCountPerPage.MULTIPLE) "multiple" else "single"
        val defaultPageCount = tracking.defaultPageCount.singlePageCount
        val defaultDoublePageCount = tracking.defaultPageCount.multiplePageCount
        val finalPageCount = tracking.finalPageCount
        val hadWarning = if (tracking.hasWarning) 1 else 0
        val event = SendAutoFillEvent("SendAutofill", productTrackingId, placement, imageCount, defaultPageCount.toString(), defaultDoublePageCount.toString(), finalPageCount.toString(), hadWarning.toString())
        appTracker.trackEvent(TAG, event)
    }
    //endregion

    //region Selected Thumbnail Count Update
    private fun updateSelectedThumbnailCount() {
        // Example: 5 images already in the project, 3 pending additions and 1 pending removal make
        // a count of 7.
        mutableSelectedThumbnailCount.value =
            projectImageIdsWithUsageCount.size +
                    newlySelectedThumbnails.size -
                    newlyDeselectedThumbnailIds.size
    }
    //endregion

    //region Select/Deselect Related Methods
    fun toggleLocalThumbnailsSelectedState(thumbnails: List<LocalThumbnailItem>) {
        // Items in use on a page are skipped entirely; for every other item the local buckets and
        // the curated albums are flipped before the diff is recorded.
        thumbnails
            .asSequence()
            .filter { thumbnail -> !isUsedInProject(thumbnail) }
            .forEach {
                toggleLocalThumbnailSelectedState(it)
                toggleCuratedMomentsSelectedState(it)
                // toggleLocalThumbnailSelectedState and toggleCuratedMomentsSelectedState create
                // copies, so this item still holds its state from before the toggle, which is what
                // saveLocalThumbnailSelectionState expects.
                saveLocalThumbnailSelectionState(it)
            }

        updateSelectedThumbnailCount()
    }

    /**
     * Returns false both for an image not in the project and for one in the project with a count
     * of 0, so only images actually in use are locked.
     */
    private fun isUsedInProject(thumbnail: ThumbnailItem): Boolean {
        val thumbnailIdTimesUsed = projectImageIdsWithUsageCount[thumbnail.localFileId]
        return thumbnailIdTimesUsed != null && thumbnailIdTimesUsed > 0
    }

    private fun toggleLocalThumbnailSelectedState(thumbnail: ThumbnailItem) {
        // Matches by imagePath and rebuilds only the buckets that contain it, so an image present
        // in several buckets is flipped in each of them; a null bucket list stays null.
        val buckets = localBucketsLiveData.value?.map { bucket ->
            if (bucket.thumbnailItems.any { it.imagePath == thumbnail.imagePath }) {
                val thumbnails =
                    bucket.thumbnailItems.map { item ->
                        if (item.imagePath == thumbnail.imagePath) {
                            item.copy(isChecked = !item.isChecked)
                        } else {
                            item
                        }
                    }
                LocalBucketItem(
                    bucket.bucketId,
                    bucket.displayName,
                    thumbnails
                )
            } else {
                bucket
            }
        }
        localBucketsLiveData.value = buckets
    }

    private fun toggleCuratedMomentsSelectedState(thumbnail: ThumbnailItem) {
        // A missing album list is treated as empty, so an empty list is published in that case.
        val albums = curatedMomentsAlbumsLiveData.value.orEmpty().map { album ->
            album.copy(
                thumbnailItems = album.thumbnailItems.map { item ->
                    if (item.imagePath == thumbnail.imagePath) {
                        item.copy(isChecked = !item.isChecked)
                    } else {
                        item
                    }
                }
            )
        }
        mutableCuratedMomentsAlbumsLiveData.value = albums
    }

    /**
     * The item carries its state from before the toggle. If it was checked, a pending addition is
     * undone, or else a project image becomes a pending removal. If it was unchecked, a pending
     * removal is undone, or else an image not in the project becomes a pending addition.
     */
    private fun saveLocalThumbnailSelectionState(thumbnail: LocalThumbnailItem) {
        if (thumbnail.isChecked) {
            if (!newlySelectedThumbnails.removeIf { candidate ->
                    candidate is LocalThumbnailItem && candidate.localFileId == thumbnail.localFileId
                }
            ) {
                // Add to Deselected items
                newlyDeselectedThumbnailIds.add(thumbnail.localFileId)
            }
        } else {
            if (!newlyDeselectedThumbnailIds.remove(thumbnail.localFileId)) {
                if (projectImageIdsWithUsageCount[thumbnail.localFileId] == null) {
                    // Item is not yet in the project, so add to Selected items.
                    newlySelectedThumbnails.add(thumbnail)
                }
            }
        }
    }

    fun hasGooglePhotosAlbums(): Boolean {
        // Reports false both before the albums load and after logout empties them.
        return googlePhotosBucketsLiveData.value?.isNotEmpty() ?: false
    }

    fun selectGooglePhotosThumbnails(thumbnails: List<GooglePhotosThumbnailItem>) {
        // An image not in the project becomes a pending addition, and one already in the project
        // just has any pending removal undone.
        thumbnails.forEach { thumbnail ->
            if (projectImageIdsWithUsageCount[thumbnail.localFileId] == null) {
                // Current item is not yet in the project.
                newlySelectedThumbnails.add(thumbnail)
            } else {
                // Ensure current item is not in the Deselected List.
                newlyDeselectedThumbnailIds.remove(thumbnail.localFileId)
            }
        }

        updateSelectedThumbnailCount()
    }

    fun hasNewlySelectedGooglePhotosThumbnails(): Boolean {
        return newlySelectedThumbnails.any { it is GooglePhotosThumbnailItem }
    }

    private fun isNewProject(metaProject: MetaProject): Boolean {
        return metaProject.id == 0L
    }

    private fun isStoragePermissionGranted(): Boolean {
        val application: Application = getApplication()
        return application.hasStoragePermission() &&
                application.hasMediaLocationPermission()
    }

    private fun getThumbnailsForLocalBucket(bucketId: String): List<LocalThumbnailItem> {
        return localBucketsLiveData.value?.firstOrNull { it.bucketId == bucketId }?.thumbnailItems
            .orEmpty()
    }

    private fun getThumbnailsForCuratedMomentsBucket(bucketId: String): List<LocalThumbnailItem> {
        return curatedMomentsAlbumsLiveData.value?.find { it.albumBucketId == bucketId }?.thumbnailItems.orEmpty()
    }

    fun getThumbnailsForLocalBucket(bucketId: String, source: Source): List<LocalThumbnailItem> {
        return when (source) {
            Source.LOCAL -> getThumbnailsForLocalBucket(bucketId)
            Source.CURATED -> getThumbnailsForCuratedMomentsBucket(bucketId)
        }
    }

    /**
     * Returns a mapped LiveData that follows the source list: curated albums pass through without
     * headers, and local buckets go through the header decorator. An unknown bucket id gives an
     * empty list.
     */
    fun getThumbnailsWithHeadersForLocalBucket(bucketId: String, source: Source): LiveData<List<Thumbnail>> {
        return if (source == Source.CURATED) {
            curatedMomentsAlbumsLiveData.map { albums ->
                albums.find { it.albumBucketId == bucketId }?.thumbnailItems.orEmpty()
            }
        } else {
            localBucketsLiveData.map { buckets ->
                thumbnailItemsHeaderDecorator.addHeadersToItems(
                    buckets.firstOrNull { it.bucketId == bucketId }?.thumbnailItems.orEmpty()
                )
            }
        }
    }
    //endregion

    //region Login-Logout
    fun logoutFromGooglePhotos() {
        // Cancels every in-flight Rx request, not only the Google Photos ones, before the Google
        // Photos selections are dropped.
        cancelAllRequests()

        deselectAllGooglePhotosThumbnails()
    }

    private fun deselectAllGooglePhotosThumbnails() {
        // Only pending Google Photos additions are removed, and pending removals are kept; the
        // empty bucket list makes hasGooglePhotosAlbums return false.
        newlySelectedThumbnails.removeIf { it is GooglePhotosThumbnailItem }
        googlePhotosBucketsLiveData.value = ArrayList()

        updateSelectedThumbnailCount()
    }
    //endregion

    private fun cancelAllRequests() {
        disposables.clear()

        disposables = CompositeDisposable()
    }

    //region Other
    fun onGooglePhotosAlbumSelected(albumId: String?, metaProject: MetaProject?) {
        // Pending removals are filtered out, so the album screen treats those images as not in the
        // project; a null metaProject throws at the !! below.
        val projectImageIdsWithUsageCount = this.projectImageIdsWithUsageCount.filterKeys {
            !newlyDeselectedThumbnailIds.contains(it)
        }

        mutableMoveToGooglePhotosAlbumEvent.value = Event(
            MoveToGooglePhotosAlbum(
                albumId,
                metaProject!!,
                projectImageIdsWithUsageCount
            )
        )
    }

    /**
     * Disposing the current composite ends all outstanding Rx work; detaching the listeners keeps
     * the loaders from calling back into a cleared view model.
     */
    public override fun onCleared() {
        super.onCleared()

        disposables.dispose()

        localImagesLoader.setProgressListener(null)
        googlePhotosLoader.setProgressListener(null)
    }

    fun curatedMomentsCoachMarkDismissed() {
        // Saving the flag keeps reduceCuratedMomentsAlbumLoaded from prompting again, and posting
        // false tells observers to hide the coach mark.
        userPreferences.imagePicker.curatedMomentsCoachMarkShown = true
        mutableShowPromptForCuratedMomentsLiveData.value = Event(false)
    }
    //endregion

    //region Handling State
    fun persistNewlySelectedAndDeselectedThumbnails() {
        // Both lists are saved so that initializeWithLoadedImages can rebuild the same diff later.
        persistentSelectionStore.persistSelectedThumbnails(newlySelectedThumbnails)
        persistentSelectionStore.persistDeselectedThumbnails(newlyDeselectedThumbnailIds)
    }

    fun clearPersistentSelection() {
        persistentSelectionStore.clearPersistedThumbnailSelection()
    }
    //endregion

    //region Local Images Restoring
    private fun restoreLocalThumbnailsCheckedState(localBuckets: List<LocalBucketItem>) {
        // Items are changed in place before publication. The deselection check runs second, so an
        // id found in both lists ends up unchecked, and matching by localFileId covers pending
        // items of either provider.
        val allThumbnails = localBuckets.flatMapTo(mutableListOf()) { it.thumbnailItems }
        allThumbnails.forEach { thumbnailItem ->
            if (newlySelectedThumbnails.any { it.localFileId == thumbnailItem.localFileId }) {
                thumbnailItem.isChecked = true
            }

            if (newlyDeselectedThumbnailIds.any { it == thumbnailItem.localFileId }) {
                thumbnailItem.isChecked = false
            }
        }
    }
    //endregion

    override fun onImageImportStarted(provider: Provider) {
        // The total covers every pending addition across both providers. Example: with 3 pending
        // items, successive calls report indices 0, 1 and 2.
        val totalImages = newlySelectedThumbnails.size
        updateImportDialog(ImageImportProgress(provider, totalImages, importingImageIndex++))
    }

    private fun trackImportImagesEvent(
        metaProject: MetaProject,
        localThumbnailItems: List<LocalThumbnailItem>,
        googlePhotosThumbnailItems: List<GooglePhotosThumbnailItem>
    ) {
        val productId = metaProject.productId
        // Falls back to the raw product id as text when the catalog has no tracking id.
        val productTrackingId = productCatalogProvider.getEditorTrackingId(productId) ?: "$productId"
        val localItemsExist = localThumbnailItems.isNotEmpty()
        val googlePhotoItemsExist = googlePhotosThumbnailItems.isNotEmpty()

        // Nothing is tracked when neither provider has additions.
        if (!(googlePhotoItemsExist || localItemsExist))
            return

        var numberOfImages = 0
        var imageSources = ""

        if (localItemsExist) {
            numberOfImages += localThumbnailItems.size
            // Example: 2 local items and 1 Google Photos item give "3" and "Local;Google"; Google
            // Photos alone gives "Google".
            imageSources += "Local"
        }
        if (googlePhotoItemsExist) {
            numberOfImages += googlePhotosThumbnailItems.size
            imageSources += if (localItemsExist) ";" else ""
            imageSources += "Google"
        }

        // Both counts leave out items flagged as already added to the project, and they are
        // reported in the same order as the label "CuratedMoments;DevicePhotos".
        val curatedMomentsCount = localThumbnailItems.count { !it.isAddedToProject && it.source == Source.CURATED }
        val localCount = localThumbnailItems.count { !it.isAddedToProject && it.source == Source.LOCAL }

        appTracker.trackEvent(
            TAG, ImportImages(
                "Import Images",
                productTrackingId,
                "$numberOfImages",
                imageSources,
                "CuratedMoments;DevicePhotos",
                "$curatedMomentsCount;$localCount"
            )
        )
    }

    private fun trackCuratedMomentsLoaded() {
        // Sends nothing when no project has been set or the catalog has no tracking id for its
        // product.
        val metaProject = mutableMetaProjectEvent.value?.peekContent() ?: return
        val productTrackingId = productCatalogProvider.getEditorTrackingId(metaProject.productId) ?: return

        appTracker.trackEvent(TAG, CuratedMomentsShownEvent("CuratedMomentsAlbumShown", productTrackingId))
    }

    fun trackAlbumOpened(metaProject: MetaProject, source: Source) {
        // Without a tracking id no screen is tracked; the source picks both the screen constant
        // and the name text.
        val productTrackingId = productCatalogProvider.getEditorTrackingId(metaProject.productId) ?: return
        val screen = when (source) {
            Source.LOCAL -> TrackScreen.DEVICE_PHOTOS_ALBUM
            Source.CURATED -> TrackScreen.CURATED_MOMENTS_ALBUM
        }
        appTracker.trackScreen(
            TAG, TrackScreenInfo(
                "Photo album for ${source.name} - $productTrackingId", productTrackingId,
                "", screen
            )
        )
    }

    fun trackImagePickerScreen(productId: Long) {
        // Clearing the flag before tracking makes repeated calls silent until setAllowTrackingPage
        // is called.
        if (allowTrackingPage) {
            allowTrackingPage = false
            val productTrackingId = productCatalogProvider.getEditorTrackingId(productId) ?: "" + productId
            appTracker.trackScreen(
                TAG, TrackScreenInfo(
                    "Import Image Picker - $productTrackingId", productTrackingId,
                    "", TrackScreen.IMAGE_SELECTION, TrackStatus.IMAGE_SELECT
                )
            )
        }
    }

    fun trackImageSelectionEvent(productId: Long, isAllImagesSelected: Boolean) {
        // Requires the book-tracking feature flag and a UX tracking id; unlike the other trackers,
        // it has no fallback id.
        if (!isTrackingBooksEnabled()) return
        val uxProductTrackingId = productCatalogProvider.getUxEditorTrackingId(productId) ?: return // we don't have a fallback
        appTracker.trackEvent(TAG, ImageSelectionEvent(if (isAllImagesSelected) "Select All" else "Deselect All", uxProductTrackingId))
    }

    fun trackAutoFillScreen(productId: Long) {
        // Also gated by the feature flag, but falls back to the product id when no UX tracking id
        // exists.
        if (!isTrackingBooksEnabled()) return
        val uxTrackingId = productCatalogProvider.getUxEditorTrackingId(productId)
            ?: "$productId"
        appTracker.trackScreen(
            TAG, TrackScreenInfo(
                "Autofill - $uxTrackingId", uxTrackingId,
                "", TrackScreen.AUTOFILL, TrackStatus.AUTOFILL, true
            )
        )
    }

    fun isTrackingBooksEnabled(): Boolean = devPreferences.features.trackingBooks

    fun onStoragePermissionGranted() {
        // Goes through the same guard, so nothing reloads once the local thumbnails have loaded.
        loadLocalAlbumsAndThumbnails()
    }

    fun setAllowTrackingPage() { allowTrackingPage = true }

    companion object { private val TAG = ImagePickerViewModel::class.simpleName!! }
}
