/*
 * Builds the paged thumbnail list for picking Google Photos images, grouped under date headers and
 * kept in step with selection and usage. Paged media items from the search use case become Image
 * items, and a Header is inserted wherever the creation value changes. That data is combined with
 * the latest selection update and decorated with usage counts and selected flags into a StateFlow.
 * Taps arrive through dispatch and go to the selection tracker. The tracker's listener feeds each
 * update back into the list flow and forwards image diffs as actions, so it is registered in init
 * and removed in onCleared.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map

import com.obvibex.photoservice.core.Event
import com.obvibex.photoservice.core.android.ui.StateAndActionsContainer
import com.obvibex.photoservice.domain.model.photos.AlbumId
import com.obvibex.photoservice.domain.model.photos.MediaItem
import com.obvibex.photoservice.domain.usecase.photos.SearchMediaItemsPagedUseCase
import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ImageUsageCount
import com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotoListItem.Header
import com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotoListItem.Image
import com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotoListItem.Key
import com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotoListItem.Usage
import com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosThumbnailsViewAction.UpdateGlobalSelection
import com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosThumbnailsViewEvent.ItemSelected
import com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosThumbnailsViewEvent.SelectionCountChanged

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class GooglePhotosThumbnailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val container: StateAndActionsContainer<GooglePhotosThumbnailsViewState, GooglePhotosThumbnailsViewAction>,
    private val searchMediaItemsPagedUseCase: SearchMediaItemsPagedUseCase,
    private val selectionTracker: GooglePhotosSelectionTracker,
) : ViewModel() {

    /**
     * May be null; it is passed unchanged to the search and prefixed to every header key.
     */
    private val albumId: AlbumId? = AlbumId.from(savedStateHandle.get<String?>("album_id"))

    /**
     * requireNotNull makes construction throw if the saved state lacks this list. Each entry's
     * fileId marks an image as preselected, and its count feeds that image's Usage.
     */
    private val imageUsage: List<ImageUsageCount> =
        requireNotNull(savedStateHandle.get<List<ImageUsageCount>>("imported_image_ids_with_used_counter_key"))

    private val _listState: StateFlow<GooglePhotosThumbnailsListViewState>

    val actions: LiveData<Event<GooglePhotosThumbnailsViewAction>>
        get() = container.actions

    val state: LiveData<GooglePhotosThumbnailsViewState>
        get() = container.state

    val listState: StateFlow<GooglePhotosThumbnailsListViewState>
        get() = _listState

    init {
        // Seeded before the flows are built, so peekSelection in onStart already returns the
        // imported images as selected.
        selectionTracker.initSelectedImages(getSelectedKeys())
        // Created without replay or buffer, so an update is delivered only to active collectors.
        // When collection restarts, onStart re-reads the tracker's current selection.
        val selectionEvent: MutableSharedFlow<GooglePhotosSelectionTracker.SelectionUpdate> = MutableSharedFlow()
        val selectionFlow = selectionEvent.onStart {
            emit(selectionTracker.peekSelection())
        }
        // combine re-emits whenever either a new paging snapshot or a new selection arrives,
        // pairing the latest of each.
        val itemsFlow =
            searchPhotos(albumId).combine(selectionFlow) { pagingData, selectionUpdate -> pagingData to selectionUpdate }

        // Collectors see an empty list state until the first combined emission, and
        // WhileSubscribed stops the upstream once no one collects.
        _listState = itemsFlow.map { (data, selectionUpdate) ->
            applySelectionAndUsage(GooglePhotosThumbnailsListViewState(), data, selectionUpdate, imageUsage)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), GooglePhotosThumbnailsListViewState())
        // An action is posted only when the update carries a non-null diff, but every update is
        // forwarded to the list flow.
        selectionTracker.setOnSelectionChangeListener { selectionUpdate ->
            selectionUpdate.imageDiff.takeIf { it != null }?.let { imageDiff ->
                container.setAction { UpdateGlobalSelection(imageDiff) }
            }

            // emit suspends, so it runs in a coroutine rather than in the listener callback
            // itself.
            viewModelScope.launch {
                selectionEvent.emit(selectionUpdate)
            }
        }
        container.setState { GooglePhotosThumbnailsViewState() }
    }

    private fun applySelectionAndUsage(
        state: GooglePhotosThumbnailsListViewState,
        pagingData: PagingData<GooglePhotoListItem>,
        selectionUpdate: GooglePhotosSelectionTracker.SelectionUpdate,
        usageCount: List<ImageUsageCount>,
    ): GooglePhotosThumbnailsListViewState = state.copy(
        pagingData = pagingData.map { item ->
            val selected = item.key in selectionUpdate.keys
            // Only images get usage. For example, an image whose key equals Key(fileId) of an
            // entry with count 2 gets Usage.from(2), and one with no match gets Usage.from(null).
            if (item is Image) {
                item.copy(
                    usage = Usage.from(usageCount.firstOrNull { item.key == Key(it.fileId) }?.count),
                    selected = selected
                )
            } else {
                item.copy(selected = selected)
            }
        }
    )

    private fun getSelectedKeys(): List<Key> = imageUsage.map { Key(it.fileId) }

    private fun handleItemSelected(itemSelected: ItemSelected) {
        val selected = itemSelected.selected
        // Taps on images already in use are ignored, as are taps on a header whose loaded images
        // are all in use.
        if ((selected as? Image)?.usage?.used == true) return
        if ((selected is Header) && hasOnlyUsedImagesForHeader(itemSelected.loadedItems, selected)) return
        selectionTracker.itemSelected(selected, itemSelected.loadedItems)
    }

    /**
     * all returns true on an empty list, so a header with no loaded images under it also counts as
     * fully used.
     */
    private fun hasOnlyUsedImagesForHeader(items: List<GooglePhotoListItem>, header: Header): Boolean =
        items.filterIsInstance<Image>()
            .filter { it.itemForHeader(header) }
            .all { it.usage.used }

    /**
     * cachedIn is applied before the combine, so a selection change re-maps cached pages instead
     * of reloading from the use case.
     */
    private fun searchPhotos(albumId: AlbumId?): Flow<PagingData<GooglePhotoListItem>> =
        searchMediaItemsPagedUseCase(SearchMediaItemsPagedUseCase.Params(albumId, PAGE_SIZE))
            .map { pagingData ->
                pagingData.toImageItem()
                    .insertHeader(albumId)
            }
            .cachedIn(viewModelScope)

    fun dispatch(viewEvent: GooglePhotosThumbnailsViewEvent) {
        when (viewEvent) {
            is ItemSelected -> handleItemSelected(viewEvent)
            is SelectionCountChanged -> handleSelectionCount(viewEvent)
        }
    }

    override fun onCleared() {
        selectionTracker.removeOnSelectionChangeListener()
        super.onCleared()
    }

    /**
     * Relies on the state set in init, and the count goes into the copy's first parameter.
     */
    private fun handleSelectionCount(selectionCountChanged: SelectionCountChanged) =
        container.setState { requireNotNull(it).copy(selectionCountChanged.count) }

    private fun PagingData<Image>.insertHeader(albumId: AlbumId?): PagingData<GooglePhotoListItem> =
        insertSeparators { before, after ->
            if (before?.creation != after?.creation && after != null) {
                Header(Key.from(albumId?.value + after.creation), after.creation)
            } else {
                null
            }
        }

    /**
     * Each MediaItem keeps only its id string, base URL, creation and timestamp.
     */
    private fun PagingData<MediaItem>.toImageItem(): PagingData<Image> =
        map { Image(it.idString, it.baseUrl, it.creation, it.timestamp) }

    companion object {

        /**
         * Passed to the use case as the requested page size.
         */
        const val PAGE_SIZE = 100
    }
}
