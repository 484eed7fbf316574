/*
 * Builds a new image list with the given images removed and delivers it as one loaded result from
 * a cold flow, which runs again each time the flow is collected.
 */
package com.obvibex.photoservice.editor

import com.obvibex.photoservice.core.Result
import com.obvibex.photoservice.domain.usecase.FlowUseCase
import com.obvibex.photoservice.editor.digitalprints.ImageItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoveImagesUseCase @Inject constructor() :
    FlowUseCase<RemoveImagesUseCase.ImagesToRemove, Result<List<ImageItem>>> {

    override fun invoke(params: ImagesToRemove): Flow<Result<List<ImageItem>>> = flow {
        // The contains check uses ImageItem equality, so every entry equal to any listed image is
        // dropped, repeats included. The remaining images keep their order.
        emit(Result.Loaded(params.allImages.filter { image -> !params.imagesToRemove.contains(image) }))
    }

    data class ImagesToRemove(
        val allImages: List<ImageItem>,
        val imagesToRemove: List<ImageItem>,
    )
}
