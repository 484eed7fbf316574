/*
 * Builds the elements of one inner calendar page and renders its preview bitmap. During
 * construction it either asks the product's inner page design for a layout or, when there is no
 * such design, builds a fixed wall-calendar set: a full-page background, a photo at the top and a
 * month face below it. Either result is copied into three mutable lists, which the getters hand
 * out directly. The row config supplies image settings and text configs, and text falls back to
 * defaults derived from the design. getPreviewBitmap measures a given editor layout and draws it
 * below a spiral binding scaled to the view width.
 */
package com.obvibex.photoservice.calendar.rendering

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat

import com.obvibex.photoservice.calendar.assets.CalendarSpiralAsset
import com.obvibex.photoservice.calendar.model.CalendarRowConfig
import com.obvibex.photoservice.editor.layouts.configuration.constants.Elements
import com.obvibex.photoservice.editor.layouts.pages.PageDesign
import com.obvibex.photoservice.model.calendar.CalendarDesign
import com.obvibex.photoservice.providers.definitions.CalendarPageDefinition
import com.obvibex.photoservice.rendering.ColorRectPageElement
import com.obvibex.photoservice.rendering.DrawableImagePageElement
import com.obvibex.photoservice.rendering.EditorLayout
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.rendering.TextPageElement
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservice.util.ProductProvider
import com.yalantis.ucrop.model.ParcelableDrawable

import io.reactivex.Single
import io.reactivex.SingleEmitter

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalendarInnerPageConfig(override val productId: Long,
                                   override val calendarDesign: CalendarDesign,
                                   override val calendarPageDefinition: CalendarPageDefinition,
                                   val calendarRowConfig: CalendarRowConfig,
                                   val calendarFaceDrawable: ParcelableDrawable?,
                                   val pageIndex: Int) : CalendarPageConfig(productId, calendarDesign, calendarPageDefinition) {

    /**
     * The element lists are left out of the parcel and refilled by init from the constructor
     * values each time an instance is built.
     */
    @IgnoredOnParcel
    private val images = mutableListOf<ImagePageElement>()
    @IgnoredOnParcel
    private val texts = mutableListOf<TextPageElement>()
    @IgnoredOnParcel
    private val colors = mutableListOf<ColorRectPageElement>()

    /**
     * Used only by the wall-calendar path, to fit the photo's cut margins to the page's cut
     * insets.
     */
    @IgnoredOnParcel
    private val calendarInsetsCalculator = CalendarPageElementCutInsetsCalculator()
    @IgnoredOnParcel
    override val calendarPageConfigSettings: CalendarPageConfigSettings = CalendarPageConfigSettingsProvider.getPageLayoutSettings(productId)

    /**
     * This block must stay below the property declarations above it, because those initializers
     * run first in declaration order. Moved higher, it would find the lists and settings still
     * unset.
     */
    init {
        (calendarPageConfigSettings.innerPageDesign?.let {
            getLayoutElements(productId, calendarDesign, it, calendarRowConfig, calendarFaceDrawable, pageIndex)
        } ?: getWallCalendarElements(calendarDesign, calendarRowConfig, calendarFaceDrawable, pageIndex))
                .let(this::bindElements)
    }

    /**
     * Clearing first keeps each list equal to exactly one element set. The month element, when
     * there is one, is appended last to the images.
     */
    private fun bindElements(calendarPageElements: CalendarPageElements) {
        images.clear()
        texts.clear()
        colors.clear()
        images.addAll(calendarPageElements.images)
        texts.addAll(calendarPageElements.texts)
        colors.addAll(calendarPageElements.colors)
        calendarPageElements.month?.let { images.add(it) }
    }

    private fun getLayoutElements(productId: Long, calendarDesign: CalendarDesign, pageDesign: PageDesign,
                                  calendarRowConfig: CalendarRowConfig, calendarFaceDrawable: ParcelableDrawable?,
                                  pageIndex: Int) : CalendarPageElements {

        // Only slot 0 is used, so every element id built here is tied to the page index alone.
        val pageColorResId = CalendarPageIds.getCalendarBackgroundColorId(pageIndex, 0)
        val color = calendarDesign.backgroundColor

        val textDefaults = CalendarPageInfoProvider.toTextConfig(productId, calendarDesign)
        // Null text entries in the row config are replaced with the design defaults, so every
        // entry is a usable config.
        val configTexts = calendarRowConfig.texts.map { it ?: textDefaults }
        val textsConfig = textDefaults
        val configImages = calendarRowConfig.images

        // The builder receives only the defaults as its text config. Per-slot text configs are
        // applied afterwards, when the returned elements are rebuilt.
        val layout = pageDesign.pageBuilder.getPageElements(productId,
                pageIndex,
                calendarPageDefinition,
                color,
                textsConfig,
                calendarFaceDrawable)

        // Left texts come before right texts, and that combined index selects the row's text
        // config. For example, with two left texts, the first right text gets configTexts[2], and
        // an index past the list's end falls back to the defaults.
        val texts = layout.leftTexts.plus(layout.rightTexts).mapIndexed { configIndex, textPageElement ->
            TextPageElement(textPageElement.left,
                    textPageElement.top,
                    textPageElement.width,
                    textPageElement.height,
                    textPageElement.zIndex,
                    textPageElement.pageElementId,
                    configTexts.getOrElse(configIndex) { textsConfig },
                    textPageElement.placeholderTextResource,
                    textPageElement.placeholderColor,
                    textPageElement.placeholderSize,
                    textPageElement.rotateAngle,
                    textPageElement.isEditable)
        }
        // Despite its name, this value is the fill of the full-page background rectangle: black
        // for the BLACK design and white otherwise. The design's backgroundColor only goes to the
        // page builder.
        val textColor = if(calendarDesign == CalendarDesign.BLACK) Color.BLACK else Color.WHITE
        return listOf(ColorRectPageElement(0,
                0,
                pageWidth,
                pageHeight,
                0,
                pageColorResId,
                textColor
        ))
                .let { colorRects ->
                     val images = layout.leftImages.plus(layout.rightImages)
                     // Only UserImagePageElement entries are counted, so other images use up no
                     // config. When there are fewer configs than elements, the remaining elements
                     // keep their existing imageConfig, and any extra configs are ignored.
                     images
                            .mapNotNull { (it as? UserImagePageElement) }
                            .forEachIndexed { index, imageElement ->
                                if (index < configImages.size) {
                                    imageElement.imageConfig = configImages[index]
                                }
                            }
                    CalendarPageElements(
                            images = images,
                            texts = texts,
                            colors = colorRects,
                            month = layout.monthPageDrawable
                    )
                }
    }

    /**
     * Stacks the layers by z-index: the background rectangle at 0, with the photo and the month
     * face at 1. The photo takes the first row image config, or null when the row has none.
     */
    private fun getWallCalendarElements(calendarDesign: CalendarDesign,
                                        calendarRowConfig: CalendarRowConfig, calendarFaceDrawable: ParcelableDrawable?,
                                        pageIndex: Int): CalendarPageElements {

        val color = if(calendarDesign == CalendarDesign.BLACK) Color.BLACK else Color.WHITE
        val imageHeight = calendarPageConfigSettings.imageHeight
        val calendarFaceTop = calendarPageConfigSettings.calendarFaceTop

        val imageId = CalendarPageIds.getCalendarImageId(pageIndex, 0)
        val backgroundColorId = CalendarPageIds.getCalendarBackgroundColorId(pageIndex, 0)
        val calendarMonthFaceId = CalendarPageIds.getCalendarMonthFaceId(pageIndex, 0)

        val monthPageElement = toMonthPageElement(calendarFaceTop, calendarFaceDrawable, calendarMonthFaceId)

        val colorElement = ColorRectPageElement(
                0,
                0,
                pageWidth,
                pageHeight,
                0,
                backgroundColorId,
                color)

        // The photo spans the full page width from the top edge, with its height taken from the
        // product's page settings.
        val image = UserImagePageElement(0,
                0,
                pageWidth,
                imageHeight,
                1,
                pageIndex,
                imageId,
                calendarRowConfig.images.firstOrNull(),
                Elements.Resources.imagePlaceholder,
                false)

        // Insets are computed against the page definition's own width and height rather than the
        // inherited pageWidth/pageHeight.
        val cutMargins = calendarInsetsCalculator.calculatePageElementCutInsets(
                pageElement = image,
                pageCutInsets = calendarPageDefinition.cutInsets,
                pageWidth = calendarPageDefinition.pageWidth,
                pageHeight = calendarPageDefinition.pageHeight)

        image.cutMargins = cutMargins

        return CalendarPageElements(
                images = listOfNotNull(image),
                texts = listOf(),
                colors = listOfNotNull(colorElement),
                month = monthPageElement)
    }

    /**
     * The face runs from calendarFaceTop to the page bottom. For example, with pageHeight 3000 and
     * calendarFaceTop 1800, it is 1200 tall. The element is built even when calendarFaceDrawable
     * is null.
     */
    private fun toMonthPageElement(calendarFaceTop: Int, calendarFaceDrawable: ParcelableDrawable?,
                                   pageMonthFaceColorId: String): DrawableImagePageElement =
            DrawableImagePageElement(
                    0,
                    calendarFaceTop,
                    pageWidth,
                    pageHeight - calendarFaceTop,
                    1,
                    pageMonthFaceColorId,
                    calendarFaceDrawable)

    /**
     * Returns the backing list itself, so a caller's changes alter this config's elements. The
     * same holds for getImages and getTexts.
     */
    override fun getColorRects(): MutableList<ColorRectPageElement> = colors

    override fun getImages(): MutableList<ImagePageElement> = images

    override fun getPreviewBitmap(activity: Activity, editorLayout: EditorLayout, viewWidth: Int,
                                  viewHeight: Int, previewViewHeight: Int, productId: Long): Single<Bitmap> {
        // Any exception thrown here, such as requireNotNull failing on a missing drawable, is
        // delivered as the Single's error.
        return Single.create<Bitmap> { emitter: SingleEmitter<Bitmap> ->
                editorLayout.measure(View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.EXACTLY))
                editorLayout.layout(0, 0,
                        editorLayout.measuredWidth,
                        editorLayout.measuredHeight)
                val spiralAssetResId = CalendarSpiralAsset.getSpiralAsset(productId)
                val spiralDrawable: Drawable = requireNotNull(ContextCompat.getDrawable(activity, spiralAssetResId.getBindingDrawableResId(calendarDesign)))
                // Scales the spiral to the view width while keeping its aspect ratio. For example,
                // a 400x100 drawable at viewWidth 1080 gives 1080*100/400 = 270, using integer
                // division.
                val spiralHeight = (spiralDrawable.intrinsicHeight * viewWidth / spiralDrawable.intrinsicWidth)
                spiralDrawable.setBounds(0, 0, viewWidth, spiralHeight)
                // The page is shifted down by half the spiral height so the binding overlaps its top edge
                val calendarBitmap = Bitmap.createBitmap(viewWidth,
                        (previewViewHeight + spiralHeight / 2.0f).toInt(),
                                Bitmap.Config.ARGB_8888)
                val canvas = Canvas(calendarBitmap)
                // The page is drawn 135 pixels lower in that example. The canvas is then moved
                // back so the spiral is drawn from the top edge.
                canvas.translate(0f, spiralHeight / 2.0f)
                editorLayout.draw(canvas)
                canvas.translate(0f, (-spiralHeight / 2.0f))
                // Monthly planners get the extra top space but no spiral drawn into it.
                if (!ProductProvider.isMonthlyPlanner(productId)) {
                    spiralDrawable.draw(canvas)
                }
                emitter.onSuccess(calendarBitmap)
            }
    }

    override fun getStyleId(): String = "CalendarInnerPageConfig"

    override fun getTexts(): MutableList<TextPageElement> = texts

    /**
     * Widens the visible area around a text element. For example, left 200 and top 80 give
     * Rect(-100, 40, pageWidth + 50, pageHeight).
     */
    override fun getVisibleRectForTextEditing(textPageElement: TextPageElement): Rect {
        val leftHalfTextAreaVisibility = textPageElement.left / 2
        val rightHalfTextAreaVisibility = pageWidth + leftHalfTextAreaVisibility / 2
        val topVisibility = textPageElement.top / 2
        return Rect(-leftHalfTextAreaVisibility, topVisibility, rightHalfTextAreaVisibility, pageHeight)
    }

    override fun isCover(): Boolean = false

    /**
     * Monthly planners always enable both pages. Other products keep the base class rule.
     */
    override fun isLeftPageEnabled() = if (ProductProvider.isMonthlyPlanner(productId)) true else super.isLeftPageEnabled()

    override fun isRightPageEnabled() = if (ProductProvider.isMonthlyPlanner(productId)) true else super.isRightPageEnabled()

}
