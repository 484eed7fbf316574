/*
 * A shopping-cart item for a book project. It holds the project together with its page, image and
 * text entries and turns them into a BookUploadManager on request. The base class receives
 * navigation, the repository, the meta project and price formatting. This class adds only the
 * creation of the upload manager, which it wires with a background effect counter and with
 * developer preferences read from the given context.
 */
package com.obvibex.photoservice.book

import android.content.Context

import com.obvibex.photoservice.book.rendering.BackgroundEffectBinder
import com.obvibex.photoservice.book.rendering.BackgroundEffectCounter
import com.obvibex.photoservice.checkout.ProjectUploadManager
import com.obvibex.photoservice.controller.Navigator
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.editor.layouts.designs.BookPagesProvider
import com.obvibex.photoservice.model.BaseShoppingCartItem
import com.obvibex.photoservice.model.DoublePageImageEntry
import com.obvibex.photoservice.model.DoublePagePageEntry
import com.obvibex.photoservice.model.DoublePageTextEntry
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.book.BookProject
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.util.PriceFormatter

class BookShoppingCartItem(
        navigator: Navigator,
        metaProjectRepository: MetaProjectRepository,
        metaProject: MetaProject,
        priceFormatter: PriceFormatter,
        private val bookPagesProvider: BookPagesProvider,
        private val bookProject: BookProject,
        private val doublePagePageEntries: List<DoublePagePageEntry>,
        private val doublePageImageEntries: List<DoublePageImageEntry>,
        private val doublePageTextEntries: List<DoublePageTextEntry>) : BaseShoppingCartItem(
    navigator, metaProjectRepository, metaProject, priceFormatter) {

    /**
     * Each call builds a new manager with its own binder and counter. The entry lists given to the
     * constructor are passed on as they are.
     */
    override fun createProjectUploadManager(context: Context): ProjectUploadManager {
        val backgroundEffectBinder = BackgroundEffectBinder()
        val devPrefs = DevPreferences(context)
        // The counter is built on top of the binder created just above; the manager receives only
        // the counter.
        val bookEffectCounter = BackgroundEffectCounter(backgroundEffectBinder)
        // metaProject here is the one passed up to BaseShoppingCartItem, since this class declares
        // no property of that name.
        return BookUploadManager(
            metaProject,
            context,
            bookPagesProvider,
            bookProject,
            doublePagePageEntries,
            doublePageImageEntries,
            doublePageTextEntries,
            devPrefs,
            bookEffectCounter
        )
    }
}
