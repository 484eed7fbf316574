/*
 * Common base for calendar page configurations: page DPI, minimum image DPI, size, variation and
 * cut insets all come from the CalendarPageDefinition given at construction, while each subclass
 * supplies its own CalendarPageConfigSettings. Text lookup searches the inherited texts
 * collection. Mask drawables are produced by a new MaskDrawableCreator on every call. Orientation
 * is fixed to "vertical" for monthly planner products and otherwise left to PageConfig.
 */
package com.obvibex.photoservice.calendar.rendering

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.model.calendar.CalendarDesign
import com.obvibex.photoservice.providers.definitions.CalendarPageDefinition
import com.obvibex.photoservice.rendering.MaskDrawableCreator
import com.obvibex.photoservice.rendering.PageConfig
import com.obvibex.photoservice.rendering.PageElementInterface
import com.obvibex.photoservice.rendering.TextPageElement
import com.obvibex.photoservice.util.ProductProvider
import com.yalantis.ucrop.model.ParcelableDrawable

abstract class CalendarPageConfig(open val productId: Long,
                                  open val calendarDesign: CalendarDesign,
                                  open val calendarPageDefinition: CalendarPageDefinition) : PageConfig() {

    /**
     * Subclasses provide the per-product settings, for example from
     * CalendarPageConfigSettingsProvider.
     */
    abstract val calendarPageConfigSettings: CalendarPageConfigSettings

    override fun getDpi(): Int {
        return calendarPageDefinition.pageDpi
    }

    override fun getMinimumImageDpi(): Int {
        return calendarPageDefinition.minimumImageDpi
    }

    override fun getPageWidth(): Int {
        return calendarPageDefinition.pageWidth
    }

    override fun getPageHeight(): Int {
        return calendarPageDefinition.pageHeight
    }

    override fun getVariation(): String {
        return calendarPageDefinition.variation
    }

    override fun getCutInsets(): CutInsets {
        return calendarPageDefinition.cutInsets
    }

    /**
     * Returns the first text whose pageElementId equals id, so a duplicate ID resolves to the
     * earlier element; returns null when there is no match.
     */
    override fun getTextById(id: String): TextPageElement? {
        return texts.find {
            it.pageElementId == id
        }
    }

    override fun getMaskDrawablesOf(pageElement: PageElementInterface): List<ParcelableDrawable> =
            MaskDrawableCreator().getImageEditorMaskDrawables(pageElement)

    /**
     * Only monthly planner product IDs override the parent's orientation; every other product
     * keeps whatever PageConfig returns.
     */
    override fun getPageOrientation(): String? {
        return when {
            ProductProvider.isMonthlyPlanner(productId) -> {
                "vertical"
            }
            else -> super.getPageOrientation()
        }
    }
}
