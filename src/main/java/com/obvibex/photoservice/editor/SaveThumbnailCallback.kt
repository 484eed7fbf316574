/*
 * Completes a Completable once the project thumbnail has been saved under the current project id;
 * a null bitmap is passed to storage unchanged.
 */
package com.obvibex.photoservice.editor

import android.graphics.Bitmap
import io.reactivex.CompletableEmitter

internal class SaveThumbnailCallback(
        private val model: ProjectEditorViewModel,
        private val emitter: CompletableEmitter
) : (Bitmap?) -> Unit {
    override fun invoke(thumbnail: Bitmap?) {
        model.imageRepository.projectThumbnailFileStorage.saveThumbnail(thumbnail, model.metaProject.id)
        emitter.onComplete()
    }
}
