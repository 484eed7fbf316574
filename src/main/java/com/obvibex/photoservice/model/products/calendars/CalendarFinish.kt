/*
 * Lists the calendar finishes, one per calendar family and inner paper finish, with no cover
 * finish set on any entry. Through the FinishOption overrides, callers move between entries: one
 * finish is swapped while the family and the other finish stay fixed. A nullable lookup finds an
 * entry by all three keys.
 */
package com.obvibex.photoservice.model.products.calendars

import androidx.annotation.StringRes

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.FinishOption
import com.obvibex.photoservice.data.products.ProductFinish
import com.obvibex.photoservice.model.products.CollectionType

enum class CalendarFinish(override val familyId: String,
                          override val innerFinish: ProductFinish,
                          override val coverFinish: ProductFinish? = null,
                          override val isUpgradable: Boolean = false)
    : FinishOption {

    /**
     * Within each family, only the silk matt entry is upgradable; the monthly planner has none.
     */
    DESK_SILK_MATT("deskCalendar", ProductFinish.SILK_MATT, isUpgradable = true),
    DESK_HIGH_GLOSS("deskCalendar", ProductFinish.HIGH_GLOSS),

    MONTHLY_PLANNER_SILK_MATT("monthlyPlanner", ProductFinish.SILK_MATT),

    WALL_SILK_MATT("wallCalendar", ProductFinish.SILK_MATT, isUpgradable = true),
    WALL_HIGH_GLOSS("wallCalendar", ProductFinish.HIGH_GLOSS),

    WALL_PANORAMA_SILK_MATT("wallCalendar.panorama", ProductFinish.SILK_MATT, isUpgradable = true),
    WALL_PANORAMA_HIGH_GLOSS("wallCalendar.panorama", ProductFinish.HIGH_GLOSS),

    ;

    override val collectionType = CollectionType.CALENDAR

    /**
     * The flag key is the lower-cased enum name, so WALL_PANORAMA_HIGH_GLOSS gives
     * "wall_panorama_high_gloss".
     */
    override val featureFlagKey = name.lowercase()
    override val featureFlagName = name

    @StringRes
    override val innerFinishTitleResId = R.string.psc_productsFilter_paper

    override fun withCoverFinish(
        familyId: String,
        newCoverFinish: ProductFinish
    ): CalendarFinish {
        // first throws NoSuchElementException when no entry matches family, new cover finish and
        // current inner finish, unlike the null result of from.
        return values().first { it.familyId == familyId && it.coverFinish == newCoverFinish && it.innerFinish == this.innerFinish }
    }

    override fun withInnerFinish(
        familyId: String,
        newInnerFinish: ProductFinish
    ): CalendarFinish {
        return values().first { it.familyId == familyId && it.coverFinish == this.coverFinish && it.innerFinish == newInnerFinish }
    }

    companion object {

        fun from(familyId: String, coverFinish: ProductFinish?, innerFinish: ProductFinish?)
                : CalendarFinish? {

            // All three values must match exactly, so a null coverFinish only matches entries
            // whose cover finish is also null.
            return values().firstOrNull {
                it.familyId == familyId && it.coverFinish == coverFinish && it.innerFinish == innerFinish
            }
        }
    }
}
