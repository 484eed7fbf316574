/*
 * Sets up a new, empty postcard project in storage from the first picked image, as a chain of
 * database inserts. The project row is inserted first, and its generated id then keys one image
 * entry and two page entries, front and back. The image's first crop is a centre-crop matrix
 * computed against the first image slot of the one-image front design. That way the stored matrix
 * matches the layout saved on the front page entry.
 */
package com.obvibex.photoservice.postcard

import android.content.Context
import android.os.Bundle

import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.db.BasicImageEntryRepository
import com.obvibex.photoservice.db.ImageRepository
import com.obvibex.photoservice.db.PostCardProjectRepository
import com.obvibex.photoservice.db.BasicPageEntryRepository
import com.obvibex.photoservice.model.BasicImageEntry
import com.obvibex.photoservice.model.BasicPageEntry
import com.obvibex.photoservice.model.EmptyProjectCreator
import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.postcard.PostCardProject
import com.obvibex.photoservice.postcard.rendering.PostcardPageConfig
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.util.CropRotateUtils

import io.reactivex.Completable

class PostcardEmptyProjectCreator(private val imageRepository: ImageRepository) :
    EmptyProjectCreator {

    /**
     * Completes once the project, the image entry and both page entries are inserted. images must
     * hold at least one element: only images[0] is read, and an empty list throws inside the chain
     * once the project id arrives.
     */
    override fun createEmptyProject(
        context: Context,
        metaProject: MetaProject,
        images: List<Image>,
        productConfiguration: ProductConfiguration?,
        setupArgs: Bundle?
    ): Completable {
        // The 0L id lets the repository assign one. The later rows reference the emitted
        // projectId, not project.id.
        return PostCardProject(0L, metaProject.id, true).let { project ->
            PostCardProjectRepository.getInstance(context)
                .insertPostCardProject(project)
                .flatMapCompletable { projectId ->
                    imageRepository.editorImageFileStorage.copyImage(images[0])
                    // New postcards always start with the one-image front design. The same
                    // design's code is stored on page entry 0 below, so the saved page agrees with
                    // the crop geometry worked out here.
                    val design = PostcardDesign.ONE_IMAGE
                    // An empty image map is enough because this config is only built to read its
                    // slot geometry for the crop.
                    val pageConfig =
                        PostcardPageConfig.createFrontPageConfig(design, HashMap())
                    // The cast assumes slot 0 of the one-image design is an ImagePageElement. The
                    // matrix is computed from the image and that element together, so changing the
                    // design above changes the stored crop.
                    CropRotateUtils.centerCropMatrix(
                        images[0],
                        pageConfig.images[0] as ImagePageElement
                    )
                        .let { matrix ->
                            ImageConfig(images[0], matrix)
                                .let { imageConfig ->
                                    BasicImageEntryRepository.getInstance(context)
                                        .insertBasicImageEntry(
                                            BasicImageEntry(
                                                0L,
                                                imageConfig,
                                                metaProject.id,
                                                projectId,
                                                0,
                                                0
                                            )
                                        )
                                        .flatMapCompletable {
                                            // Runs only after the image entry insert succeeds. It
                                            // stores page 0 with the chosen front design and page
                                            // 1 as the fixed back page, in the order that
                                            // PostcardUploadManager relies on when it reads entry
                                            // 0 as the front design.
                                            BasicPageEntryRepository.getInstance(context)
                                                .insertBasicPageEntries(
                                                    listOf(
                                                        BasicPageEntry(
                                                            0L,
                                                            design.code,
                                                            metaProject.id,
                                                            projectId,
                                                            0
                                                        ),
                                                        BasicPageEntry(
                                                            0L,
                                                            PostcardDesign.BACK_PAGE.code,
                                                            metaProject.id,
                                                            projectId,
                                                            1
                                                        )
                                                    )
                                                )
                                        }
                                }
                        }
                }
        }
    }
}
