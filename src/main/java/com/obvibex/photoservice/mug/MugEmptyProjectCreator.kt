/*
 * Creates a new mug project from the first selected image as one Completable chaining three
 * database inserts. The mug project row is written first, and the id that insert emits becomes the
 * projectId of the image entry and page entry that follow. Each insert starts only after the
 * previous one succeeds, so an error at any step ends the chain and skips the later inserts.
 */
package com.obvibex.photoservice.mug

import android.content.Context
import android.os.Bundle

import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.db.BasicImageEntryRepository
import com.obvibex.photoservice.db.BasicPageEntryRepository
import com.obvibex.photoservice.db.ImageRepository
import com.obvibex.photoservice.db.MugProjectRepository
import com.obvibex.photoservice.model.BasicImageEntry
import com.obvibex.photoservice.model.BasicPageEntry
import com.obvibex.photoservice.model.EmptyProjectCreator
import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.mug.MugProject
import com.obvibex.photoservice.mug.rendering.MugPageConfig
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.util.CropRotateUtils

import io.reactivex.Completable

import java.util.HashMap

class MugEmptyProjectCreator(
        private val imageRepository: ImageRepository
): EmptyProjectCreator {

    override fun createEmptyProject(context: Context,
                                    metaProject: MetaProject,
                                    images: List<Image>,
                                    productConfiguration: ProductConfiguration?,
                                    setupArgs: Bundle?): Completable {

        // Image optimization starts enabled; MugUploadManager later reports this flag to checkout.
        val mugProject = MugProject(id = 0, metaProjectId = metaProject.id, imageOptimization = true)

        // images must hold at least one entry: an empty list throws inside this mapper, and RxJava
        // turns that into an error of the returned Completable.
        return MugProjectRepository.getInstance(context).insertMugProject(mugProject).flatMapCompletable { mugProjectId ->

            imageRepository.editorImageFileStorage.copyImage(images[0])

            // Empty image and text maps are enough here, because this config is built only to read
            // the layout of the ONE_IMAGE design's first slot.
            val pageConfig = MugPageConfig(metaProject.productId, MugDesign.ONE_IMAGE,
                    HashMap(), HashMap())

            // Fits the first image to that slot; the cast throws ClassCastException if the slot is
            // not an ImagePageElement.
            val matrix = CropRotateUtils.centerCropMatrix(images[0],
                    pageConfig.images[0] as ImagePageElement)

            val imageConfig = ImageConfig(images[0], matrix)

            // The image fills slot 0 of page 0, the same position the upload manager later uses to
            // key its image map.
            val imageEntry = BasicImageEntry(id = 0, imageConfig = imageConfig,
                    metaProjectId = metaProject.id, projectId = mugProjectId,
                    positionIndex = 0, pageIndex = 0)

            return@flatMapCompletable BasicImageEntryRepository.getInstance(context)
                    .insertBasicImageEntry(imageEntry)
                    .flatMapCompletable {
                        val pageEntry = BasicPageEntry(id = 0, design = 0,
                                metaProjectId = metaProject.id, projectId = mugProjectId,
                                positionIndex = 0)

                        // ignoreElement drops the inserted value so the chain ends as a
                        // Completable.
                        BasicPageEntryRepository.getInstance(context).insertBasicPageEntry(pageEntry).ignoreElement()
                    }
        }
    }
}
