/*
 * Builds a new book project in the local database as one Completable chain. The book project row
 * is inserted first, and the id it emits drives page generation. The inserted page entries then
 * drive image-entry generation, and those entries are stored last. Setup options come from an
 * optional Bundle keyed by the companion constants. Page count and layout choices come from the
 * product's book configuration and from developer preferences.
 */
package com.obvibex.photoservice.book

import android.content.Context
import android.os.Bundle

import com.obvibex.photoservice.controller.UtilsInterface
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.db.BookProjectRepository
import com.obvibex.photoservice.db.DoublePageImageEntryRepository
import com.obvibex.photoservice.db.DoublePagePageEntryRepository
import com.obvibex.photoservice.db.ImageRepository
import com.obvibex.photoservice.editor.books.BookLayoutProvider
import com.obvibex.photoservice.editor.books.generator.BookPageLayoutsResult
import com.obvibex.photoservice.editor.layouts.designs.BookPagesProvider
import com.obvibex.photoservice.model.EmptyProjectCreator
import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.book.BookProject
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.providers.books.BookConfigProvider

import io.reactivex.Completable

/**
 * Creates an empty book project: inserts the project, its double pages and,
 * if requested, the automatically placed image entries.
 */
class BookEmptyProjectCreator(private val imageRepository: ImageRepository) :
        EmptyProjectCreator {

    override fun createEmptyProject(
        context: Context,
        metaProject: MetaProject,
        images: List<Image>,
        productConfiguration: ProductConfiguration,
        setupArgs: Bundle?
    ): Completable {
        // A null Bundle and a missing key both give true, so images are placed unless the caller
        // explicitly passes false.
        val autoPlace = setupArgs?.getBoolean(PLACE_IMAGES_AUTOMATICALLY, true) ?: true
        // Null when the caller passed no pre-generated layouts; it is handed unchanged to the
        // pages generator.
        val generatedPageLayouts =
                setupArgs?.getParcelable<BookPageLayoutsResult.PageLayoutsResult>(GENERATED_PAGE_LAYOUTS)

        val businessUnitType = UtilsInterface.getInstance().getBusinessUnitTypeFromBundleBasedProductWorld(context)
        // The book configuration depends on the business unit type, so the same productId is
        // looked up per product world.
        val book = BookConfigProvider(businessUnitType).getBook(metaProject.productId)
        // The id of 0 is only the value before insertion; pages and images use the projectId
        // emitted by insertProject instead.
        val bookProject = BookProject(id = 0, metaProjectId = metaProject.id, imageOptimization = true)

        val bookProjectRepository = BookProjectRepository.getInstance(context)
        val doublePageRepository = DoublePagePageEntryRepository.getInstance(context)
        val doublePageImageRepository = DoublePageImageEntryRepository.getInstance(context)
        val devPrefs = DevPreferences(context)
        val pageCountProvider = BookPageCountProvider(devPrefs)


        val allBookPagesProvider = BookPagesProvider()
        val bookLayoutProvider = BookLayoutProvider()
        // One generator instance is shared by the page step and the image step below, so both see
        // the same generated layouts.
        val bookPagesGenerator = BookPagesGenerator(allBookPagesProvider, bookLayoutProvider, generatedPageLayouts)

        // Page generation has to run inside this callback because the project id exists only after
        // the insert succeeds; an insert error ends the chain before any pages are written.
        return bookProjectRepository.insertProject(bookProject).flatMapCompletable { projectId ->
            val doublePageCount = pageCountProvider.getDoublePageCount(book, true)
            // The cover is included in the count. For example, a book with a cover, 40 pages and
            // both end pages editable gives 1 + 20 = 21 double pages.
            val doublePagePageEntries =
                    bookPagesGenerator.generatePages(
                        book,
                        doublePageCount,
                        metaProject,
                        projectId,
                        0,
                        generateAll = devPrefs.productGeneration.generateAllLayouts,
                        mirrorLayouts = devPrefs.productGeneration.generateMirroredLayouts,
                        useOnlyCutLayouts = devPrefs.productGeneration.generateCutLayoutsOnly,
                        backgroundEffect = PageBackgroundEffect.BLUR
                    )
            // Image entries are generated from both the generated page list and the value emitted
            // by the page insert.
            doublePageRepository.insertDoublePagePageEntries(doublePagePageEntries)
                    .flatMapCompletable { pages ->
                        val doublePageImageEntries = if (autoPlace) {
                            bookPagesGenerator.generateImageEntriesForPages(
                                imageRepository,
                                images,
                                doublePagePageEntries,
                                pages,
                                metaProject,
                                projectId,
                                book,
                                devPrefs.productGeneration.populateAllImages,
                                devPrefs.productGeneration.populateAllTexts
                            )
                        } else {
                            // With auto placement off, an empty list still goes through the same
                            // insert step, so both branches finish the chain the same way.
                            mutableListOf()
                        }

                        // ignoreElement drops the insert result, so the chain signals only
                        // completion or error.
                        doublePageImageRepository.insertDoublePageImageEntries(doublePageImageEntries)
                                .ignoreElement()
                    }
        }
    }

    companion object {
        /**
         * Callers must put their options under these exact keys in setupArgs; other keys are
         * ignored.
         */
        const val PLACE_IMAGES_AUTOMATICALLY = "PLACE_IMAGES_AUTOMATICALLY"
        const val GENERATED_PAGE_LAYOUTS = "GENERATED_PAGE_LAYOUTS"
    }
}
