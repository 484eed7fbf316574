/*
 * Turns a stored postcard's page, image and text entries into two page configs, front then back,
 * for upload. Entries are grouped by pageIndex, 0 for the front and 1 for the back, and keyed by
 * positionIndex. The front takes its design from the first page entry. The back is built for the
 * country read from the app's product setup, using the context passed in. Image count and page
 * count are both derived by rebuilding these configs on every call.
 */
package com.obvibex.photoservice.postcard

import android.content.Context

import com.obvibex.photoservice.checkout.ProjectUploadManager
import com.obvibex.photoservice.controller.UtilsInterface
import com.obvibex.photoservice.db.converter.PostcardDesignConverter
import com.obvibex.photoservice.model.BasicImageEntry
import com.obvibex.photoservice.model.BasicPageEntry
import com.obvibex.photoservice.model.BasicTextEntry
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.TextConfig
import com.obvibex.photoservice.model.postcard.PostCardProject
import com.obvibex.photoservice.postcard.rendering.PostcardPageConfig
import com.obvibex.photoservice.rendering.PageConfig

import kotlin.math.min

class PostcardUploadManager(
    metaProject: MetaProject,
    context: Context,
    private val postCardProject: PostCardProject,
    private val postCardPageEntries: List<BasicPageEntry>,
    private val postCardImageEntries: List<BasicImageEntry>,
    private val postCardTextEntries: List<BasicTextEntry>
) : ProjectUploadManager(context, metaProject, metaProject.itemOrderQuantity) {

    override fun getImageCount(): Int {
        // Counts only entries that carry an image config, capped by the image slots the two
        // layouts offer. Example: three filled entries against one front slot and no back slots
        // gives 1.
        return min(
            postCardImageEntries.filter { it.imageConfig != null }.size,
            getPageConfigs(context)[0].images.size + getPageConfigs(context)[1].images.size
        )
    }

    override fun getPageConfigs(context: Context?): List<PageConfig> {
        val pageConfigs = mutableListOf<PageConfig>()

        // generate the front page config
        val frontImageMap = HashMap<Int, ImageConfig?>()
        val frontTextMap = HashMap<Int, TextConfig?>()

        // Keyed by positionIndex, so when two entries share a slot the later one in the list wins.
        postCardImageEntries
            .filter { it.pageIndex == 0 }
            .onEach { frontImageMap[it.positionIndex] = it.imageConfig }
        postCardTextEntries
            .filter { it.pageIndex == 0 }
            .onEach { frontTextMap[it.positionIndex] = it.textConfig }

        // Assumes postCardPageEntries is non-empty and its first element is the front page. An
        // empty list throws here.
        pageConfigs.add(
            PostcardPageConfig.createFrontPageConfig(
                PostcardDesignConverter.toPostCardDesign(postCardPageEntries[0].design),
                frontImageMap
            )
        )

        // generate back page config
        frontImageMap.clear()
        // The same two maps are reused for the back page, so they must be emptied first. Otherwise
        // front entries would land in back slots with matching position indexes.
        frontTextMap.clear()

        postCardImageEntries
            .filter { it.pageIndex == 1 }
            .onEach { frontImageMap[it.positionIndex] = it.imageConfig }
        postCardTextEntries
            .filter { it.pageIndex == 1 }
            .onEach { frontTextMap[it.positionIndex] = it.textConfig }
        // The back layout is chosen by country. If context is null, null is passed on to the
        // country lookup.
        pageConfigs.add(
            PostcardPageConfig.createBackPageConfig(
                UtilsInterface.getInstance()
                    .getCountryFromBundleBasedProductWorld(context?.applicationContext),
                frontImageMap,
                frontTextMap
            )
        )

        return pageConfigs
    }

    /**
     * The code above always yields 2, but the count comes from building both configs each time.
     */
    override fun getPageConfigCount(): Int {
        return getPageConfigs(context).size
    }

    /**
     * Reads the image optimization flag stored on the project row.
     */
    override fun isImageOptimizationEnabled(): Boolean {
        return postCardProject.imageOptimization
    }
}
