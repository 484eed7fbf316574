/*
 * Describes one wall decoration page for rendering, taking its size, cut insets and dpi from the
 * page definition and swapping width and height for landscape. On construction it fills its image
 * list with the user's image, a fold or cut mask and, for multipart products, a gap mask. It also
 * records both masks as mask drawables. The masks sit above the image and are left out of the
 * upload render.
 */
package com.obvibex.photoservice.walldeco.rendering

import android.graphics.Color
import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.editor.layouts.configuration.constants.Elements
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.providers.definitions.WallDecorationPageDefinition
import com.obvibex.photoservice.rendering.CutOrFoldPageMaskDrawable
import com.obvibex.photoservice.rendering.DrawableImagePageElement
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.rendering.PageConfig
import com.obvibex.photoservice.rendering.TextPageElement
import com.obvibex.photoservice.rendering.UserImagePageElement
import com.obvibex.photoservice.util.ProductProvider
import com.yalantis.ucrop.model.ParcelableDrawable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class WallDecoPageConfig(
    val productId: Long,
    val pageDefinition: WallDecorationPageDefinition,
    val imageConfig: ImageConfig?,
    val isLandscape: Boolean
) : PageConfig() {
    override fun getStyleId(): String = "WallDecoPageConfig"

    /**
     * Landscape swaps the definition's sides, so a definition 2000 wide and 3000 high yields a
     * page 3000 wide and 2000 high.
     */
    override fun getPageWidth(): Int = if (isLandscape) pageDefinition.pageHeight else pageDefinition.pageWidth
    override fun getPageHeight(): Int = if (isLandscape) pageDefinition.pageWidth else pageDefinition.pageHeight
    override fun getCutInsets(): CutInsets = pageDefinition.cutInsets
    override fun getDpi(): Int = pageDefinition.pageDpi
    override fun isCover(): Boolean = true
    override fun getMinimumImageDpi(): Int = pageDefinition.minimumImageDpi
    /**
     * Square is only checked for pages that are not landscape, so a square landscape page still
     * reports Landscape.
     */
    override fun getVariation() = if (isLandscape) {
        "Landscape"
    } else if (pageWidth == pageHeight) {
        "Square"
    } else {
        "Portrait"
    }
    override fun getTexts(): List<TextPageElement> = emptyList()

    // Fold insets are only used when the definition provides any
    @IgnoredOnParcel
    private val foldInsetsOrNull = pageDefinition.foldableInsets.takeUnless { it == CutInsets.NONE }
    /**
     * Masks follow the fold insets when present and fall back to the cut insets otherwise.
     */
    @IgnoredOnParcel
    private val cutOrFoldInsets: CutInsets = foldInsetsOrNull ?: cutInsets
    @IgnoredOnParcel
    private val numberOfPieces = pageDefinition.numberOfPieces
    @IgnoredOnParcel
    private val gapWidth = pageDefinition.gapWidth

    /**
     * These lists are not parceled; init rebuilds them from the constructor values. They and the
     * fields above must stay declared before init, because Kotlin runs initializers in source
     * order and init reads them.
     */
    @IgnoredOnParcel
    private val imagesList: MutableList<ImagePageElement> = mutableListOf()
    override fun getImages(): MutableList<ImagePageElement> = imagesList
    @IgnoredOnParcel
    private val maskDrawablesList: MutableList<ParcelableDrawable> = mutableListOf()
    override fun getMaskDrawables(): MutableList<ParcelableDrawable> = maskDrawablesList

    init {
        // The user image covers the whole page at layer 0, under both masks.
        images.add(
            UserImagePageElement(
                0,
                0,
                pageWidth,
                pageHeight,
                0,
                IMAGE_ID,
                imageConfig,
                Elements.Resources.imagePlaceholder,
                false
            )
        )
        addMasks(productId)
    }

    private fun addMasks(productId: Long) {
        val maskDrawable = CutOrFoldPageMaskDrawable(pageWidth, pageHeight, cutOrFoldInsets, Color.BLACK)
        images.add(
            DrawableImagePageElement(0, 0, pageWidth, pageHeight, 1, FOLD_MASK_ID, maskDrawable)
                .setRenderForUpload(false)
        )
        maskDrawables.add(maskDrawable)
        // The gap mask uses the same chosen insets and oriented page width as the fold mask and
        // sits one layer above it.
        if (ProductProvider.isWallDecorationMultipart(productId)) {
            val drawable = WallDecoMultiPartMaskDrawable(numberOfPieces, gapWidth, pageWidth, cutOrFoldInsets)
            images.add(
                DrawableImagePageElement(0, 0, pageWidth, pageHeight, 2, GAP_MASK_ID, drawable)
                    .setRenderForUpload(false)
            )
            maskDrawables.add(drawable)
        }
    }

    /**
     * Returns the fold insets, or CutInsets.NONE when the definition has none.
     */
    val foldInsets: CutInsets
        get() = foldInsetsOrNull ?: CutInsets.NONE

    override fun getTextById(id: String): TextPageElement? = null

    companion object {
        const val IMAGE_ID = "wall_deco"
        const val FOLD_MASK_ID = "wall_deco_fold_mask"
        const val GAP_MASK_ID = "wall_deco_gap_mask"
    }

}
