/*
 * Builds an ordered list of page layout designs from a Kotlin DSL: the top-level layouts function
 * runs a block on a LayoutsConfigurator, and inside it each Cover, Double or Single call adds one
 * PageDesign. Each call resolves supported product formats through a list that is kept per layout
 * id. It then creates a LayoutElementsConfigurator, adds background color elements first, and runs
 * the caller's element block. Pages are numbered by the order in which they are added.
 */
package com.obvibex.photoservice.editor.layouts.configuration

import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.editor.layouts.pages.PageDesign
import com.obvibex.photoservice.model.products.PageType

class LayoutsConfigurator {

    companion object {
        /**
         * Appends LANDSCAPE then SQUARE to the list it is given and returns that same list, so the
         * list owned by the layout id is changed in place.
         */
        val LS: (ArrayList<ProductFormat>) -> ArrayList<ProductFormat> = { orientations: ArrayList<ProductFormat> ->
            orientations.add(ProductFormat.LANDSCAPE);
            orientations.add(ProductFormat.SQUARE);
            orientations
        }

        val PS: (ArrayList<ProductFormat>) -> ArrayList<ProductFormat> = { orientations: ArrayList<ProductFormat> ->
            orientations.add(ProductFormat.PORTRAIT);
            orientations.add(ProductFormat.SQUARE);
            orientations
        }

        /**
         * Default for every page builder: appends all three formats.
         */
        val LPS: (ArrayList<ProductFormat>) -> ArrayList<ProductFormat> = { orientations: ArrayList<ProductFormat> ->
            orientations.add(ProductFormat.LANDSCAPE);
            orientations.add(ProductFormat.PORTRAIT);
            orientations.add(ProductFormat.SQUARE);
            orientations
        }
    }

    /**
     * Instance copies let DSL blocks write LS or PS without qualifying them by the companion.
     */
    val LS = LayoutsConfigurator.LS
    val PS = LayoutsConfigurator.PS
    private val LPS = LayoutsConfigurator.LPS

    /**
     * Keyed by layoutId.hashCode(), so repeated calls with the same id keep adding to one format
     * list.
     */
    private var orientationTypes: HashMap<Int, ArrayList<ProductFormat>> = HashMap()
    private var pages: ArrayList<PageDesign> = ArrayList()

    /**
     * Returns a fresh copy, so callers cannot change the internal page list.
     */
    val layouts: List<PageDesign>
        get() = pages.toList()

    /**
     * Adds a COVER page, which is built as a DoublePageDesign in configureElements.
     */
    fun Cover(
        layoutId: String,
        thumbnailResourceId: Int,
        orientations: (ArrayList<ProductFormat>) -> ArrayList<ProductFormat> = LPS,
        canHaveBlur: Boolean = false,
        configure: LayoutElementsConfigurator.() -> Unit
    ) {
        val pageType = PageType.COVER
        val productFormats = configureOrientations(layoutId, orientations)
        val configurator = LayoutElementsConfigurator()
        configurator.addBackgroundColorElements(pageType, canHaveBlur)
        configureElements(configurator, configure, pageType, layoutId, thumbnailResourceId, productFormats)
    }

    fun Double(
        layoutId: String,
        drawableResource: Int,
        orientations: (ArrayList<ProductFormat>) -> ArrayList<ProductFormat> = LPS,
        canHaveBlur: Boolean = false,
        configure: LayoutElementsConfigurator.() -> Unit
    ) {
        val pageType = PageType.DOUBLE
        val productFormats = configureOrientations(layoutId, orientations)
        val configurator = LayoutElementsConfigurator()
        configurator.addBackgroundColorElements(pageType, canHaveBlur)
        configureElements(configurator, configure, pageType, layoutId, drawableResource, productFormats)
    }

    fun Single(
        layoutId: String,
        thumbnailResourceId: Int,
        orientations: (ArrayList<ProductFormat>) -> ArrayList<ProductFormat> = LPS,
        canHaveBlur: Boolean = false,
        configure: LayoutElementsConfigurator.() -> Unit
    ) {
        val pageType = PageType.SINGLE
        val productFormats = configureOrientations(layoutId, orientations)
        val configurator = LayoutElementsConfigurator()
        configurator.addBackgroundColorElements(pageType, canHaveBlur)
        configureElements(configurator, configure, pageType, layoutId, thumbnailResourceId, productFormats)
    }

    private fun configureOrientations(
        layoutId: String,
        orientations: (ArrayList<ProductFormat>) -> ArrayList<ProductFormat>
    ): ArrayList<ProductFormat> {
        val layoutIdHash = layoutId.hashCode()
        // Reuses the list stored for this id, or creates one and stores it before the lambda fills
        // it.
        val productFormats = orientationTypes[layoutIdHash] ?: ArrayList<ProductFormat>().also {
            orientationTypes[layoutIdHash] = it
        }
        // Formats build up across calls, e.g. Single("a", …, LS) then Double("a", …, PS) leaves
        // [LANDSCAPE, SQUARE, PORTRAIT, SQUARE], which distinct() later turns into [LANDSCAPE,
        // SQUARE, PORTRAIT].
        orientations(productFormats)
        return productFormats
    }

    private fun configureElements(
        configurator: LayoutElementsConfigurator,
        configure: LayoutElementsConfigurator.() -> Unit,
        pageType: PageType,
        layoutId: String,
        thumbnailResourceId: Int,
        productFormats: ArrayList<ProductFormat>
    ) {
        configurator.layoutDesignId = layoutId
        // The id is set before the user block runs, so the block can read it, and the block's
        // elements follow the background elements.
        configure(configurator)
        val page: PageDesign = when (pageType) {
            // The code is the current page count, so pages get 0, 1, 2… in call order. Using
            // distinct() removes repeated formats and gives each page its own list.
            PageType.SINGLE -> SinglePageDesign(layoutId, thumbnailResourceId, pages.size, pageType, configurator.elements, productFormats.distinct())
            PageType.DOUBLE, PageType.COVER -> DoublePageDesign(layoutId, thumbnailResourceId, pages.size, pageType, configurator.elements, productFormats.distinct())
        }
        pages.add(page)
    }
}

/**
 * Each call starts from an empty configurator, so no pages or format lists are shared between
 * separate layouts calls.
 */
fun layouts(
    configure: LayoutsConfigurator.() -> Unit
): List<PageDesign> {
    val configurator = LayoutsConfigurator()
    configurator.configure()
    return configurator.layouts
}
