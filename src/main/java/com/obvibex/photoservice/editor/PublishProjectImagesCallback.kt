/*
 * Turns a project's images into gallery items, sorts them with the given comparator, stores each
 * image's project-wide usage count through the image repository, and then publishes the sorted
 * list. Items are built twice: first with the current usage count for sorting and display, then
 * with the project-wide count for storage. The LiveData is set only after the repository update
 * completes, and it is set on the main thread.
 */
package com.obvibex.photoservice.editor

import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ProjectImageItem
import com.obvibex.photoservice.model.Image
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class PublishProjectImagesCallback(
        private val importedTimeStampComparator: Comparator<ProjectImageItem>,
        private val model: ProjectEditorViewModel)
    : (List<Image>) -> Unit {

    override fun invoke(allProjectImages: List<Image>) {
        val assignedImageItems = mutableListOf<ProjectImageItem>()

        for (image in allProjectImages) {
            val howOftenImageCurrentlyUsed = model.howOftenImageCurrentlyUsed(image)
            val isSelectedUserImage = model.selectedUserImagePageElement.value?.imageConfig?.image == image
            assignedImageItems.add(ProjectImageItem(image, howOftenImageCurrentlyUsed, isSelectedUserImage))
        }
        // Sorting happens before the second pass, so updateImages is stored in the same order.
        val projectImageItems = assignedImageItems.sortedWith(importedTimeStampComparator).toMutableList()

        //calculate how often any image associated with the current project is used in the current project to set the image using value
        val updateImages = mutableListOf<ProjectImageItem>()
        for (item in projectImageItems) {
            val image = item.image
            val used = model.howOftenIsImageUsedInProject(item.image)
            val isSelectedUserImage = item.isSelected
            val projectImageItem = ProjectImageItem(image, used, isSelectedUserImage)
            updateImages.add(projectImageItem)
        }

        model.imageRepository.updateImages(model.metaProject.id, updateImages, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The published items keep the first-pass usage counts, not the project-wide
                    // ones.
                    model.allProjectImagesLiveData.value = projectImageItems
                }
    }
}
