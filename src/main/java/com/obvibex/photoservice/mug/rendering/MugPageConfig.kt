/*
 * Describes one printable mug page of 1870 by 812 pixels for a single product ID, laying out user
 * image slots or text labels according to the chosen MugDesign and turning the laid-out editor
 * view into a texture for a 3D mug preview. The constructor parameters carry user content keyed by
 * slot index, and the init block reads them once to fill the image and text lists that the
 * PageConfig getters expose. Preview creation runs in order: getThreeDimenBitmap measures, lays
 * out and draws the EditorLayout into a square texture, then getPreviewBitmap hands that texture
 * to PreviewMaker and emits the finished bitmap through an RxJava Single.
 */
package com.obvibex.photoservice.mug.rendering

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.View.MeasureSpec
import com.obvibex.photoservice.editor.layouts.configuration.constants.Elements
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.TextConfig
import com.obvibex.photoservice.mug.MugDesign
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
import com.obvibex.photoservices.roomforproducts.R
import io.reactivex.Single
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class MugPageConfig(
    val productId: Long,
    val design: MugDesign,
    val indexedImageConfigs: HashMap<Int, ImageConfig?>,
    val indexedTextConfigs: HashMap<Int, TextConfig?>
): PageConfig() {
    /**
     * The element lists are not parcelled; on unparcelling, the primary constructor runs again and
     * the init block rebuilds them from the parcelled configs. They must stay declared above init,
     * because initializers run in textual order and init adds to them.
     */
    @IgnoredOnParcel
    private val imagesList: MutableList<ImagePageElement> = mutableListOf<ImagePageElement>()
    override fun getImages(): MutableList<ImagePageElement> = imagesList
    @IgnoredOnParcel
    private val textsList: MutableList<TextPageElement> = mutableListOf<TextPageElement>()
    override fun getTexts(): MutableList<TextPageElement> = textsList
    @IgnoredOnParcel
    private val colorRectangles = mutableListOf<ColorRectPageElement>()
    /**
     * The slot geometry below is derived from these sizes: half of 812 gives 406 and half of 1870
     * gives 935.
     */
    override fun getPageWidth() = 1870
    override fun getPageHeight() = 812


    /**
     * Builds a new TextConfig on every call, so each label that falls back to it gets its own
     * instance.
     */
    override fun getDefaultTextConfig(): TextConfig = TextConfig(
            text = "",
            font = "Trebuchet MS",
            textColor = Color.BLACK,
            textSize = 25f,
            textAlignment = Gravity.CENTER.or(Gravity.CENTER_VERTICAL)
        )

    override fun isCover(): Boolean = true

    override fun getStyleId() = "MugPageConfig"

    /**
     * Any product other than 14125501 fails construction with IllegalArgumentException before a
     * layout exists.
     */
    init {
        when (productId) {
            14125501L -> {
                when(design) {
                    MugDesign.ONE_IMAGE -> {
                        // A single slot covers the whole page, 1870 by 812, and takes the image
                        // config at index 0, or null when none is stored.
                        images += UserImagePageElement(
                            0,
                            0,
                            pageWidth,
                            pageHeight,
                            1,
                            0,
                            IMAGE_ID_1,
                            indexedImageConfigs[0],
                            Elements.Resources.imagePlaceholder,
                            false
                        )
                    }
                    // The page splits into two full-width labels of 406 pixels each; index 0 fills
                    // the top half and index 1 the bottom half.
                    MugDesign.TWO_TEXTS -> {
                        texts += TextPageElement(
                            left = 0,
                            top = 0,
                            width = pageWidth,
                            height = (pageHeight / 2f).toInt(),
                            zIndex = 2,
                            xmlId = LABEL_ID_1,
                            textConfig = getUserTextConfigOrDefault(indexedTextConfigs, 0),
                            placeholderResource = R.string.siggbottle_placeholder_label,
                            placeholderColor = R.color.black_60,
                            isEditable = true
                        )
                        // Starts at y 406, so the two labels meet exactly and together cover all
                        // 812 rows.
                        texts += TextPageElement(
                            left = 0,
                            top = (pageHeight / 2f).toInt(),
                            width = pageWidth,
                            height = (pageHeight / 2f).toInt(),
                            zIndex = 2,
                            xmlId = LABEL_ID_2,
                            textConfig = getUserTextConfigOrDefault(indexedTextConfigs, 1),
                            placeholderResource = R.string.siggbottle_placeholder_label,
                            placeholderColor = R.color.black_60,
                            isEditable = true
                        )
                    }
                    // Top and bottom halves, each 1870 by 406, filled from image configs 0 and 1.
                    MugDesign.TWO_IMAGES -> {
                        images += UserImagePageElement(
                            0,
                            0,
                            pageWidth,
                            (pageHeight / 2f).toInt(),
                            1,
                            0,
                            IMAGE_ID_1,
                            indexedImageConfigs[0],
                            Elements.Resources.imagePlaceholder,
                            false
                        )
                        images += UserImagePageElement(
                            0,
                            (pageHeight / 2f).toInt(),
                            pageWidth,
                            (pageHeight / 2f).toInt(),
                            1,
                            0,
                            IMAGE_ID_2,
                            indexedImageConfigs[1],
                            Elements.Resources.imagePlaceholder,
                            false
                        )
                    }
                    // Quadrants of 935 by 406; indices 0 to 3 map to top-left, bottom-left,
                    // top-right and bottom-right, in that order.
                    MugDesign.FOUR_IMAGES -> {
                        images += UserImagePageElement(
                            0,
                            0,
                            (pageWidth / 2f).toInt(),
                            (pageHeight / 2f).toInt(),
                            1,
                            0,
                            IMAGE_ID_1,
                            indexedImageConfigs[0],
                            Elements.Resources.imagePlaceholder,
                            false
                        )
                        images += UserImagePageElement(
                            0,
                            (pageHeight / 2f).toInt(),
                            (pageWidth / 2f).toInt(),
                            (pageHeight / 2f).toInt(),
                            1,
                            0,
                            IMAGE_ID_2,
                            indexedImageConfigs[1],
                            Elements.Resources.imagePlaceholder,
                            false
                        )
                        images += UserImagePageElement(
                            (pageWidth / 2f).toInt(),
                            0,
                            (pageWidth / 2f).toInt(),
                            (pageHeight / 2f).toInt(),
                            1,
                            0,
                            IMAGE_ID_3,
                            indexedImageConfigs[2],
                            Elements.Resources.imagePlaceholder,
                            false
                        )
                        images += UserImagePageElement(
                            (pageWidth / 2f).toInt(),
                            (pageHeight / 2f).toInt(),
                            (pageWidth / 2f).toInt(),
                            (pageHeight / 2f).toInt(),
                            1,
                            0,
                            IMAGE_ID_4,
                            indexedImageConfigs[3],
                            Elements.Resources.imagePlaceholder,
                            false
                        )
                    }
                }
            }
            else -> throw IllegalArgumentException("Unknown product ID $productId")
        }
    }

    /**
     * The Single emits only when the preview listener fires; nothing here emits an error, and the
     * work runs on whichever thread subscribes.
     */
    override fun getPreviewBitmap(
        activity: Activity,
        editorLayout: EditorLayout,
        viewWidth: Int,
        viewHeight: Int,
        previewViewHeight: Int,
        productId: Long
    ): Single<Bitmap> {
        return Single.create<Bitmap> { emitter ->
                val previewMaker = PreviewMaker(this)
                // The preview area keeps the view width and is 1.5 times the view height, so a
                // 600-pixel view gives a 900-pixel area.
                val rect = Rect(0, 0, viewWidth, (viewHeight * 1.5f).toInt())
                // The listener frees the PreviewMaker before emitting, so it is released once the
                // bitmap is delivered; the object index is not used.
                val ali: PreviewSurfaceView.ActionListenerInterface? =
                    PreviewSurfaceView.ActionListenerInterface { objectIndex: Long, bitmap: Bitmap ->
                        previewMaker.destroy()
                        emitter.onSuccess(bitmap)
                    }
                // Uses the object path for product 14125501, the only product the init block
                // accepts, and builds the texture synchronously before the call.
                previewMaker.make3dPreview(
                    activity, ObjectPathHelper.getObjPath(14125501), getThreeDimenBitmap(
                        activity,
                        editorLayout,
                        viewWidth,
                        viewHeight
                    ), -1, rect, ali, -1L
                )
        }
    }

    override fun getThreeDimenBitmap(
        context: Context?,
        editorLayout: EditorLayout,
        viewWidth: Int,
        viewHeight: Int
    ): Array<Bitmap> {
        // A detached view has no size until it is measured and laid out, so both steps must run
        // before draw, or the bitmap would be empty or fail to be created.
        editorLayout.measure(
            MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY)
        )
        editorLayout.layout(0, 0, editorLayout.measuredWidth, editorLayout.measuredHeight)
        val editorBitmap = Bitmap.createBitmap(editorLayout.measuredWidth, editorLayout.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(editorBitmap)
        editorLayout.draw(canvas)
        // Square white texture with the rendered page aligned to its bottom edge
        val scaledBitmap = Bitmap.createBitmap(
            editorBitmap.width,
            editorBitmap.width,
            Bitmap.Config.ARGB_8888
        )
        val scaledCanvas = Canvas(scaledBitmap)
        scaledCanvas.drawColor(Color.WHITE)
        // Drawing at y = width − height aligns the page to the bottom: a 935 by 406 render lands
        // at y 529 in a 935-pixel square, leaving white above it.
        scaledCanvas.drawBitmap(
            editorBitmap,
            0f,
            (editorBitmap.width - editorBitmap.height).toFloat(),
            null
        )
        // Returns a one-element array holding the single texture.
        return arrayOf(scaledBitmap)
    }

    /**
     * Returns a new instance on each call, so callers may change it without affecting others.
     */
    override fun getThreeDimenParams(): ThreeDimenParams = ThreeDimenParams(
            0.45f,
            0.45f,
            0.45f,
            -120f,
            20f,
            20f,
            20f,
            -50f,
            0f )

    /**
     * Starts from a fresh copy of the standard parameters and overrides only scale and the two
     * offsets; the other values stay as getThreeDimenParams sets them.
     */
    override fun getPreviewThreeDimenParams(): ThreeDimenParams {
            val threeDimenParams = threeDimenParams
            threeDimenParams.scale = 0.65f
            threeDimenParams.xOffset = 95f
            threeDimenParams.yOffset = -80f
            return threeDimenParams
        }

    /**
     * Print resolution for this page, kept in the companion object.
     */
    override fun getDpi(): Int = PHOTO_MUG_DPI

    /**
     * No element is ever added to colorRectangles here, so this list stays empty.
     */
    override fun getColorRects(): List<ColorRectPageElement> = colorRectangles


    /**
     * Returns the first text whose pageElementId matches, or null; only the TWO_TEXTS design has
     * texts to find.
     */
    override fun getTextById(id: String): TextPageElement? {
        return texts.find { it.pageElementId == id }
    }

    /**
     * Ignores which text is being edited and returns the whole page grown by 50 pixels on every
     * side: (−50, −50, 1920, 862).
     */
    override fun getVisibleRectForTextEditing(textPageElement: TextPageElement): Rect? {
        return Rect(-FOCUS_MARGIN, -FOCUS_MARGIN, pageWidth + FOCUS_MARGIN, pageHeight + FOCUS_MARGIN)
    }

    companion object {
        private const val FOCUS_MARGIN = 50
        private const val PHOTO_MUG_DPI = 240
        /**
         * Element IDs passed to the slots created in the init block, one per image slot and label.
         */
        const val IMAGE_ID_1 = "mug_image_1"
        const val IMAGE_ID_2 = "mug_image_2"
        const val IMAGE_ID_3 = "mug_image_3"
        const val IMAGE_ID_4 = "mug_image_4"
        const val LABEL_ID_1 = "mug_label_1"
        const val LABEL_ID_2 = "mug_label_2"
    }

    /**
     * The map gives null both for a missing index and for one that is stored as null; either way
     * the label gets the page default.
     */
    private fun getUserTextConfigOrDefault(
        userTextConfigs: HashMap<Int, TextConfig?>,
        positionIndex: Int
    ): TextConfig {
        return userTextConfigs[positionIndex] ?: defaultTextConfig
    }
}
