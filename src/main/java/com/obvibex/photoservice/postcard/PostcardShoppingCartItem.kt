/*
 * Shopping cart entry for a postcard. It holds the loaded project and its page, image and text
 * entries, and hands them unchanged to a PostcardUploadManager when the cart asks for an upload
 * manager.
 */
package com.obvibex.photoservice.postcard

import android.content.Context

import com.obvibex.photoservice.checkout.ProjectUploadManager
import com.obvibex.photoservice.controller.Navigator
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.model.BaseShoppingCartItem
import com.obvibex.photoservice.model.BasicImageEntry
import com.obvibex.photoservice.model.BasicPageEntry
import com.obvibex.photoservice.model.BasicTextEntry
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.postcard.PostCardProject
import com.obvibex.photoservice.util.PriceFormatter

class PostcardShoppingCartItem(
    navigator: Navigator,
    metaProjectRepository: MetaProjectRepository,
    metaProject: MetaProject,
    priceFormatter: PriceFormatter,
    private val postCardProject: PostCardProject,
    private val postCardPageEntries: List<BasicPageEntry>,
    private val postCardImageEntries: List<BasicImageEntry>,
    private val postCardTextEntries: List<BasicTextEntry>
) : BaseShoppingCartItem(navigator, metaProjectRepository, metaProject, priceFormatter) {

    /**
     * Builds a new manager on each call and passes the inherited metaProject, whose
     * itemOrderQuantity the manager uses as its quantity. The entry lists keep the order they were
     * given, and the manager reads the first page entry as the front design.
     */
    override fun createProjectUploadManager(context: Context): ProjectUploadManager {
        return PostcardUploadManager(
            metaProject,
            context,
            postCardProject,
            postCardPageEntries,
            postCardImageEntries,
            postCardTextEntries
        )
    }
}
