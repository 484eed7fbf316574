/*
 * Represents a mug order in the shopping cart, holding the mug project with its page, image and
 * text entries and turning them into an upload manager for checkout.
 */
package com.obvibex.photoservice.mug

import android.content.Context

import com.obvibex.photoservice.checkout.ProjectUploadManager
import com.obvibex.photoservice.controller.Navigator
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.model.BaseShoppingCartItem
import com.obvibex.photoservice.model.BasicImageEntry
import com.obvibex.photoservice.model.BasicPageEntry
import com.obvibex.photoservice.model.BasicTextEntry
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.mug.MugProject
import com.obvibex.photoservice.util.PriceFormatter

/**
 * The navigator, repository, meta project and price formatter go to the base class; only the
 * mug-specific data is kept here as private fields.
 */
class MugShoppingCartItem(navigator: Navigator,
                          metaProjectRepository: MetaProjectRepository,
                          metaProject: MetaProject,
                          priceFormatter: PriceFormatter,
                          private val mugProject: MugProject,
                          private val mugPageEntries: List<BasicPageEntry>,
                          private val mugImageEntries: List<BasicImageEntry>,
                          private val mugTextEntries: List<BasicTextEntry>): BaseShoppingCartItem(
        navigator, metaProjectRepository, metaProject, priceFormatter) {

    /**
     * A new manager is built on every call, with metaProject taken from the base class and the
     * entry lists passed straight through.
     */
    override fun createProjectUploadManager(context: Context): ProjectUploadManager {
        return MugUploadManager(metaProject, context, mugProject,
                mugPageEntries, mugImageEntries, mugTextEntries)
    }
}
