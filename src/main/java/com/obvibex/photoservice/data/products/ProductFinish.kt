/*
 * Lists the print finishes, each with a display name resource and optional names for book covers
 * and inner pages. getNameResId picks the name by family id. Calendar families get the plain name.
 * Book families go through getBookNameResId, which uses the Fika name only for the deluxeBook
 * family under the FiKa business unit or a Fika language code.
 */
package com.obvibex.photoservice.data.products

import androidx.annotation.StringRes
import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.catalog.FamilyId
import com.obvibex.photoservice.extensions.string.isFikaLanguageCode
import com.obvibex.photoservice.model.BusinessUnitType

enum class ProductFinish(
    @StringRes private val nameResId: Int,
    // Fika specific for some products
    @StringRes private val fikaNameResId: Int = nameResId,
    @StringRes val bookCoverNameResId: Int? = null,
    @StringRes val bookInnerPagesNameResId: Int? = null
) {
    /**
     * Only entry with a separate Fika name. For the others, fikaNameResId falls back to nameResId,
     * so the Fika branch returns the plain name.
     */
    GLOSSY(
        R.string.product_finish_glossy,
        R.string.product_finish_silkMatt,
        R.string.product_coverFinish_glossy,
        R.string.product_pagesFinish_glossy
    ),
    HIGH_GLOSS(R.string.product_finish_highGloss),
    MATT(
        R.string.product_finish_matt,
        bookCoverNameResId = R.string.product_coverFinish_matt,
        bookInnerPagesNameResId = R.string.product_pagesFinish_matt
    ),
    SILK_MATT(R.string.product_finish_silkMatt);

    @StringRes
    private fun getBookNameResId(businessUnit: BusinessUnitType,
                                 languageCode: String,
                                 productFamilyId: String,
    ): Int {
        val isDeluxeBook = productFamilyId == "deluxeBook"
        val isFika = businessUnit == BusinessUnitType.FiKa
        val isFikaLanguage = languageCode.isFikaLanguageCode()
        return if (isDeluxeBook && (isFika || isFikaLanguage)) fikaNameResId else nameResId
    }

    @StringRes
    fun getNameResId(businessUnit: BusinessUnitType, languageCode: String, familyId: String): Int {
        val productFamilyId = familyId
        // A family id found in neither FamilyId list reaches error(), which throws
        // IllegalStateException instead of returning a fallback name.
        return when {
            FamilyId.books.all.contains(productFamilyId) -> getBookNameResId(businessUnit, languageCode, productFamilyId)
            FamilyId.calendars.all.contains(productFamilyId) -> nameResId
            else -> error("Finish not found for family Id $familyId")
        }
    }
}
