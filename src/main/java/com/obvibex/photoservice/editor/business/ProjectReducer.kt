/*
 * Pure state transitions for the editor. Each function takes the current EditorState and returns a
 * changed copy, leaving the input untouched. A loaded project sets the id, the tabs from
 * TabsProvider, one image-optimisation switch and the sorted images. Later actions change image
 * selection, replace options, toggle the active tab or swap in a new image list.
 */
package com.obvibex.photoservice.editor.business

import com.obvibex.photoservice.R
import com.obvibex.photoservice.core.Result
import com.obvibex.photoservice.domain.model.project.DigitalPrintsProject
import com.obvibex.photoservice.domain.model.project.Project
import com.obvibex.photoservice.editor.digitalprints.ImageItem
import com.obvibex.photoservice.editor.digitalprints.TabsProvider
import com.obvibex.photoservice.editor.tabs.TabDestination
import com.obvibex.photoservice.editor.tabs.TabParams
import com.obvibex.photoservice.editor.tabs.options.Option
import javax.inject.Inject

class ProjectReducer @Inject constructor(
    private val tabsProvider: TabsProvider,
) {

    /**
     * Only a Loaded result changes state, and any other result returns currentState as it is. The
     * loaded data must be a DigitalPrintsProject, or the cast throws ClassCastException.
     */
    fun reduceProjectLoadingResult(currentState: EditorState, result: Result<Project>): EditorState {
        var newState = currentState
        if (result is Result.Loaded) {
            newState = reduceProjectLoaded(result.data as DigitalPrintsProject, newState)
        }
        return newState
    }

    /**
     * Images already in the state keep their selection flag, and images not seen before start
     * selected because selectNewImages is true.
     */
    private fun reduceProjectLoaded(project: DigitalPrintsProject, currentState: EditorState): EditorState {
        val imageOptimizationOn = project.imageOptimisation.isOn
        return currentState.copy(
            projectId = project.id.value,
            tabs = tabsProvider.provide(project),
            options = listOf(
                Option.OnOff(
                    label = R.string.automaticOptimization,
                    info = R.string.setting_explanation_image_optimization,
                    on = imageOptimizationOn
                ),
            ),
            images = project.images.toViewModel(currentState, selectNewImages = true)
        )
    }

    fun reduceImageSelected(action: EditorAction.ImageSelected, currentState: EditorState) =
        currentState.copy(
            images = currentState.images.map {
                // This only ever sets the flag: a selected image stays selected, and a path that
                // matches no image leaves every flag unchanged.
                it.copy(isSelected = it.isSelected || action.path == it.copiedFilePath)
            }
        )

    fun reduceImageUnselected(action: EditorAction.ImageUnselected, currentState: EditorState) =
        currentState.copy(
            images = currentState.images.map {
                it.copy(isSelected = if (action.path == it.copiedFilePath) false else it.isSelected)
            }
        )

    fun reduceSelectAllImages(currentState: EditorState) =
        currentState.copy(
            images = currentState.images.map {
                it.copy(isSelected = true)
            }
        )

    fun reduceDeselectAllImages(currentState: EditorState) =
        currentState.copy(
            images = currentState.images.map {
                it.copy(isSelected = false)
            }
        )

    /**
     * Labels act as keys. Every option with an equal label is replaced, and an unknown label
     * changes nothing.
     */
    fun reduceOptionClicked(updatedOption: Option, currentState: EditorState) =
        currentState.copy(
            options = currentState.options.map { if (it.label == updatedOption.label) updatedOption else it }
        )

    fun reduceTabSelected(tabDestination: TabDestination, currentState: EditorState): EditorState {
        // Toggle: if tab A is active and A is selected again, no tab stays active. Selecting B
        // instead makes only B active.
        val newTabs = if (currentState.activeTab == tabDestination) {
            currentState.tabs.map { it.copy(active = false) }
        } else {
            currentState.tabs.map { it.copy(active = it.tabDestination == tabDestination) }
        }
        return currentState.copy(tabs = newTabs)
    }

    fun reduceTabClosed(currentState: EditorState) =
        currentState.copy(tabs = currentState.tabs.map { it.copy(active = false) })

    /**
     * Replaces the images wholesale, so the selection flags come from the caller's items.
     */
    fun reduceImageRemoved(
        currentState: EditorState,
        imagesInProject: List<ImageItem>,
    ) = currentState.copy(images = imagesInProject)
}
