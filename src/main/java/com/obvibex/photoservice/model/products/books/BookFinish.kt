/*
 * Enumerates the finish combinations offered for each book family, and leaves coverFinish null for
 * constants that set no cover finish. Each constant derives its feature flag key and name from its
 * own name. The with methods move to a sibling constant by searching all values for a matching
 * family, inner finish and cover finish.
 */
package com.obvibex.photoservice.model.products.books

import androidx.annotation.StringRes
import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.FinishOption
import com.obvibex.photoservice.data.products.ProductFinish
import com.obvibex.photoservice.data.products.ProductFinish.GLOSSY
import com.obvibex.photoservice.data.products.ProductFinish.HIGH_GLOSS
import com.obvibex.photoservice.data.products.ProductFinish.MATT
import com.obvibex.photoservice.model.products.CollectionType

enum class BookFinish(
    override val familyId: String,
    override val innerFinish: ProductFinish,
    override val coverFinish: ProductFinish? = null,
    override val isUpgradable: Boolean = false
) : FinishOption {
    BOOKLET_13X13_MATT("booklet", MATT),
    DELUXE_INNER_GLOSSY("deluxeBook", GLOSSY, isUpgradable = true),
    DELUXE_INNER_HIGH_GLOSS("deluxeBook", HIGH_GLOSS),
    PREMIUM_INNER_MATT_COVER_MATT("premiumBook", MATT, MATT, isUpgradable = true),
    PREMIUM_INNER_MATT_COVER_GLOSSY("premiumBook", MATT, GLOSSY),
    PREMIUM_INNER_GLOSSY_COVER_MATT("premiumBook", GLOSSY, MATT),
    PREMIUM_INNER_GLOSSY_COVER_GLOSSY("premiumBook", GLOSSY, GLOSSY),
    SOFT_INNER_GLOSSY("softBook", GLOSSY),
    SPIRAL_INNER_GLOSSY("spiralBook", GLOSSY),
    ;

    override val collectionType = CollectionType.BOOK

    @StringRes
    override val innerFinishTitleResId: Int = R.string.psc_productsFilter_pages

    @StringRes
    override val coverFinishTitleResId: Int = R.string.psc_productsFilter_cover

    override val featureFlagKey: String = name.lowercase()
    /**
     * Drops the part before the first underscore, so DELUXE_INNER_GLOSSY gives INNER_GLOSSY.
     */
    override val featureFlagName: String = name.substringAfter("_")

    /**
     * Keeps this constant's inner finish and swaps the cover. For example,
     * PREMIUM_INNER_MATT_COVER_MATT with GLOSSY gives PREMIUM_INNER_MATT_COVER_GLOSSY. Throws
     * NoSuchElementException when no constant matches.
     */
    override fun withCoverFinish(familyId: String, newCoverFinish: ProductFinish): BookFinish {
        return values().first {
            it.familyId == familyId && it.coverFinish == newCoverFinish && it.innerFinish == innerFinish
        }
    }

    override fun withInnerFinish(familyId: String, newInnerFinish: ProductFinish): BookFinish {
        return values().first {
            it.familyId == familyId && it.coverFinish == coverFinish && it.innerFinish == newInnerFinish
        }
    }

    companion object {
        /**
         * Unlike the with methods, this returns null instead of throwing. It needs an exact match,
         * including a null cover finish.
         */
        fun from(
            familyId: String,
            coverFinish: ProductFinish?,
            innerFinish: ProductFinish?
        ): BookFinish? {
            return values().firstOrNull {
                it.familyId == familyId && it.coverFinish == coverFinish && it.innerFinish == innerFinish
            }
        }
    }
}
