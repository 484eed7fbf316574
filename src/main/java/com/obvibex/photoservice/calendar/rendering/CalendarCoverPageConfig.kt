/*
 * Builds the elements of a calendar cover page when the object is constructed. If the product's
 * page settings hold a cover page design, that design lays out the elements. Otherwise a fixed
 * wall-calendar layout is used. The resulting images, texts and colored rectangles are kept in
 * private lists that the getters expose. Monthly planner products show only the right page and get
 * an extra white rectangle over the top half. The preview path draws the laid-out editor view into
 * a bitmap pushed down by half the spiral height, then draws the spiral binding across the top for
 * products that are not monthly planners.
 */
package com.obvibex.photoservice.calendar.rendering

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat

import com.obvibex.photoservice.calendar.assets.CalendarSpiralAsset
import com.obvibex.photoservice.calendar.model.CalendarRowConfig
import com.obvibex.photoservice.data.products.catalog.ProductIds
import com.obvibex.photoservice.editor.layouts.pages.PageDesign
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.TextConfig
import com.obvibex.photoservice.model.calendar.CalendarDesign
import com.obvibex.photoservice.providers.definitions.CalendarPageDefinition
import com.obvibex.photoservice.rendering.ColorRectPageElement
import com.obvibex.photoservice.rendering.EditorLayout
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.rendering.TextPageElement
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservice.util.ProductProvider

import io.reactivex.Single

import kotlinx.parcelize.Parcelize

@Parcelize
data class CalendarCoverPageConfig(
    override val productId: Long,
    override val calendarDesign: CalendarDesign,
    override val calendarPageDefinition: CalendarPageDefinition,
    val calendarRowConfig: CalendarRowConfig,
    val pageIndex: Int
) : CalendarPageConfig(productId, calendarDesign, calendarPageDefinition) {

    override fun isCover(): Boolean = true

    override fun getStyleId(): String = "CalendarCoverPageConfig"

    /**
     * Monthly planner ids always enable the right page and disable the left one; every other
     * product uses the parent's values.
     */
    override fun isRightPageEnabled(): Boolean = if (isMonthlyPlanner(productId)) true else super.isRightPageEnabled

    override fun isLeftPageEnabled(): Boolean = if (isMonthlyPlanner(productId)) false else super.isLeftPageEnabled


    /**
     * Filled only through bindElements during init; the getter returns this mutable list typed as
     * a read-only List.
     */
    private val imageElements = mutableListOf<ImagePageElement>()
    override fun getImages(): List<ImagePageElement> = imageElements

    private val textElements = mutableListOf<TextPageElement>()
    override fun getTexts(): List<TextPageElement> = textElements

    private val colorElements = mutableListOf<ColorRectPageElement>()
    override fun getColorRects(): List<ColorRectPageElement> = colorElements

    /**
     * Must stay declared above the init block: Kotlin runs property initializers and init blocks
     * in declaration order, and init reads coverPageDesign from this value and fills the element
     * lists declared above.
     */
    override val calendarPageConfigSettings: CalendarPageConfigSettings =
        CalendarPageConfigSettingsProvider.getPageLayoutSettings(productId)

    init {
        // A non-null coverPageDesign selects the design-driven layout; a null one falls back to
        // the fixed wall-calendar rectangles.
        val interactor: LayoutRequest =
            with(calendarPageConfigSettings.coverPageDesign) {
                if (this != null) {
                    ElementsLayoutRequest(
                        productId,
                        pageIndex,
                        calendarDesign,
                        this,
                        calendarRowConfig
                    )
                } else {
                    WallCalendarLayoutRequest(productId, pageIndex, calendarDesign, calendarRowConfig)
                }
            }

        // The when needs no else branch because LayoutRequest is sealed and has exactly these two
        // subclasses; each branch returns a Triple of images, texts and background rectangles.
        val (images, texts, backgroundColor) =
            when (interactor) {
                is ElementsLayoutRequest -> getLayoutElements(interactor)
                is WallCalendarLayoutRequest -> getWallCalendarElements(interactor)
            }

        bindElements(productId, pageIndex, images, texts, backgroundColor)
    }

    private fun bindElements(
        productId: Long,
        pageIndex: Int,
        images: List<ImagePageElement?>,
        texts: List<TextPageElement?>,
        backgroundColor: List<ColorRectPageElement>
    ) {
        // Clearing first means each call replaces the element set instead of appending to it.
        imageElements.clear()
        textElements.clear()
        colorElements.clear()

        imageElements.addAll(images.filterNotNull())
        textElements.addAll(texts.filterNotNull())
        colorElements.addAll(backgroundColor)

        // Added after the background so the white top region follows it in colorElements; it is
        // added only for monthly planner products.
        addNonEditableTopRegion(productId, pageIndex, 0)
    }

    /**
     * Integer arithmetic: with left 100, top 40, pageWidth 800 and pageHeight 600, the result is
     * Rect(-50, 20, 825, 600), since 100 / 2 / 2 is 25.
     */
    override fun getVisibleRectForTextEditing(textPageElement: TextPageElement): Rect {

        val left = -(textPageElement.left / 2)
        val top = textPageElement.top / 2
        val right = (pageWidth + textPageElement.left / 2 / 2)
        val bottom = (pageHeight)

        return Rect(left, top, right, bottom)
    }

    private fun createBackgroundColorElement(
        calendarDesign: CalendarDesign,
        top: Int,
        pageIndex: Int,
        elementIndex: Int,
    ): ColorRectPageElement {
        // The fill is black for the BLACK design and white for any other design.
        return ColorRectPageElement(
            0, top, pageWidth, pageHeight,
            0,
            CalendarPageIds.getCalendarBackgroundColorId(pageIndex, elementIndex),
            if (calendarDesign == CalendarDesign.BLACK) Color.BLACK else Color.WHITE
        )
    }

    private fun addNonEditableTopRegion(
        productId: Long,
        pageIndex: Int,
        elementIndex: Int,
    ) {
        if (isMonthlyPlanner(productId)) {
            val nonEditableTopRegion = createNonEditableTopRegion(pageIndex, elementIndex)
            colorElements.add(nonEditableTopRegion)
        }
    }

    /**
     * Covers the top half of the page in white. The id reuses the background id with a
     * "_non_editable" suffix, so it never equals the background element's id for the same page and
     * element index. It is marked not to render for upload.
     */
    private fun createNonEditableTopRegion(
        pageIndex: Int,
        elementIndex: Int,
    ) =
        ColorRectPageElement(
            0, 0, pageWidth, pageHeight / 2,
            1,
            CalendarPageIds.getCalendarBackgroundColorId(pageIndex, elementIndex) + "_non_editable",
            Color.WHITE
        ).setRenderForUpload<ColorRectPageElement>(false)

    private fun isMonthlyPlanner(productId: Long): Boolean =
        ProductIds.Calendars.MonthlyPlanner.allIds.contains(productId)

    private fun getLayoutElements(
        layoutRequest: ElementsLayoutRequest
    ): Triple<List<ImagePageElement>, List<TextPageElement>, List<ColorRectPageElement>> {
        val backgroundColor = layoutRequest.calendarDesign.backgroundColor
        // The default text config replaces every null text entry in the row config. It is also
        // used when the row config holds no text entries at all.
        val defaultTextConfig = CalendarPageInfoProvider.toTextConfig(
            layoutRequest.productId,
            layoutRequest.calendarDesign
        )

        val overriddenTextConfigs: List<TextConfig> =
            layoutRequest.pageElements.texts.map { textConfig ->
                textConfig ?: defaultTextConfig
            }

        val overriddenImages: List<ImageConfig?> = layoutRequest.pageElements.images
        // The page design's builder produces the cover's elements from the design's background
        // color and the default text config; the two sides are then merged left before right.
        val coverPage = layoutRequest.pageDesign.pageBuilder.getPageElements(
            layoutRequest.productId,
            layoutRequest.pageIndex,
            calendarPageDefinition,
            backgroundColor,
            defaultTextConfig,
            null
        )

        val images = coverPage.leftImages + coverPage.rightImages
        // When the row config has text entries, the text element at position i in the merged
        // left-plus-right list takes entry i. Each placeholder, geometry and editability field is
        // copied from the built element.
        val editableTexts = (coverPage.leftTexts + coverPage.rightTexts)
            .mapIndexed { index, pageElement ->
                val textConfig =
                    if (overriddenTextConfigs.isNotEmpty()) overriddenTextConfigs[index]
                    else defaultTextConfig
                TextPageElement(
                    pageElement.left,
                    pageElement.top,
                    pageElement.width,
                    pageElement.height,
                    pageElement.zIndex,
                    pageElement.pageElementId,
                    textConfig,
                    pageElement.placeholderTextResource,
                    pageElement.placeholderColor,
                    pageElement.placeholderSize,
                    pageElement.rotateAngle,
                    pageElement.isEditable
                )
            }

        // Matches the white top region, so the background starts below it: a pageHeight of 1200
        // puts the background's top at 600 for monthly planners and at 0 otherwise.
        val nonEditableTopRegionHeight =
            if (isMonthlyPlanner(layoutRequest.productId)) pageHeight / 2 else 0
        val backgroundColorElement =
            listOf(
                createBackgroundColorElement(
                    layoutRequest.calendarDesign,
                    nonEditableTopRegionHeight,
                    layoutRequest.pageIndex,
                    0
                )
            )

        // Only user images are overridden, by position and including null entries. With three user
        // images and two row-config images, the first two get the row config's imageConfig and the
        // third keeps the one from the builder.
        val userImages = images.filterIsInstance<UserImagePageElement>()
        for ((index, image) in userImages.withIndex()) {
            if (index < overriddenImages.size) {
                val overriddenImage = overriddenImages[index]
                image.imageConfig = overriddenImage
            }
        }
        return Triple(images, editableTexts, backgroundColorElement)
    }

    private fun getWallCalendarElements(
        layoutRequest: WallCalendarLayoutRequest
    ): Triple<List<ImagePageElement>, List<TextPageElement>, List<ColorRectPageElement>> {
        // Text is white on the BLACK design and black on any other, so it contrasts with the
        // background from createBackgroundColorElement.
        val textColor =
            if (layoutRequest.calendarDesign == CalendarDesign.BLACK) Color.WHITE else Color.BLACK

        // Only the first image and the first text of the row config are used on a wall-calendar
        // cover; either may be absent.
        val coverImage =
            layoutRequest.pageElements.images.firstOrNull()
        val image: ImagePageElement? =
            CalendarPageInfoProvider.getWallCalendarCoverImageRectangle(
                layoutRequest.productId,
                calendarPageDefinition.pageWidth,
                coverImage,
                layoutRequest.pageIndex,
                0
            )

        // The provider may return no image rectangle. When it returns one, its cut margins come
        // from the page definition's cut insets and page size.
        image?.let {
            it.cutMargins = CalendarPageElementCutInsetsCalculator().calculatePageElementCutInsets(
                it,
                calendarPageDefinition.cutInsets,
                calendarPageDefinition.pageWidth,
                calendarPageDefinition.pageHeight
            )
        }

        val coverText = layoutRequest.pageElements.texts.firstOrNull()
        val coverTextRect = CalendarPageInfoProvider.getWallCalendarCoverTextRectangle(
            layoutRequest.productId,
            textColor,
            coverText,
            layoutRequest.pageIndex,
            0
        )

        val backgroundColorElement = createBackgroundColorElement(
            layoutRequest.calendarDesign,
            0,
            layoutRequest.pageIndex,
            0
        )
        val images = listOfNotNull(image)
        val texts = listOfNotNull(coverTextRect)

        // The background element is never null here, so listOfNotNull just wraps it in a one-item
        // list.
        return Triple(images, texts, listOfNotNull(backgroundColorElement))
    }

    /**
     * EXACTLY specs force the editor layout to viewWidth by viewHeight before it is laid out at
     * the origin. requireNotNull throws if the spiral drawable is missing, and Single.create
     * passes that exception to the subscriber as an error.
     */
    override fun getPreviewBitmap(
        activity: Activity,
        editorLayout: EditorLayout,
        viewWidth: Int,
        viewHeight: Int,
        previewViewHeight: Int,
        productId: Long
    ): Single<Bitmap> = Single.create { emitter ->
        editorLayout.measure(
            View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.EXACTLY)
        )
        editorLayout.layout(0, 0, editorLayout.measuredWidth, editorLayout.measuredHeight)

        val spiralAsset = CalendarSpiralAsset.getSpiralAsset(productId)
        val drawable =
            requireNotNull(
                ContextCompat.getDrawable(
                    activity,
                    spiralAsset.getBindingDrawableResId(calendarDesign)
                )
            )
        // Scales the drawable to viewWidth while keeping its aspect ratio; multiplying before
        // dividing keeps integer precision. An intrinsic 200x50 drawable at viewWidth 800 gives
        // 200.
        val spiralHeight: Int = drawable.intrinsicHeight * viewWidth / drawable.intrinsicWidth

        drawable.setBounds(0, 0, viewWidth, spiralHeight)

        // The bitmap is taller than the preview by half the spiral: a previewViewHeight of 1000
        // and a spiralHeight of 200 give 1100.
        val bitmap: Bitmap = Bitmap.createBitmap(
            viewWidth,
            (previewViewHeight.toFloat() + spiralHeight.toFloat() / 2).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The page is drawn half a spiral lower, then the shift is undone so the spiral is drawn
        // from y 0 and overlaps the top of the page by half its height.
        canvas.translate(0f, spiralHeight / 2f)
        editorLayout.draw(canvas)
        canvas.translate(0f, -(spiralHeight / 2f))
        // draw the spiral binding over the top of the preview
        if (!ProductProvider.isMonthlyPlanner(productId))
            drawable.draw(canvas)

        emitter.onSuccess(bitmap)
    }

    /**
     * Sealed, so the init block's when can cover every request type. Both requests carry the same
     * product, page and row config data; only the design-driven one also carries a PageDesign.
     */
    sealed class LayoutRequest
    data class ElementsLayoutRequest(
        val productId: Long,
        val pageIndex: Int,
        val calendarDesign: CalendarDesign,
        val pageDesign: PageDesign,
        val pageElements: CalendarRowConfig
    ) : LayoutRequest()

    data class WallCalendarLayoutRequest(
        val productId: Long,
        val pageIndex: Int,
        val calendarDesign: CalendarDesign,
        val pageElements: CalendarRowConfig
    ) : LayoutRequest()

    /**
     * Replaces the data class toString with one that lists the constructor properties only,
     * leaving out the element lists.
     */
    override fun toString(): String {
        return "CalendarCoverPageConfig" +
                "(productId=$productId" +
                ", calendarDesign=$calendarDesign" +
                ", calendarPageDefinition=$calendarPageDefinition" +
                ", calendarRowConfig=$calendarRowConfig" +
                ", pageIndex=$pageIndex" +
                ")"
    }
}
