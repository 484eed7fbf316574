/*
 * Prepares a photo display for upload as a single page. The held image entries are mapped by
 * position into one PhotoDisplayPageConfig, and that page's layout also caps how many images are
 * counted. The order quantity comes from the meta project, and image optimisation follows the
 * project's flag.
 */
package com.obvibex.photoservice.photodisplay

import android.content.Context

import com.obvibex.photoservice.checkout.ProjectUploadManager
import com.obvibex.photoservice.model.BasicImageEntry
import com.obvibex.photoservice.model.BasicTextEntry
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.photodisplay.PhotoDisplayProject
import com.obvibex.photoservice.photodisplay.rendering.PhotoDisplayPageConfig
import com.obvibex.photoservice.rendering.PageConfig

class PhotoDisplayUploadManager(metaProject: MetaProject,
                                context: Context,
                                private val photoDisplayProject: PhotoDisplayProject,
                                private val photoDisplayDesign: PhotoDisplayDesign,
                                private val photoDisplayImageEntries: List<BasicImageEntry>,
                                private val photoDisplayTextEntries: List<BasicTextEntry>
) : ProjectUploadManager(context, metaProject, metaProject.itemOrderQuantity) {

    /**
     * Counts the entries that carry an image config and caps the count at the image slots on a
     * freshly built page; for example, three configured entries on a ONE_IMAGE design give one.
     */
    override fun getImageCount() =
            photoDisplayImageEntries.filter { it.imageConfig != null }.size.coerceAtMost(getPageConfigs(context)[0].images.size)

    override fun getPageConfigCount() = 1

    override fun getPageConfigs(context: Context?): MutableList<PageConfig> {
        val pages = mutableListOf<PageConfig>()

        val photoDisplayImageConfigs = hashMapOf<Int, ImageConfig?>()
        val photoDisplayTextConfigs = hashMapOf<Int, Any?>()
        // Keyed by positionIndex, so a later entry with the same index replaces an earlier one,
        // and a null config is stored as a null value.
        photoDisplayImageEntries.forEach { photoDisplayImageConfigs[it.positionIndex] = it.imageConfig }
        photoDisplayTextEntries.forEach { photoDisplayTextConfigs[it.positionIndex] = it.textConfig }

        pages.add(PhotoDisplayPageConfig(
                metaProject.productId,
                photoDisplayDesign,
                photoDisplayImageConfigs
        ))
        return pages
    }

    override fun isImageOptimizationEnabled() = photoDisplayProject.imageOptimization
}
