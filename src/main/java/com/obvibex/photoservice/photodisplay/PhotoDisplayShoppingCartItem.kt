/*
 * Fits a photo display order into the generic shopping cart. The base cart item gets the
 * navigation, repository, meta project and price formatting. This subclass keeps the display's
 * project, design, image entries and text entries so it can pass them all to a dedicated upload
 * manager when an upload is created.
 */
package com.obvibex.photoservice.photodisplay

import android.content.Context

import com.obvibex.photoservice.checkout.ProjectUploadManager
import com.obvibex.photoservice.controller.Navigator
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.model.BaseShoppingCartItem
import com.obvibex.photoservice.model.BasicImageEntry
import com.obvibex.photoservice.model.BasicTextEntry
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.photodisplay.PhotoDisplayProject
import com.obvibex.photoservice.util.PriceFormatter

class PhotoDisplayShoppingCartItem(navigator: Navigator,
                                   metaProjectRepository: MetaProjectRepository,
                                   metaProject: MetaProject,
                                   priceFormatter: PriceFormatter,
                                   private val photoDisplayProject: PhotoDisplayProject,
                                   private val photoDisplayDesign: PhotoDisplayDesign,
                                   private val photoDisplayImageEntries: List<BasicImageEntry>,
                                   private val photoDisplayTextEntries: List<BasicTextEntry>
) : BaseShoppingCartItem(
        navigator,
        metaProjectRepository,
        metaProject,
        priceFormatter
) {
    /**
     * Builds a new PhotoDisplayUploadManager on each call, passing the inherited metaProject and
     * the given context, then the four held values in the order the manager's constructor takes
     * them.
     */
    override fun createProjectUploadManager(context: Context): ProjectUploadManager =
            PhotoDisplayUploadManager(
                    metaProject,
                    context,
                    photoDisplayProject,
                    photoDisplayDesign,
                    photoDisplayImageEntries,
                    photoDisplayTextEntries
            )
}
