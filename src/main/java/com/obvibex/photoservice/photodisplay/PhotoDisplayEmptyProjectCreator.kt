/*
 * Creates a new photo display project through a chain of database inserts. The project row is
 * inserted first, then one image entry for the first image, then one page entry. Both later
 * inserts use the project id that the first insert emits. The first image is copied to editor
 * storage and center-cropped to fit the one-image design's image slot. The returned Completable
 * does nothing until it is subscribed, and it completes when the page insert does.
 */
package com.obvibex.photoservice.photodisplay

import android.content.Context
import android.os.Bundle
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.db.BasicImageEntryRepository
import com.obvibex.photoservice.db.BasicPageEntryRepository
import com.obvibex.photoservice.db.ImageRepository
import com.obvibex.photoservice.db.PhotoDisplayProjectRepository
import com.obvibex.photoservice.model.BasicImageEntry
import com.obvibex.photoservice.model.BasicPageEntry
import com.obvibex.photoservice.model.EmptyProjectCreator
import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.photodisplay.PhotoDisplayProject
import com.obvibex.photoservice.photodisplay.rendering.PhotoDisplayPageConfig
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.util.CropRotateUtils
import io.reactivex.Completable

class PhotoDisplayEmptyProjectCreator(
    private val imageRepository: ImageRepository
) : EmptyProjectCreator {

    override fun createEmptyProject(
        context: Context,
        metaProject: MetaProject,
        images: List<Image>,
        productConfiguration: ProductConfiguration?,
        setupArgs: Bundle?
    ): Completable {
        // The later inserts use the id that insertPhotoDisplayProject emits, not this 0.
        val project = PhotoDisplayProject(0, metaProject.id, true)
        return PhotoDisplayProjectRepository.getInstance(context)
            .insertPhotoDisplayProject(project)
            .flatMapCompletable { id ->
                imageRepository.editorImageFileStorage.copyImage(images[0])
                // The crop matrix fits images[0] to the first image element of a ONE_IMAGE page
                // config built with no image configs; images must not be empty, or images[0]
                // throws.
                val img1cfg = ImageConfig(
                    images[0],
                    CropRotateUtils.centerCropMatrix(
                        images[0],
                        PhotoDisplayPageConfig(
                            metaProject.productId,
                            PhotoDisplayDesign.ONE_IMAGE,
                            HashMap()
                        ).images[0] as ImagePageElement
                    )
                )
                BasicImageEntryRepository.getInstance(context)
                    .insertBasicImageEntry(
                        BasicImageEntry(
                            0,
                            img1cfg,
                            metaProject.id,
                            id,
                            0,
                            0
                        )
                    )
                    .flatMapCompletable {
                        // ignoreElement drops the insert's result, so the chain ends as a
                        // Completable.
                        BasicPageEntryRepository.getInstance(context)
                            .insertBasicPageEntry(
                                BasicPageEntry(
                                    0,
                                    0,
                                    metaProject.id,
                                    id,
                                    0
                                )
                            ).ignoreElement()
                    }
            }
    }
}
