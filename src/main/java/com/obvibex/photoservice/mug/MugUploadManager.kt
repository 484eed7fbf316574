/*
 * Supplies checkout upload data for a mug as a single page whose image and text slots are filled
 * from the stored entries. getPageConfigs rebuilds that page from the entry lists on each call,
 * and getImageCount calls it to cap the image count at the slots of the chosen design.
 */
package com.obvibex.photoservice.mug

import android.content.Context

import com.obvibex.photoservice.checkout.ProjectUploadManager
import com.obvibex.photoservice.db.converter.MugDesignConverter
import com.obvibex.photoservice.model.BasicImageEntry
import com.obvibex.photoservice.model.BasicPageEntry
import com.obvibex.photoservice.model.BasicTextEntry
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.TextConfig
import com.obvibex.photoservice.model.mug.MugProject
import com.obvibex.photoservice.mug.rendering.MugPageConfig
import com.obvibex.photoservice.rendering.PageConfig

import java.util.ArrayList
import java.util.HashMap

/**
 * The order quantity handed to the base class comes from metaProject.itemOrderQuantity.
 */
class MugUploadManager(metaProject: MetaProject,
                       context: Context,
                       private val mugProject: MugProject,
                       private val mugPageEntries: List<BasicPageEntry>,
                       private val mugImageEntries: List<BasicImageEntry>,
                       private val mugTextEntries: List<BasicTextEntry>
): ProjectUploadManager(context, metaProject, metaProject.itemOrderQuantity) {

    override fun getPageConfigCount(): Int {
        return 1
    }

    override fun getImageCount(): Int {
        // Entries without an imageConfig are skipped, so empty slots are not counted.
        val filteredEntries = mugImageEntries.filter {
            it.imageConfig != null
        }

        // Example: three filled entries on a design with two image slots give min(3, 2) = 2.
        return Math.min(filteredEntries.size, getPageConfigs(context)[0].images.size)
    }

    override fun getPageConfigs(context: Context?): List<PageConfig> {
        val pageConfigs = ArrayList<PageConfig>()

        val images = HashMap<Int, ImageConfig?>()
        // Keyed by positionIndex; when two entries share an index, the later one overwrites the
        // earlier.
        mugImageEntries.forEach { images[it.positionIndex] = it.imageConfig }

        val texts = HashMap<Int, TextConfig?>()
        mugTextEntries.forEach { texts[it.positionIndex] = it.textConfig }

        // Only the first page entry is read, and its stored design number is converted back to a
        // MugDesign; an empty list throws IndexOutOfBoundsException.
        pageConfigs.add(MugPageConfig(metaProject.productId,
                MugDesignConverter.toMugDesign(mugPageEntries[0].design), images, texts))
        return pageConfigs
    }

    override fun isImageOptimizationEnabled(): Boolean {
        return mugProject.imageOptimization
    }
}
