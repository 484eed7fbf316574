/*
 * Resolves product ids to their product families, categories, group ids and tracking names by
 * searching the filtered categories that ProductStoreProvider returns. It also builds the price
 * layout shown for a family and routes pricing to ProductWithPricesMapper. Both pricing paths
 * start from getPriceLayoutType, which asks AppProductCatalogDao for the family's old product ids.
 * One path picks the product ids to price for needsFromLabel, and the other picks the mapper
 * method for mapToProductsWithPrices. The class keeps no state of its own, so each lookup re-reads
 * the category list.
 */
package com.obvibex.photoservice.providers

import com.obvibex.libs.core.controller.ObvibexProductProvider
import com.obvibex.libs.core.datamodel.PrintFormat
import com.obvibex.photoservice.api.models.CurrencyModel
import com.obvibex.photoservice.api.models.configurator.PriceInfoModel
import com.obvibex.photoservice.data.products.FinishOption
import com.obvibex.photoservice.data.products.ProductCategory
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFamily
import com.obvibex.photoservice.data.products.ProductFinish
import com.obvibex.photoservice.data.products.ProductFinishes
import com.obvibex.photoservice.data.products.catalog.ProductIds
import com.obvibex.photoservice.database.AppProductCatalogDao
import com.obvibex.photoservice.model.products.CollectionType
import com.obvibex.photoservice.model.products.PriceLayout
import com.obvibex.photoservice.model.products.PriceLayoutType
import com.obvibex.photoservice.model.products.ProductFinishSelection
import com.obvibex.photoservice.model.products.books.BookFinish
import com.obvibex.photoservice.model.products.books.FamilyConfiguration
import com.obvibex.photoservice.models.products.prices.responses.ProductWithPrices
import com.obvibex.photoservice.providers.products.ProductWithPricesMapper
import com.obvibex.photoservice.util.ProductProvider

class AppProductCatalogProvider(
    private val productStoreProvider: ProductStoreProvider,
    private val countryProvider: AppCountryProvider,
    private val productWithPricesMapper: ProductWithPricesMapper,
    val appProductCatalogDao: AppProductCatalogDao,
) : ProductCatalogProvider {

    /**
     * Converts the id to its base product id first, then returns the first family, in category
     * order, that holds a product with that base id, or null when no filtered category has one.
     */
    override fun findProductFamily(productId: Long): ProductFamily? {
        val fallbackProductId = ProductProvider.getBaseProductId(productId)
        return getFilteredCategories()
            .firstNotNullOfOrNull { it.productFamilies.find { family -> family.products.any { it.id == fallbackProductId } } }
    }

    /**
     * Only filtered categories are searched, so a category that appears only in getAllCategories
     * also throws here.
     */
    override fun findCategory(productCategoryId: String): ProductCategory {
        return getFilteredCategories()
            .find { it.id == productCategoryId }
            ?: throw IllegalArgumentException("Unknown categoryId")
    }

    override fun findProductFamily(productCategoryId: String, productFamilyId: String): ProductFamily {
        val productCategory = findCategory(productCategoryId)

        // A family id equal to the category id means the category's first family, which throws
        // NoSuchElementException on an empty list; a family id that matches no family throws the
        // same.
        return if (productCategoryId == productFamilyId) {
            productCategory.productFamilies.first()
        } else {
            // id of product collection is set to product category id
            productCategory.productFamilies.first { it.id == productFamilyId }
        }
    }

    /**
     * Square prints get a fixed group id without a catalog lookup. Any other id must match a
     * product id exactly, with no base-id conversion, or an IllegalArgumentException is thrown.
     */
    fun getGroupId(productId: Long) = (
            if (ProductProvider.isSquarePrint(productId)) {
                581
            } else {
                getFilteredCategories()
                    .flatMap { it.productFamilies }
                    .flatMap { it.products }
                    .find { it.id == productId }
                    ?.groupId
            } ?: throw IllegalArgumentException("Unknown productId $productId")
            )

    override fun getGroupIdFromMetaProjectId(metaProjectProductId: Long): Int {
    // Unlike getGroupId, this strips a meta-project id down to its base product id before looking
    // up the group.
    val productId = ProductProvider.getBaseProductId(metaProjectProductId)
        return getGroupId(productId)
    }

    override fun getAllCategories(): List<ProductCategory> {
        return productStoreProvider.getAllCategories()
    }

    override fun getFilteredCategories(): List<ProductCategory> {
        return productStoreProvider.getFilteredCategories()
    }

    /**
     * These tracking lookups return null when no family holds the base product id.
     */
    override fun getTrackingName(productId: Long): String? {
        return findProductFamily(productId)?.tracking?.name
    }

    override fun getUxEditorTrackingId(productId: Long): String? {
        return findProductFamily(productId)?.uxEditorTrackingId
    }

    override fun getEditorTrackingId(productId: Long): String? {
        return findProductFamily(productId)?.editorTrackingId
    }

    override fun findProductGroupsToLoad(productCategory: ProductCategory): List<Int> {
        // The set removes repeated group ids and keeps them in first-seen order. For example,
        // products in groups 5, 5 and 7 in a family that has digital prints yield [5, 7,
        // DIGITAL_PRINT_PRODUCT_GROUP_ID].
        return mutableSetOf<Int>().apply {
            productCategory.productFamilies.forEach { family ->
                family.products.forEach { product ->
                    this += product.groupId
                }
            }
            if (productCategory.productFamilies.hasDigitalPrints()) {
                this += DIGITAL_PRINT_PRODUCT_GROUP_ID
            }
        }.toList()
    }

    /**
     * True only when some family's first product is the digital print product; products in later
     * positions are not checked.
     */
    private fun List<ProductFamily>?.hasDigitalPrints() = !this.isNullOrEmpty() && this
        .any { productFamily: ProductFamily ->
            val firstProductId = productFamily.products.firstOrNull()?.id
            firstProductId == DIGITAL_PRINT_PRODUCT_ID
        }

    /**
     * The first finish list is always empty, and the cover and inner-page lists are filled only
     * for families that hasMoreFinishes accepts.
     */
    override fun getPriceLayout(productFamily: ProductFamily): PriceLayout {
        return PriceLayout(
            getPriceLayoutType(productFamily),
            getProductFinishSelection(productFamily),
            ProductFinishes(
                emptyList(),
                getCoverFinishes(productFamily),
                getInnerPagesFinishes(productFamily)
            )
        )
    }

    private fun getProductFinishSelection(productFamily: ProductFamily): ProductFinishSelection {
        // Families without more finishes get a selection whose collection type, cover finish and
        // inner finish are all null.
        val finishOption = if (productFamily.hasMoreFinishes()) productFamily.defaultFinish else null
        return ProductFinishSelection(
            productFamily.id,
            finishOption?.collectionType,
            finishOption?.coverFinish,
            finishOption?.innerFinish
        )
    }

    /**
     * Only the first family configuration is checked. Deluxe and premium books always qualify,
     * calendar configurations qualify only with at least two finishes, and a null family or empty
     * configuration list gives false.
     */
    private fun ProductFamily?.hasMoreFinishes(): Boolean {
        val configuration = this?.families?.firstOrNull()
        return configuration == FamilyConfiguration.BOOK_DELUXE ||
            configuration == FamilyConfiguration.BOOK_PREMIUM ||
            (configuration != null && configuration.collectionType == CollectionType.CALENDAR && configuration.finishes.size > 1)
    }

    private fun getCoverFinishes(productFamily: ProductFamily): List<ProductFinish> {
        return if (productFamily.hasMoreFinishes()) {
            // Finishes without a cover finish are dropped, and distinct keeps one entry per cover
            // finish in first-seen order.
            productFamily
                .finishes
                .mapNotNull { finishOption -> finishOption.coverFinish }
                .distinct()
        } else {
            emptyList()
        }
    }

    private fun getInnerPagesFinishes(productFamily: ProductFamily): List<ProductFinish> {
        return if (productFamily.hasMoreFinishes()) {
            // Unlike covers, each finish's inner finish is kept as it is before distinct merges
            // repeats.
            productFamily
                .finishes
                .map { finishOption -> finishOption.innerFinish }
                .distinct()
        } else {
            emptyList()
        }
    }

    private fun getPriceLayoutType(productFamily: ProductFamily): PriceLayoutType {
        // The first old product id stands for the whole family, with 0 when the DAO returns none.
        val firstOldProductId = appProductCatalogDao.getOldProductIds(productFamily).firstOrNull() ?: 0L
        val isRoomBasedProduct = productFamily.isRoomBasedProduct

        return if (!isRoomBasedProduct) {
            // Families that are not room-based take their layout type from the DAO, looked up by
            // that old id.
            appProductCatalogDao.getLayoutInfo(firstOldProductId.toInt())
        }else {
            // For room-based families, the book and calendar flags come from the first product,
            // while the booklet and digital-print flags come from the old id;
            // PriceLayoutType.create combines them.
            val isBook = productFamily.products.isNotEmpty() && ProductProvider.isBook(productFamily.products[0].id)
            val isCalendar = productFamily.products.isNotEmpty() && ProductProvider.isCalendar(productFamily.products[0].id)
            val isDigitalPrints = isDigitalPrints(firstOldProductId)
            val isPhotoBooklet = isPhotoBooklet13x13(firstOldProductId)
            PriceLayoutType.create(isBook, isCalendar, isPhotoBooklet, isDigitalPrints, isRoomBasedProduct)
        }
    }
    private fun isDigitalPrints(oldProductId: Long) : Boolean{
        return ProductIds.Photos.DigitalPrints.allIds.contains(oldProductId)
    }

    private fun isPhotoBooklet13x13(oldProductId: Long) : Boolean{
        return ProductIds.Books.Booklet.allIds.contains(oldProductId)
    }
    /**
     * Chooses which product ids to price for each layout type, which means one more DAO lookup
     * through getPriceLayoutType.
     */
    private fun getProductIds(productFamily: ProductFamily) = when (getPriceLayoutType(productFamily)) {
        PriceLayoutType.BOOK         -> {
            val booksMaxPageCount = productWithPricesMapper.booksMaxPageCount
            // Each book product expands into its page-count variants up to the mapper's maximum,
            // all in one flat list.
            productFamily
                .products
                .map { ProductProvider.getBookProductsFilteredByPageCount(it.id, booksMaxPageCount) }
                .flatten()
        }
        PriceLayoutType.CALENDAR     -> {
            // Calendar products are ordered by their configuration sortId, and products without a
            // configuration sort first because sortedBy places nulls first.
            productFamily
                .products
                .sortedBy { it.familyConfiguration?.sortId }
                .map { it.id }
                .toList()
        }
        // Booklets ignore the family and use every booklet id in the shared product provider's
        // map.
        PriceLayoutType.BOOKLET      -> ObvibexProductProvider.getPhotoBooklet13x13AllProductIds().keys.map { productId -> productId.toLong() }
        // Digital prints use the print formats from the country provider, not the family's
        // products.
        PriceLayoutType.DIGITAL_PRINTS -> countryProvider.getPrintFormats()
            .map { printFormat -> printFormat.ifoProductId.toLong() }

        PriceLayoutType.OLD_PRODUCT  -> appProductCatalogDao.getOldProductIds(productFamily)

        else                         -> {
            // Any other layout type, including room products, uses the family's own product ids in
            // order.
            productFamily
                .products
                .map { it.id }
                .toList()
        }
    }

    fun needsFromLabel(
        productFamily: ProductFamily,
        pricesByProductId: Map<Long, List<PriceInfoModel>>,
    ): Boolean {
        // The ids come from the same layout-type choice as getProductIds, so the mapper judges the
        // label against the ids that would actually be priced.
        val productIds = getProductIds(productFamily)
        return productWithPricesMapper.needsFromLabel(productIds, pricesByProductId)
    }

    fun mapToProductsWithPrices(
        productFamily: ProductFamily,
        currencyModel: CurrencyModel,
        pricesByProductId: Map<Long, List<PriceInfoModel>>,
        selectedFinish: BookFinish? = null,
    ): ProductWithPrices {
        // The layout type comes from getPriceLayout, which also builds the finish lists even
        // though only the type is used. The BookFinish passes through as the FinishOption
        // parameter of the overload below.
        return mapToProductsWithPrices(
            getPriceLayout(productFamily).type,
            productFamily,
            currencyModel,
            pricesByProductId,
            selectedFinish
        )
    }

    fun mapToProductsWithPrices(
        priceLayout: PriceLayoutType,
        productFamily: ProductFamily,
        currencyModel: CurrencyModel,
        pricesByProductId: Map<Long, List<PriceInfoModel>>,
        selectedFinish: FinishOption? = null,
    ): ProductWithPrices {
        // The when has no else branch, so each PriceLayoutType value needs its own case here.
        return when (priceLayout) {
            PriceLayoutType.BOOK         -> {
                productWithPricesMapper.mapBookProductIdsToPrices(
                    currencyModel,
                    pricesByProductId,
                    productFamily,
                    selectedFinish
                )
            }
            PriceLayoutType.CALENDAR     -> {
                // Calendars use the room-based mapper but, unlike plain room products, pass the
                // selected finish along.
                productWithPricesMapper.mapRoomBasedProductsToPrices(
                    currencyModel,
                    pricesByProductId,
                    productFamily,
                    selectedFinish
                )
            }
            PriceLayoutType.BOOKLET      -> {
                // Booklet prices depend only on the currency and price map, not on the family.
                productWithPricesMapper.mapBookletToPrices(currencyModel, pricesByProductId)
            }
            PriceLayoutType.DIGITAL_PRINTS -> {
                productWithPricesMapper.mapDigitalPrints(
                    currencyModel,
                    pricesByProductId,
                    countryProvider.getPrintFormats()
                )
            }
            PriceLayoutType.OLD_PRODUCT  -> {
                // Old products are priced by the ids that the DAO returns for the family.
                productWithPricesMapper.mapOldProductsToPrices(
                    currencyModel,
                    pricesByProductId,
                    appProductCatalogDao.getOldProductIds(productFamily)
                )
            }
            PriceLayoutType.ROOM_PRODUCT -> {
                productWithPricesMapper.mapRoomBasedProductsToPrices(
                    currencyModel,
                    pricesByProductId,
                    productFamily,
                )
            }
        }
    }

    companion object {
        /**
         * The group id is added to a category's groups to load when it contains digital prints,
         * and the product id is what identifies such a family by its first product.
         */
        const val DIGITAL_PRINT_PRODUCT_GROUP_ID = 1
        const val DIGITAL_PRINT_PRODUCT_ID = 12254200L
    }
}
