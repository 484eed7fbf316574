/*
 * Turns a fixed list of layout config elements into renderable page elements for a two-page
 * spread, either for a book page (the first getPageElements) or a calendar page (the second). Both
 * entry points get a LayoutDimensCalculator from a provider and call initLayout to reset the
 * shared result and page size. They then walk configElements in order, computing each element's
 * dimensions and sending it by kind to an add helper. Each helper picks the left or right page
 * from the element's horizontal center, takes that side's config keyed by how many elements the
 * side already holds, builds the page element and files it into that side's list. Cover pages also
 * get a rotated spine text and a scan code image after the loop.
 */
package com.obvibex.photoservice.editor.layouts.configuration

import android.graphics.Color
import android.view.Gravity
import androidx.annotation.ColorInt
import com.obvibex.photoservice.book.PageBackgroundEffect
import com.obvibex.photoservice.calendar.rendering.CalendarPageIds
import com.obvibex.photoservice.editor.layouts.configuration.constants.Elements
import com.obvibex.photoservice.editor.layouts.configuration.elements.ColorElement
import com.obvibex.photoservice.editor.layouts.configuration.elements.ConfigElement
import com.obvibex.photoservice.editor.layouts.configuration.elements.ImageElement
import com.obvibex.photoservice.editor.layouts.configuration.elements.MonthPageElement
import com.obvibex.photoservice.editor.layouts.configuration.elements.SpineElement
import com.obvibex.photoservice.editor.layouts.configuration.elements.TextElement
import com.obvibex.photoservice.extensions.dpToPx
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.TextConfig
import com.obvibex.photoservice.model.products.PageType
import com.obvibex.photoservice.model.products.books.BookConfigurationType
import com.obvibex.photoservice.model.products.books.BookCoverType
import com.obvibex.photoservice.model.products.books.BookInfo
import com.obvibex.photoservice.providers.definitions.CalendarPageDefinition
import com.obvibex.photoservice.rendering.ColorDrawableImagePageElement
import com.obvibex.photoservice.rendering.ColorRectPageElement
import com.obvibex.photoservice.rendering.DrawableImagePageElement
import com.obvibex.photoservice.rendering.FrameRectPageElement
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.rendering.ResourceImagePageElement
import com.obvibex.photoservice.rendering.TextPageElement
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservice.rendering.pagelayout.DoublePageLayoutElements
import com.obvibex.photoservice.rendering.pagelayout.LayoutDimen
import com.obvibex.photoservice.rendering.pagelayout.PageBuilder
import com.obvibex.photoservice.rendering.pagelayout.PageLayoutType
import com.yalantis.ucrop.model.ParcelableDrawable
import kotlin.math.max

/**
 * Instances hold mutable per-call state, so one instance builds one page at a time. Both
 * getPageElements overloads return the same elements object, and its lists are cleared at the
 * start of the next call.
 */
class DoublePageBuilder(
    private val pageType: PageType,
    private val configElements: List<ConfigElement>,
    private val layoutDimensCalculatorProvider: (BookInfo) -> LayoutDimensCalculator = {
        LayoutDimensCalculator(it, pageType)
    },
    private val calendarLayoutDimensCalculatorProvider: (CalendarPageDefinition) -> LayoutDimensCalculator = { LayoutDimensCalculator(it) },
) : PageBuilder {

    // Set by initLayout from the calculator's page size and read by isOnRightPage. Before
    // initLayout runs, the width is 0, so any element whose center lies past 0 would count as on
    // the right page.
    private var pageWidth: Int = 0
    private var pageHeight: Int = 0

    // A single result container reused across calls; the getters below are shorthands for its
    // per-side lists.
    private val elements = DoublePageLayoutElements()

    private val leftImages get() = elements.leftImages
    private val rightImages get() = elements.rightImages
    private val leftEffectImages get() = elements.leftEffectImages
    private val rightEffectImages get() = elements.rightEffectImages
    private val leftTexts get() = elements.leftTexts
    private val rightTexts get() = elements.rightTexts
    private val leftColorRectangles get() = elements.leftColorRectangles
    private val rightColorRectangles get() = elements.rightColorRectangles

    // Chooses between two values by the side isOnRightPage gives for layoutDimen; used for colors,
    // config maps, counts and text lists.
    private fun <T> getLeftOrRight(layoutDimen: LayoutDimen, leftItem: T, rightItem: T): T {
        return if (layoutDimen.isOnRightPage()) rightItem else leftItem
    }

    // Builds a user image for one layout slot. The config key is the number of images already on
    // the same side, so the image at index n on a page (counting from 0) takes entry n of that
    // side's map; a missing entry gives a null config. The default id uses the total image count
    // across both sides, e.g. pageIndex 3 with two images already present gives
    // "3_<lowerCaseName>_image_2".
    private fun addImagePageElement(
        pageIndex: Int,
        pageLayoutType: PageLayoutType,
        layoutDimen: LayoutDimen,
        leftImageConfigs: HashMap<Int, ImageConfig>,
        rightImageConfigs: HashMap<Int, ImageConfig>,
        element: ImageElement,
        leftPageBackgroundEffect: PageBackgroundEffect = PageBackgroundEffect.NONE,
        rightPageBackgroundEffect: PageBackgroundEffect = PageBackgroundEffect.NONE,
        isBookElement: Boolean = false,
        xmlId: String? = null
    ) {
        val id = xmlId ?: "${pageIndex}_${pageLayoutType.lowerCaseName}_image_$totalImageCount"
        // A DOUBLE layout stays DOUBLE; any other passed type is replaced by LEFT or RIGHT
        // according to the element's own side.
        val elementPageLayoutType = if (pageLayoutType == PageLayoutType.DOUBLE) {
            pageLayoutType
        } else {
            if (layoutDimen.isOnRightPage()) PageLayoutType.RIGHT else PageLayoutType.LEFT
        }

        val isOnRightPage = layoutDimen.isOnRightPage()
        // Only the background effect of the element's own side counts. The frame margin is applied
        // only when that side has an effect; otherwise the image fills its whole slot.
        val hasEffect =
            hasEffect(isOnRightPage, leftPageBackgroundEffect, rightPageBackgroundEffect)
        val frameMargin = if (hasEffect) element.frameMargin else null

        val imageConfig = getImageConfig(
            layoutDimen,
            leftImageConfigs,
            rightImageConfigs
        )

        // The margin shrinks the slot on every edge: left 10, top 20, width 200, height 100 with
        // margin 5 give 15, 25, 190, 90.
        UserImagePageElement(
            layoutDimen.left + (frameMargin ?: 0),
            layoutDimen.top + (frameMargin ?: 0),
            layoutDimen.width - (frameMargin ?: 0) * 2,
            layoutDimen.height - (frameMargin ?: 0) * 2,
            0,
            element.zIndex,
            id,
            imageConfig,
            Elements.Resources.imagePlaceholder,
            false
        ).also {
            it.isBookElement = isBookElement
            it.setIsOnRightPage(isOnRightPage)
            it.element = element
            it.pageIndex = pageIndex
            it.setPageLayoutType(elementPageLayoutType)
        }.also {
            // Filed into leftImages or rightImages, which advances the counts used for the next
            // image id and config key.
            addElement(it)
        }
    }

    // Creates the calendar month face drawable at zIndex 1. It is stored in
    // elements.monthPageDrawable rather than a side list, so each call replaces the previous one
    // and image counts stay unchanged.
    private fun addMonthPageElement(
        pageIndex: Int,
        layoutDimen: LayoutDimen,
        element: MonthPageElement,
        calendarFaceDrawable: ParcelableDrawable?,
        xmlId: String
    ) {
        DrawableImagePageElement(
            layoutDimen.left,
            layoutDimen.top,
            layoutDimen.width,
            layoutDimen.height,
            1,
            xmlId,
            calendarFaceDrawable,
        ).also {
            elements.monthPageDrawable = it
            it.isBookElement = false
            it.setIsOnRightPage(layoutDimen.isOnRightPage())
            it.element = element
            it.pageIndex = pageIndex
        }
    }

    // True only for the BOOKLET_13X13_M type with fewer than 30 pages; it selects the smaller
    // spine text config and the spine offset.
    private fun usesSmallTextConfig(bookInfo: BookInfo) =
        bookInfo.type == BookConfigurationType.BOOKLET_13X13_M && bookInfo.pageCount < 30

    private fun getSpineDimens(originalDimens: LayoutDimen, needsOffset: Boolean): LayoutDimen {
        // 2dp converted to pixels with dpToPx is handed to LayoutDimen.plus; without the small
        // config, 0 is passed.
        val offset = if (needsOffset) 2.dpToPx else null
        return originalDimens.plus(offset ?: 0)
    }

    // Adds the cover spine text. It runs after the main element loop, so its config key is the
    // size of that side's text list at that point. A spine with zero width or height adds nothing.
    private fun addCoverSpineText(
        bookInfo: BookInfo,
        spineDimens1: LayoutDimen,
        leftTextConfigs: HashMap<Int, TextConfig>,
        rightTextConfigs: HashMap<Int, TextConfig>,
        element: ConfigElement,
        populateTextElement: Boolean
    ) {
        if (spineDimens1.width != 0 && spineDimens1.height != 0) {
            val usesSmallTextConfig = usesSmallTextConfig(bookInfo)
            val spineDimens = getSpineDimens(spineDimens1, usesSmallTextConfig)
            // Width and height are swapped since the spine text is drawn rotated
            val newLeft = spineDimens.left + ((spineDimens.width - spineDimens.height) / 2)
            val newTop = spineDimens.top + ((spineDimens.height - spineDimens.width) / 2)
            val width = spineDimens.height
            val height = spineDimens.width

            val textConfig = createTextConfig(
                spineDimens,
                getTextConfigForSpineElement(
                    layoutDimen = spineDimens,
                    leftTextConfig = leftTextConfigs,
                    rightTextConfig = rightTextConfigs,
                    defaultTextConfig = if (usesSmallTextConfig) Elements.TextConfig.Books.defaultSpineSmall else Elements.TextConfig.Books.defaultSpine
                ),
                populateTextElement
            )
            // The id always uses page 0 and the RIGHT layout name, with the total text count as
            // suffix, whichever side the spine is on.
            val xmlId = "0_${PageLayoutType.RIGHT.lowerCaseName}_text_$totalTextCount"
            // Font size 25 and the rotation from bookInfo.coverSpineRotation apply to the spine
            // only; regular texts use rotation 0.
            TextPageElement(
                newLeft,
                newTop,
                width,
                height,
                element.zIndex,
                xmlId,
                textConfig,
                Elements.DefaultText.placeholderText,
                Elements.Resources.imagePlaceholder,
                Elements.Color.placeholder,
                25f,
                "Roboto",
                Gravity.CENTER,
                bookInfo.coverSpineRotation,
                true
            ).also {
                it.isBookElement = true
                it.setIsOnRightPage(spineDimens.isOnRightPage())
                it.element = element
                it.pageIndex = 0
            }.also {
                // Added to leftTexts directly rather than through addElement, so it counts as a
                // left text even when setIsOnRightPage marks it as right.
                leftTexts.add(it)
            }
        }
    }

    // The key is the count of texts already on the element's side; a missing map entry falls back
    // to defaultTextConfig.
    private fun getTextConfigForSpineElement(
        layoutDimen: LayoutDimen,
        leftTextConfig: HashMap<Int, TextConfig>,
        rightTextConfig: HashMap<Int, TextConfig>,
        defaultTextConfig: TextConfig
    ): TextConfig = if (layoutDimen.isOnRightPage()) {
        rightTextConfig[rightTexts.size]
    } else {
        leftTextConfig[leftTexts.size]
    } ?: defaultTextConfig

    // Plain filled rectangle in the side's color, filed by the ColorRectPageElement overload of
    // addElement.
    private fun addColorPageElement(
        layoutDimen: LayoutDimen,
        element: ColorElement,
        id: String,
        backgroundColor: Int,
        pageIndex: Int,
        isBookElement: Boolean
    ) {
        ColorRectPageElement(
            layoutDimen.left,
            layoutDimen.top,
            layoutDimen.width,
            layoutDimen.height,
            element.zIndex,
            id,
            backgroundColor,
            true,
            layoutDimen.isOnRightPage()
        ).also {
            it.element = element
            it.pageIndex = pageIndex
            it.isBookElement = isBookElement
        }.also {
            addElement(it)
        }
    }

    // Chooses one of three renderings for a color slot, in this order: a blur drawable when the
    // element's side has a background effect and the element allows blur; else a frame when
    // frameMargin is positive; else a plain color rectangle. All default ids end in the total
    // color rectangle count. Blur drawables go into the effect image lists, so they do not raise
    // that count.
    private fun addColorRectPageElement(
        pageIndex: Int,
        pageLayoutType: PageLayoutType,
        isBookElement: Boolean,
        layoutDimen: LayoutDimen,
        leftPageColorInt: Int,
        rightPageColorInt: Int,
        element: ColorElement,
        leftPageBackgroundEffect: PageBackgroundEffect = PageBackgroundEffect.NONE,
        rightPageBackgroundEffect: PageBackgroundEffect = PageBackgroundEffect.NONE,
        xmlId: String? = null
    ) {
        // The color is picked by side before branching, although the frame branch does not use it.
        val backgroundColor = getLeftOrRight(
            layoutDimen,
            leftPageColorInt,
            rightPageColorInt
        )
        if (hasEffect(
                layoutDimen.isOnRightPage(),
                leftPageBackgroundEffect,
                rightPageBackgroundEffect
            ) && element.canHaveBlur
        ) {
            addBlurPageElement(
                layoutDimen,
                element,
                xmlId ?: "${pageIndex}_${pageLayoutType.lowerCaseName}_blur_drawable_$totalColorRectCount",
                backgroundColor,
                pageIndex,
                isBookElement
            )
        } else if (element.frameMargin > 0) {
            addFramePageElement(
                layoutDimen,
                element,
                xmlId ?: "${pageIndex}_${pageLayoutType.lowerCaseName}_frame_rect_$totalColorRectCount",
                pageIndex,
                isBookElement
            )
        } else {
            addColorPageElement(
                layoutDimen,
                element,
                xmlId ?: "${pageIndex}_${pageLayoutType.lowerCaseName}_color_rect_$totalColorRectCount",
                backgroundColor,
                pageIndex,
                isBookElement
            )
        }
    }

    // Same lookup as getTextConfigForSpineElement: the side's map keyed by that side's current
    // text count, else the default.
    private fun getTextConfigForTextElement(
        layoutDimen: LayoutDimen,
        leftTextConfig: HashMap<Int, TextConfig>,
        rightTextConfig: HashMap<Int, TextConfig>,
        defaultTextConfig: TextConfig
    ): TextConfig = if (layoutDimen.isOnRightPage()) {
        rightTextConfig[rightTexts.size]
    } else {
        leftTextConfig[leftTexts.size]
    } ?: defaultTextConfig


    // When populateTextElement is set, a blank text is replaced by a fixed placeholder word
    // followed by the number of texts already on the element's side. For example, a blank text
    // added when two left texts exist gets suffix 2. Non-blank text passes through unchanged, as
    // does the whole config when the flag is off; copy keeps every other field.
    private fun createTextConfig(
        dimens: LayoutDimen,
        textConfig: TextConfig,
        populateTextElement: Boolean
    ) = if (populateTextElement) {
        val textCount = dimens.getTextList().size
        val text = textConfig.text
        val defaultText = if (text.isBlank()) {
            "Übung $textCount"
        } else {
            text
        }
        textConfig.copy(text = defaultText)
    } else {
        textConfig
    }

    private fun LayoutDimen.getTextList() =
        getLeftOrRight(
            this,
            leftTexts,
            rightTexts
        )

    // Adds a regular text slot with rotation 0 and centered gravity. The placeholder color and
    // size come from the caller and differ between book and calendar pages.
    private fun addTextPageElement(
        pageIndex: Int,
        pageLayoutType: PageLayoutType,
        layoutDimen: LayoutDimen,
        leftTextConfigs: HashMap<Int, TextConfig>,
        rightTextConfigs: HashMap<Int, TextConfig>,
        element: TextElement,
        placeholderTextColor: Int,
        placeholderTextSize: Float,
        populateTextElement: Boolean,
        defaultTextConfig: TextConfig,
        isBookElement: Boolean = false,
        xmlId: String? = null
    ) {
        val leftOrRight = getTextConfigForTextElement(
            layoutDimen = layoutDimen,
            leftTextConfig = leftTextConfigs,
            rightTextConfig = rightTextConfigs,
            defaultTextConfig = defaultTextConfig
        )

        val textConfig = createTextConfig(layoutDimen, leftOrRight, populateTextElement)

        val xId =
            xmlId ?: "${pageIndex}_${pageLayoutType.lowerCaseName}_text_${totalTextCount}"
        TextPageElement(
            layoutDimen.left,
            layoutDimen.top,
            layoutDimen.width,
            layoutDimen.height,
            element.zIndex,
            xId,
            textConfig,
            Elements.DefaultText.placeholderText,
            Elements.Resources.imagePlaceholder,
            placeholderTextColor,
            placeholderTextSize,
            "Roboto",
            Gravity.CENTER,
            0,
            true
        ).also {
            it.isBookElement = isBookElement
            it.setIsOnRightPage(layoutDimen.isOnRightPage())
            it.element = element
            it.pageIndex = pageIndex
        }.also {
            addElement(it)
        }
    }

    // Effect variant of a color slot, filed into leftEffectImages or rightEffectImages by its own
    // addElement overload.
    private fun addBlurPageElement(
        layoutDimen: LayoutDimen,
        element: ColorElement,
        id: String,
        backgroundColor: Int,
        pageIndex: Int,
        isBookElement: Boolean
    ) {
        ColorDrawableImagePageElement(
            layoutDimen.left,
            layoutDimen.top,
            layoutDimen.width,
            layoutDimen.height,
            element.zIndex,
            id,
            backgroundColor,
            onRightPage = layoutDimen.isOnRightPage()
        ).also {
            it.element = element
            it.pageIndex = pageIndex
            it.isBookElement = isBookElement
        }.also {
            addElement(it)
        }
    }

    // Frame variant of a color slot. It receives element.frameMargin but not the page color, and
    // is filed through addElement.
    private fun addFramePageElement(
        layoutDimen: LayoutDimen,
        element: ColorElement,
        id: String,
        pageIndex: Int,
        isBookElement: Boolean
    ) {
        FrameRectPageElement(
            layoutDimen.left,
            layoutDimen.top,
            layoutDimen.width,
            layoutDimen.height,
            element.zIndex,
            id,
            element.frameMargin,
            -1,
            layoutDimen.isOnRightPage(),
            false
        ).also {
            it.element = element
            it.pageIndex = pageIndex
            it.isBookElement = isBookElement
        }.also {
            addElement(it)
        }
    }

    // True when the side the element sits on has any effect other than NONE; the other side's
    // effect is ignored. For example, a right-page element with an effect set only on the left
    // page gets false.
    private fun hasEffect(
        isOnRightPage: Boolean,
        leftPageBackgroundEffect: PageBackgroundEffect,
        rightPageBackgroundEffect: PageBackgroundEffect
    ): Boolean {
        return (!isOnRightPage && leftPageBackgroundEffect != PageBackgroundEffect.NONE)
                || (isOnRightPage && rightPageBackgroundEffect != PageBackgroundEffect.NONE)
    }

    // Counts across both sides, read when an id is built, so an id's suffix equals the number of
    // same-kind elements added before it in this call.
    private val totalColorRectCount get() = leftColorRectangles.size + rightColorRectangles.size
    private val totalImageCount get() = leftImages.size + rightImages.size
    private val totalTextCount get() = leftTexts.size + rightTexts.size

    // Both the map and the key come from the element's side: the key is the number of images
    // already on that side. Returns null when that key is absent.
    private fun getImageConfig(
        layoutDimen: LayoutDimen,
        leftImageConfigs: HashMap<Int, ImageConfig>,
        rightImageConfigs: HashMap<Int, ImageConfig>
    ): ImageConfig? = getLeftOrRight(
        layoutDimen,
        leftImageConfigs,
        rightImageConfigs
    )[getLeftOrRight(layoutDimen, leftImages.size, rightImages.size)]

    // Places the scan code at bookInfo.coverScanCodeRect. A rect with non-positive width or height
    // throws IllegalStateException, which escapes getPageElements for any cover page. The booklet
    // type uses its own resource. The result is stored in elements.scanCode rather than a side
    // list.
    private fun addScanCodeImage(
        bookInfo: BookInfo,
        pageIndex: Int,
        zIndex: Int
    ) {
        val cutMargins = bookInfo.coverScanCodeRect
        if (cutMargins.width <= 0 || cutMargins.height <= 0)
            throw IllegalStateException("Scan code needs a width and a height")

        val id = if (bookInfo.type == BookConfigurationType.BOOKLET_13X13_M) {
            Elements.Resources.scanCodeBooklet
        } else {
            Elements.Resources.scanCodeBooks
        }
        ResourceImagePageElement(
            left = cutMargins.left,
            top = cutMargins.top,
            width = cutMargins.width,
            height = cutMargins.height,
            zIndex = zIndex,
            xmlId = "${pageIndex}_${PageLayoutType.LEFT.lowerCaseName}_scan_code_$totalImageCount",
            imageResource = id
        ).also {
            it.isBookElement = true
            it.pageIndex = pageIndex
        }.also {
            elements.scanCode = it
        }
    }

    // The overloads are chosen by the argument's static type. Each element kind goes into its own
    // left or right list by the element's isOnRightPage flag, which the builders set from
    // layoutDimen before calling.
    private fun addElement(imagePageElement: ImagePageElement) {
        if (imagePageElement.isOnRightPage) {
            rightImages.add(imagePageElement)
        } else {
            leftImages.add(imagePageElement)
        }
    }

    private fun addElement(textPageElement: TextPageElement) {
        if (textPageElement.isOnRightPage) {
            rightTexts.add(textPageElement)
        } else {
            leftTexts.add(textPageElement)
        }
    }

    private fun addElement(colorRectElement: ColorRectPageElement) {
        if (colorRectElement.isOnRightPage) {
            rightColorRectangles.add(colorRectElement)
        } else {
            leftColorRectangles.add(colorRectElement)
        }
    }

    private fun addElement(imageDrawable: ColorDrawableImagePageElement) {
        if (imageDrawable.isOnRightPage) {
            rightEffectImages.add(imageDrawable)
        } else {
            leftEffectImages.add(imageDrawable)
        }
    }

    // Must run first in each entry point. It sets the page width read by isOnRightPage and empties
    // every side list and the scan code, so all counts and config keys restart at 0.
    private fun initLayout(pageWidth: Int, pageHeight: Int) {
        this.pageWidth = pageWidth
        this.pageHeight = pageHeight
        elements.scanCode = null
        leftImages.clear()
        rightImages.clear()
        leftTexts.clear()
        rightTexts.clear()
        leftColorRectangles.clear()
        rightColorRectangles.clear()
        leftEffectImages.clear()
        rightEffectImages.clear()
    }

    // An element belongs to the right page when its horizontal center lies past the middle. With
    // pageWidth 1000, left 400 and width 300 give center 550 > 500, so right; a center of exactly
    // 500 stays left. Float division keeps half pixels from odd widths.
    private fun LayoutDimen.isOnRightPage() =
        left + width / 2f > pageWidth / 2f

    // Book entry point. The page size comes from the calculator built for bookInfo, not from the
    // pageWidth and pageHeight arguments. Elements are processed in list order, which fixes their
    // config keys and ids, and every one is marked as a book element.
    override fun getPageElements(
        pageIndex: Int,
        bookInfo: BookInfo,
        pageWidth: Int,
        pageHeight: Int,
        pageLayoutType: PageLayoutType,
        leftPageBackgroundEffect: PageBackgroundEffect,
        rightPageBackgroundEffect: PageBackgroundEffect,
        leftImageConfigs: HashMap<Int, ImageConfig>,
        rightImageConfigs: HashMap<Int, ImageConfig>,
        leftTextConfigs: HashMap<Int, TextConfig>,
        rightTextConfigs: HashMap<Int, TextConfig>,
        leftPageColorInt: Int,
        rightPageColorInt: Int,
        coverSpineWidth: Int,
        populateTextElement: Boolean
    ): DoublePageLayoutElements {
        val layoutDimensCalculator = layoutDimensCalculatorProvider(bookInfo)
        initLayout(layoutDimensCalculator.pageWidth, layoutDimensCalculator.pageHeight)
        var zIndex = 0

        configElements.forEach { element ->
            element.pageLayoutType = pageLayoutType
            val (layoutDimen, cutMargins) = layoutDimensCalculator.calculateDimensions(element)
            element.cutMargins = cutMargins
            // Tracks the highest zIndex so the cover scan code can be drawn one above it.
            zIndex = max(zIndex, element.zIndex)

            // Depends only on the cover type, so every text on the page gets the same placeholder
            // size.
            val placeholderTextSize =
                if (bookInfo.type.coverType == BookCoverType.COVER_BOOKLET) 36f else 45f

            // Elements that match none of these three kinds add nothing on book pages.
            when (element) {
                is TextElement -> {
                    addTextPageElement(
                        pageIndex,
                        pageLayoutType,
                        layoutDimen,
                        leftTextConfigs,
                        rightTextConfigs,
                        element,
                        Elements.Color.placeholder,
                        placeholderTextSize,
                        populateTextElement,
                        Elements.TextConfig.Books.defaultText,
                        isBookElement = true
                    )
                }
                is ImageElement -> {
                    addImagePageElement(
                        pageIndex,
                        pageLayoutType,
                        layoutDimen,
                        leftImageConfigs,
                        rightImageConfigs,
                        element,
                        leftPageBackgroundEffect,
                        rightPageBackgroundEffect,
                        isBookElement = true
                    )
                }
                is ColorElement -> {
                    addColorRectPageElement(
                        pageIndex,
                        pageLayoutType,
                        true,
                        layoutDimen,
                        leftPageColorInt,
                        rightPageColorInt,
                        element,
                        leftPageBackgroundEffect,
                        rightPageBackgroundEffect
                    )
                }
            }
        }

        // Cover extras run after the loop, so the spine text takes the next free text key and the
        // scan code sits above every config element.
        if (pageType == PageType.COVER) {
            // Only the first SpineElement is used, and its dimensions are calculated again here.
            val spineElement = configElements.firstOrNull { it is SpineElement }
            if (spineElement != null) {
                val spineDimens =
                    layoutDimensCalculator.calculateDimensions(spineElement).first

                addCoverSpineText(
                    bookInfo,
                    spineDimens,
                    leftTextConfigs,
                    rightTextConfigs,
                    spineElement,
                    populateTextElement
                )
            }
            addScanCodeImage(bookInfo, pageIndex, zIndex + 1)
        }
        return elements
    }

    // True if any config element reports cutting margins; false for an empty list.
    override fun hasCuttingMargins() = configElements.any { it.hasCuttingMargins }

    // Calendar entry point. Every element is laid out as DOUBLE and none is a book element. Ids
    // come from CalendarPageIds with a separate counter per kind, so they do not depend on the
    // side lists. No page effects are passed, so color slots get the same background color on both
    // sides and never take the blur variant.
    override fun getPageElements(
        productId: Long,
        pageIndex: Int,
        pageDefinition: CalendarPageDefinition,
        @ColorInt backgroundColor: Int,
        defaultTextConfig: TextConfig,
        calendarFaceDrawable: ParcelableDrawable?,
        leftImageConfigs: HashMap<Int, ImageConfig>,
        rightImageConfigs: HashMap<Int, ImageConfig>,
        leftTextConfigs: HashMap<Int, TextConfig>,
        rightTextConfigs: HashMap<Int, TextConfig>,
        populateTextElement: Boolean
    ): DoublePageLayoutElements {
        val layoutDimensCalculator = calendarLayoutDimensCalculatorProvider(pageDefinition)
        initLayout(layoutDimensCalculator.pageWidth, layoutDimensCalculator.pageHeight)
        var textCount = 0
        var imageCount = 0
        var colorRectCount = 0
        var pageBackgroundCount = 0
        var zIndex = 0
        // Placeholder text is white on every background except exactly Color.WHITE, which gets the
        // placeholder color.
        val textColor =
            if (backgroundColor == Color.WHITE) Elements.Color.placeholder else Color.WHITE
        val placeholderTextSize = defaultTextConfig.textSize

        configElements.forEach { element ->
            element.pageLayoutType = PageLayoutType.DOUBLE
            val (layoutDimen, cutMargins) = layoutDimensCalculator.calculateDimensions(element)
            element.cutMargins = cutMargins
            zIndex = max(zIndex, element.zIndex)

            when (element) {
                is TextElement -> {
                    addTextPageElement(
                        pageIndex,
                        PageLayoutType.DOUBLE,
                        layoutDimen,
                        leftTextConfigs,
                        rightTextConfigs,
                        element,
                        textColor,
                        placeholderTextSize,
                        populateTextElement,
                        defaultTextConfig,
                        xmlId = CalendarPageIds.getCalendarTextId(pageIndex, textCount)
                    )
                    // Each counter advances after its add, so the first text of the page gets
                    // index 0.
                    textCount++
                }
                is ImageElement -> {
                    addImagePageElement(
                        pageIndex,
                        PageLayoutType.DOUBLE,
                        layoutDimen,
                        leftImageConfigs,
                        rightImageConfigs,
                        element,
                        xmlId = CalendarPageIds.getCalendarImageId(pageIndex, imageCount)
                    )
                    imageCount++
                }
                is ColorElement -> {
                    addColorRectPageElement(
                        pageIndex,
                        PageLayoutType.DOUBLE,
                        false,
                        layoutDimen,
                        backgroundColor,
                        backgroundColor,
                        element,
                        xmlId = CalendarPageIds.getCalendarBackgroundColorId(
                            pageIndex,
                            pageBackgroundCount
                        )
                    )
                    pageBackgroundCount++
                }
                is MonthPageElement -> {
                    addMonthPageElement(
                        pageIndex,
                        layoutDimen,
                        element,
                        calendarFaceDrawable,
                        CalendarPageIds.getCalendarMonthFaceId(pageIndex, colorRectCount)
                    )
                    // colorRectCount advances only for MonthPageElement entries and feeds the
                    // month face id.
                    colorRectCount++
                }
            }
        }
        return elements
    }
}
