/*
 * Creates an empty digital prints project by first inserting a project row linked to the meta
 * project and then copying each given image into the editor image storage, all as one Completable.
 * The copy starts only after the insert succeeds. A failed insert is logged and its error passed
 * on, so no images are copied.
 */
package com.obvibex.photoservice.model

import android.content.Context
import android.os.Bundle

import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.db.DigitalPrintsProjectRepository
import com.obvibex.photoservice.db.ImageRepository
import com.obvibex.photoservice.model.digitalprints.DigitalPrintsProject

import io.reactivex.Completable

import kotlinx.coroutines.rx2.rxCompletable

class DigitalPrintsEmptyProjectCreator(
        private val imageRepository: ImageRepository,
        private val projectRepository: DigitalPrintsProjectRepository
) : EmptyProjectCreator {

    override fun createEmptyProject(
            context: Context,
            metaProject: MetaProject,
            images: List<Image>,
            productConfiguration: ProductConfiguration?,
            setupArgs: Bundle?
    ): Completable =
            projectRepository.insertProject(DigitalPrintsProject(0L, metaProject.id, true))
                    .doOnError { throwable ->
                        val sawmill = Sawmill.sawmill
                        // The logger is checked first, so the error text is built only when
                        // logging is on.
                        if (sawmill.isEnabled) {
                            sawmill.mill(
                                    outerClassSimpleName(),
                                    LogPriority.ERROR,
                                    throwable.asLog("Error creating digital prints project.")
                            )
                        }
                    }
                    .flatMapCompletable { projectId ->
                        val sawmill = Sawmill.sawmill
                        if (sawmill.isEnabled) {
                            sawmill.mill(
                                    outerClassSimpleName(),
                                    LogPriority.DEBUG,
                                    "Digital prints project created: $projectId"
                            )
                        }
                        // The new project id is used only in the log message; the result of
                        // copying the images becomes the whole operation's result.
                        copyImages(images)
                    }

    /**
     * Images are copied one at a time inside a coroutine. If one copy throws, the rest are skipped
     * and the Completable fails. An empty list completes at once.
     */
    private fun copyImages(images: List<Image>) = rxCompletable {
        images.forEach { image ->
            imageRepository.editorImageFileStorage.copyImage(image)
        }
    }
}
