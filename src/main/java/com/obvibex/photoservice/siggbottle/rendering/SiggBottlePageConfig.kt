/*
 * Builds the page model for a bottle product from a chosen design, the user's image configs and an
 * optional text config, and renders it for a 3D preview. The init block turns the design into
 * image, text and background-rectangle elements on a fixed 1949×945 page. Those element lists are
 * not parcelled; they are rebuilt by the constructor whenever the object is created or
 * unparcelled. getThreeDimenBitmap measures, lays out and draws the given EditorLayout into
 * bitmaps. getPreviewBitmap feeds those bitmaps to PreviewMaker and emits the finished preview
 * asynchronously.
 */
package com.obvibex.photoservice.siggbottle.rendering

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import com.obvibex.photoservice.DevModeBridge
import com.obvibex.photoservice.editor.layouts.configuration.constants.Elements
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.TextConfig
import com.obvibex.photoservice.rendering.ColorRectPageElement
import com.obvibex.photoservice.rendering.EditorLayout
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.rendering.PageConfig
import com.obvibex.photoservice.rendering.TextPageElement
import com.obvibex.photoservice.rendering.ThreeDimenParams
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservice.rendering.threedimensional.ObjectPathHelper
import com.obvibex.photoservice.rendering.threedimensional.PreviewMaker
import com.obvibex.photoservice.rendering.threedimensional.PreviewSurfaceView
import com.obvibex.photoservice.siggbottle.SiggBottleDesign
import com.obvibex.photoservices.roomforproducts.R
import io.reactivex.Single
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Suppress("UNUSED_PARAMETER")
@Parcelize
data class SiggBottlePageConfig(
    val imageConfigs: ArrayList<ImageConfig>,
    val textConfig: TextConfig?,
    val design: SiggBottleDesign?
) : PageConfig() {

    /**
     * The style id is the simple class name, so every instance reports the same id whatever its
     * design.
     */
    override fun getStyleId(): String = SiggBottlePageConfig::class.java.simpleName

    /**
     * These lists must be declared above the init block: Kotlin runs initializers in declaration
     * order, and init fills them through getImages/getTexts/getColorRects, which would return null
     * if the fields came later.
     */
    @IgnoredOnParcel
    private val imagesList: MutableList<ImagePageElement> = ArrayList()
    override fun getImages(): MutableList<ImagePageElement> = imagesList
    @IgnoredOnParcel
    private val textsList: MutableList<TextPageElement> = ArrayList()
    override fun getTexts(): MutableList<TextPageElement> = textsList
    @IgnoredOnParcel
    private val colorRectsList: MutableList<ColorRectPageElement> = ArrayList()
    override fun getColorRects(): MutableList<ColorRectPageElement> = colorRectsList

    /**
     * Each design adds its elements in page pixels on the 1949×945 page. A null or unhandled
     * design throws IllegalArgumentException, so a config can never exist without a layout.
     */
    init {
        when (design) {
            SiggBottleDesign.ONE_IMAGE_1 -> {
                images.add(
                    UserImagePageElement(
                        0,
                        0,
                        PAGE_WIDTH,
                        945,
                        0,
                        1,
                        IMAGE_ID_1,
                        safeGet(imageConfigs, 0),
                        Elements.Resources.imagePlaceholder,
                        false,
                        IMAGE_BG_TRANSPARENCY_COLOR
                    )
                )
            }
            // The image takes the top 827 rows, and the label starts at 841 with height 94, ending
            // at 935 inside the 945-pixel page.
            SiggBottleDesign.IMAGE_TEXT_1 -> {
                images.add(
                    UserImagePageElement(
                        0,
                        0,
                        PAGE_WIDTH,
                        827,
                        0,
                        1,
                        IMAGE_ID_1,
                        safeGet(imageConfigs, 0),
                        Elements.Resources.imagePlaceholder,
                        false,
                        IMAGE_BG_TRANSPARENCY_COLOR
                    )
                )

                texts.add(
                    TextPageElement(
                        0,
                        841,
                        PAGE_WIDTH,
                        94,
                        1,
                        LABEL_ID,
                        textConfig,
                        R.string.siggbottle_placeholder_label,
                        R.color.black_60,
                        17f,
                        0,
                        true
                    )
                )
            }
            // The two equal halves fill the width exactly: the second starts at 1 + 30 + 959 = 990
            // and ends at 990 + 959 = 1949.
            SiggBottleDesign.TWO_IMAGES -> {
                val imageWidth = 959

                images.add(
                    UserImagePageElement(
                        0,
                        0,
                        imageWidth,
                        PAGE_HEIGHT,
                        0,
                        1,
                        IMAGE_ID_1,
                        safeGet(imageConfigs, 0),
                        Elements.Resources.imagePlaceholder,
                        false,
                        IMAGE_BG_TRANSPARENCY_COLOR
                    )
                )

                images.add(
                    UserImagePageElement(
                        1 + 2 * 15 + imageWidth,
                        0,
                        imageWidth,
                        PAGE_HEIGHT,
                        0,
                        1,
                        IMAGE_ID_2,
                        safeGet(imageConfigs, 1),
                        Elements.Resources.imagePlaceholder,
                        false,
                        IMAGE_BG_TRANSPARENCY_COLOR
                    )
                )
            }
            // 1949 − 242 = 1707, so the image leaves a 242-pixel strip on the right.
            SiggBottleDesign.IMAGE_TEXT_2 -> {
                val imageWidth = PAGE_WIDTH - 242

                images.add(
                    UserImagePageElement(
                        0,
                        0,
                        imageWidth,
                        PAGE_HEIGHT,
                        0,
                        1,
                        IMAGE_ID_1,
                        safeGet(imageConfigs, 0),
                        Elements.Resources.imagePlaceholder,
                        false,
                        IMAGE_BG_TRANSPARENCY_COLOR
                    )
                )

                texts.add(
                    TextPageElement(
                        1355,
                        370,
                        PAGE_HEIGHT,
                        206,
                        2,
                        LABEL_ID,
                        textConfig,
                        R.string.siggbottle_placeholder_label,
                        R.color.black_60,
                        25f,
                        -90,
                        true
                    )
                )
            }
            // The single image spans x 488 to 1463, near the horizontal middle of the page.
            SiggBottleDesign.ONE_IMAGE_2 -> {
                val imageWidth = 975

                images.add(
                    UserImagePageElement(
                        488,
                        0,
                        imageWidth,
                        PAGE_HEIGHT,
                        0,
                        1,
                        IMAGE_ID_1,
                        safeGet(imageConfigs, 0),
                        Elements.Resources.imagePlaceholder,
                        false,
                        IMAGE_BG_TRANSPARENCY_COLOR
                    )
                )
            }
            SiggBottleDesign.ONLY_TEXT -> {
                val textFieldWidth = 975

                texts.add(
                    TextPageElement(
                        488,
                        0,
                        textFieldWidth,
                        PAGE_HEIGHT,
                        2,
                        LABEL_ID,
                        textConfig,
                        R.string.siggbottle_placeholder_label,
                        R.color.black_60,
                        25f,
                        0,
                        true
                    )
                )
            }
            else -> {
                throw IllegalArgumentException("Unsupported design")
            }
        }

        // A full-page rectangle is added after every design's elements, so each layout has exactly
        // one background entry.
        colorRects.add(
            ColorRectPageElement(
                0,
                0,
                PAGE_WIDTH,
                PAGE_HEIGHT,
                0,
                BACKGROUND,
                IMAGE_BG_TRANSPARENCY_COLOR
            )
        )
    }

    /**
     * Returns null instead of throwing when a design has more slots than supplied configs; for
     * example, TWO_IMAGES with one config gets null for index 1.
     */
    private fun <T> safeGet(items: ArrayList<T>, index: Int): T? {
        return if (index >= 0 && items.size > index) items[index] else null
    }

    override fun getPreviewBitmap(
        activity: Activity,
        editorLayout: EditorLayout,
        viewWidth: Int,
        viewHeight: Int,
        previewViewHeight: Int,
        productId: Long
    ): Single<Bitmap>? {
        // On instrumented tests or emulators no Single is created, so callers must handle a null
        // return.
        if (DevModeBridge.buildFlags.isRunningAndroidTestOrOnEmulator()) return null
        // The Single emits only when PreviewMaker invokes the listener, and the maker is destroyed
        // before the bitmap is emitted. If the callback never fires, the Single never completes.
        return Single.create { emitter ->
            val previewMaker = PreviewMaker(this)
            // The requested preview rectangle is twice the view height, e.g. a 500×300 view asks
            // for 500×600.
            val desiredPreviewRect =
                Rect(0, 0, viewWidth, viewHeight * 2)
            val actionListenerInterface =
                PreviewSurfaceView.ActionListenerInterface { _: Long, bitmap: Bitmap ->
                    previewMaker.destroy()
                    emitter.onSuccess(bitmap)
                }
            previewMaker.make3dPreview(
                activity,
                ObjectPathHelper.getObjPath(14135010),
                getThreeDimenBitmap(activity,editorLayout,viewWidth,viewHeight),
                -1,
                desiredPreviewRect,
                actionListenerInterface,
                -1
            )
        }
    }

    /**
     * Forces the EditorLayout to exactly viewWidth×viewHeight, draws it into an ARGB bitmap, and
     * returns a square side image plus the logo drawable.
     */
    override fun getThreeDimenBitmap(
        context: Context,
        editorLayout: EditorLayout,
        viewWidth: Int,
        viewHeight: Int
    ): Array<Bitmap> {
        editorLayout.measure(
            View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.EXACTLY)
        )
        editorLayout.layout(0, 0, editorLayout.measuredWidth, editorLayout.measuredHeight)
        // The drawn layout is not returned directly; it is shrunk and placed on the square canvas
        // below.
        val renderedBitmap = Bitmap.createBitmap(
            viewWidth,
            viewHeight,
            Bitmap.Config.ARGB_8888
        )
        with(Canvas(renderedBitmap)) {
            editorLayout.draw(this)
        }
        // The side bitmap is square, width by width, so when the view is wider than tall the area
        // below the drawn content stays white.
        val sideX = Bitmap.createBitmap(
            renderedBitmap.width,
            renderedBitmap.width,
            Bitmap.Config.ARGB_8888
        )
        val marginSide = 12
        val marginBottom = 13
        // Example: a 1949×945 render becomes 1924×933 and is drawn at (13, 12). That leaves 13 px
        // on the left, 12 px on the right and 12 px on top, with the content ending at row 945 of
        // the 1949-row square.
        val smallerBmp = Bitmap.createScaledBitmap(
            renderedBitmap,
            renderedBitmap.width - marginSide - marginBottom,
            renderedBitmap.height - marginSide,
            false
        )
        with(Canvas(sideX)) {
            drawColor(Color.WHITE)
            drawBitmap(smallerBmp, marginBottom.toFloat(), marginSide.toFloat(), null)
        }
        // The second side image is a fixed drawable, independent of the page content.
        val sideY = BitmapFactory.decodeResource(context.resources, R.drawable.logo)
        return arrayOf(sideX, sideY)
    }

    /**
     * Returns null for every id, including LABEL_ID.
     */
    override fun getTextById(id: String): TextPageElement? {
        return null
    }

    override fun isCover(): Boolean = false
    override fun getPageHeight(): Int = PAGE_HEIGHT
    override fun getPageWidth(): Int = PAGE_WIDTH
    /**
     * The nine fixed values are passed unchanged to ThreeDimenParams for every design.
     */
    override fun getThreeDimenParams(): ThreeDimenParams = ThreeDimenParams(27.6f, 27.6f, 27.6f, -110.0f, 0.0f, 0.0f, 0.0f, 0.0f, 75.0f)

    override fun describeContents(): Int = 0

    companion object {
        const val BACKGROUND = "sigg_bottle_background"
        const val IMAGE_ID_1 = "sigg_bottle_image_1"
        const val IMAGE_ID_2 = "sigg_bottle_image_2"
        const val LABEL_ID = "sigg_bottle_label"

        /**
         * Color.WHITE is a compile-time int, so it can be a const val here.
         */
        private const val IMAGE_BG_TRANSPARENCY_COLOR = Color.WHITE
        private const val FOCUS_MARGIN = 50
        private const val PAGE_HEIGHT = 945
        private const val PAGE_WIDTH = 1949
    }

    /**
     * Extends the page by FOCUS_MARGIN on every side, giving Rect(-50, -50, 1999, 995).
     */
    fun getVisibleRectForTextEditing(): Rect {
        return Rect(-FOCUS_MARGIN, -FOCUS_MARGIN, PAGE_WIDTH + FOCUS_MARGIN, PAGE_HEIGHT + FOCUS_MARGIN)
    }
}
