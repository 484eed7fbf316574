/*
 * Keeps the image sheet state in an Orbit container, where each dispatched action becomes an
 * intent that runs the reducer. The chosen filter is also written to SavedStateHandle, and on
 * creation a saved filter is reapplied.
 */
package com.obvibex.photoservice.editor.bottomsheet.imagegallery

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

@HiltViewModel
internal class ImagesBottomSheetViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val reducer: ImagesBottomSheetReducer
) : ViewModel(), ContainerHost<ImagesBottomSheetState, ImagesBottomSheetSideEffect> {

    override val container: Container<ImagesBottomSheetState, ImagesBottomSheetSideEffect> =
        container<ImagesBottomSheetState, ImagesBottomSheetSideEffect>(
            ImagesBottomSheetState()
        )

    /**
     * This runs after container is assigned, which handleFilterSelected needs because it posts an
     * intent to it.
     */
    init {
        handleSavedFilter()
    }

    private fun handleFilterSelected(filter: ImageListFilter) {
        // The filter is saved right away, even before the queued reduce runs.
        savedStateHandle[KEY_FILTER] = filter

        intent {
            reduce {
                reducer.reduceFilter(state, filter)
            }
        }
    }

    private fun handleSavedFilter() {
        // If nothing is saved, the default SHOW_ALL_IMAGES filter stays.
        savedStateHandle.get<ImageListFilter>(KEY_FILTER)?.let {
            handleFilterSelected(it)
        }
    }

    private fun handleImagesLoaded(images: List<ProjectImageItem>) {
        intent {
            reduce {
                // Images are filtered by whatever filter is active when this reduce runs,
                // including a restored one.
                reducer.reduceImages(state, images)
            }
        }
    }

    fun dispatch(action: ImagesBottomSheetAction) {
        when (action) {
            is ImagesBottomSheetAction.FilterSelected ->
                handleFilterSelected(action.filter)

            is ImagesBottomSheetAction.ImagesLoaded ->
                handleImagesLoaded(action.images)
        }
    }

    companion object {
        const val KEY_FILTER = "key_filter"
    }
}
