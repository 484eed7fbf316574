/*
 * Works out which finishes a book or calendar product offers, which finish it currently has, and
 * the localized display names of those finishes. Each public method first classifies the product
 * ID: the book check runs before the calendar check, so an ID that passes both is handled as a
 * book. Book data comes from bookConfigProvider and calendar data from calendarProvider. Name
 * lookups combine the business unit, the display language and a product family ID, which is
 * resolved from the base product ID through the catalog. Moving a product to another finish is
 * handed to productIdConverter.
 */
package com.obvibex.photoservice.providers

import android.content.Context

import androidx.annotation.StringRes

import com.obvibex.photoservice.controller.UtilsInterface
import com.obvibex.photoservice.data.products.FinishOption
import com.obvibex.photoservice.data.products.ProductFamily
import com.obvibex.photoservice.data.products.ProductFinish
import com.obvibex.photoservice.data.products.ProductFinishes
import com.obvibex.photoservice.model.BusinessUnitType
import com.obvibex.photoservice.model.products.CollectionType
import com.obvibex.photoservice.model.products.books.BookFinish
import com.obvibex.photoservice.model.products.books.BookInfo
import com.obvibex.photoservice.model.products.calendars.CalendarFinish
import com.obvibex.photoservice.providers.books.BookConfigProvider
import com.obvibex.photoservice.providers.calendars.AllCalendarVersionsProvider
import com.obvibex.photoservice.providers.locale.LocaleProvider
import com.obvibex.photoservice.util.ProductProvider

class FinishProvider(
    private val context: Context,
    private val bookConfigProvider: BookConfigProvider,
    private val calendarProvider: AllCalendarVersionsProvider,
    private val localeProvider: LocaleProvider,
    private val productCatalogProvider: ProductCatalogProvider,
    private val productIdConverter: ProductIdConverter,
    private val utilsInterface: UtilsInterface
) {

    /**
     * Sorting by the negated flag puts upgradable finishes first, because false sorts before true;
     * the stable sort keeps catalog order within each group. The cover list drops finishes with no
     * cover, and distinct keeps the first occurrence of each.
     */
    private fun getAvailableBookFinishes(productId: Long): ProductFinishes {
        val availableBookFinishes =
            getBookInfo(productId).type.bookFinishes.sortedBy { !it.isUpgradable }
        val availableCoverFinishes =
            availableBookFinishes.mapNotNull { it.coverFinish }.distinct()
        val availablePageFinishes =
            availableBookFinishes.map { it.innerFinish }.distinct()

        return ProductFinishes(availableBookFinishes, availableCoverFinishes, availablePageFinishes)
    }

    private fun getAvailableCalendarFinishes(productId: Long): ProductFinishes {
        // An unknown calendar gives empty finishes here, while getFinish throws for the same ID.
        val calendarConfig = calendarProvider.getCalendar(productId)
            ?: return ProductFinishes()
        // Only finishes whose family matches the calendar type's own family are offered.
        val availableCalendarFinishes =
            calendarConfig.type.calendarFinishes.filter { it.familyId == calendarConfig.type.familyId }
                .sortedBy { !it.isUpgradable }
        val availableCoverFinishes =
            availableCalendarFinishes.mapNotNull { it.coverFinish }.distinct()
        val availablePageFinishes =
            availableCalendarFinishes.map { it.innerFinish }.distinct()

        return ProductFinishes(availableCalendarFinishes, availableCoverFinishes, availablePageFinishes)
    }

    /**
     * Glossy soft and spiral finishes get an empty name. Deluxe glossy finishes are named by their
     * inner finish alone, using the family-specific resource. Any other finish joins its cover and
     * inner-page names.
     */
    private fun getBookFinishName(bookFinish: BookFinish, productId: Long): String {
        val isGlossyCover = bookFinish == BookFinish.SOFT_INNER_GLOSSY ||
                bookFinish == BookFinish.SPIRAL_INNER_GLOSSY
        val isGlossyPages = bookFinish == BookFinish.DELUXE_INNER_GLOSSY ||
                bookFinish == BookFinish.DELUXE_INNER_HIGH_GLOSS

        return when {
            isGlossyCover -> {
                ""
            }
            isGlossyPages -> {
                context.getString(getFinishNameResId(bookFinish.innerFinish, productId))
            }
            else -> {
                // A missing part is skipped, and the rest is joined with the default ", "
                // separator. A cover name "A" plus a page name "B" gives "A, B"; with neither name
                // the result is an empty string.
                listOfNotNull(
                    bookFinish.coverFinish?.bookCoverNameResId?.let { context.getString(it) },
                    bookFinish.innerFinish.bookInnerPagesNameResId?.let { context.getString(it) }
                ).joinToString()
            }
        }
    }

    /**
     * with(finish) makes the bare familyId refer to the finish's own family ID.
     */
    private fun getCalendarFinishName(finish: CalendarFinish): String = with(finish) {
        context.getString(
            finish.innerFinish
                .getNameResId(getBusinessUnit(), getLanguageCode(), familyId)
        )
    }

    fun getAvailableFinishes(productId: Long): ProductFinishes = when {
        isBook(productId) -> getAvailableBookFinishes(productId)
        isCalendar(productId) -> getAvailableCalendarFinishes(productId)
        else -> ProductFinishes()
    }

    fun getCollectionType(productId: Long): CollectionType = when {
        isBook(productId) -> CollectionType.BOOK
        isCalendar(productId) -> CollectionType.CALENDAR
        else -> throw IllegalArgumentException("The product ID $productId does not describe a Book or a Calendar")
    }

    /**
     * Throws IllegalArgumentException both for IDs that are neither book nor calendar and for
     * calendar IDs the provider cannot resolve.
     */
    fun getFinish(productId: Long): FinishOption = when {
        isBook(productId) -> getBookInfo(productId).type.bookFinish
        isCalendar(productId) -> calendarProvider.getCalendar(productId)?.type?.finish
            ?: throw IllegalArgumentException("The product ID $productId does not describe a known Calendar")
        else -> throw IllegalArgumentException("The product ID $productId does not describe a Book or a Calendar")
    }

    /**
     * Finish types other than book and calendar get an empty name.
     */
    fun getFinishName(finish: FinishOption, productId: Long): String = when (finish) {
        is BookFinish -> getBookFinishName(finish, productId)
        is CalendarFinish -> getCalendarFinishName(finish)
        else -> ""
    }

    @StringRes
    fun getFinishNameResId(productFinish: ProductFinish, productFamilyId: String): Int =
        productFinish.getNameResId(getBusinessUnit(), getLanguageCode(), productFamilyId)

    /**
     * getFamily throws IllegalStateException when the catalog has no family for the product, so
     * this overload can fail where the family-ID overload cannot.
     */
    @StringRes
    fun getFinishNameResId(productFinish: ProductFinish, productId: Long): Int =
        getFinishNameResId(productFinish, getFamily(productId).id)

    private fun getBookInfo(productId: Long): BookInfo =
        bookConfigProvider.getBook(productId)

    private fun getBusinessUnit(): BusinessUnitType =
        utilsInterface.getBusinessUnitTypeFromBundleBasedProductWorld(context)

    /**
     * The family is looked up by base product ID, so variants of one base product share a family,
     * and the error message reports that base ID rather than the ID passed in.
     */
    private fun getFamily(productId: Long): ProductFamily =
        ProductProvider.getBaseProductId(productId)
            .let { baseProductId ->
                productCatalogProvider.findProductFamily(baseProductId)
                    ?: throw IllegalStateException("No product family found for the product ID $baseProductId")
            }

    private fun getLanguageCode(): String = localeProvider.displayLanguageCode

    private fun isBook(productId: Long): Boolean = ProductProvider.isBookOrBooklet(productId)

    private fun isCalendar(productId: Long): Boolean = calendarProvider.isCalendar(productId)

    fun getProductIdForFinish(productId: Long, newFinish: FinishOption): Long =
        productIdConverter.getProductId(productId, newFinish)

}
