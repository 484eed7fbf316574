/*
 * Describes a retro print page that holds a single user image inside fixed borders, built from the
 * constructor's image config. Only imageConfig is parcelled, and init rebuilds the image list
 * whenever an instance is created, including when it is unparcelled.
 */
package com.obvibex.photoservice.prints.retroprints.rendering

import android.os.Parcelable
import com.obvibex.photoservice.editor.layouts.configuration.constants.Elements
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.prints.rendering.PrintsPageConfig
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.rendering.UserImagePageElement
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class RetroPrintsPageConfig(val imageConfig: ImageConfig?) : PrintsPageConfig(), Parcelable {

  /**
   * This must stay declared above init, because properties initialize in textual order and
   * images.add would otherwise reach an unassigned list.
   */
  @IgnoredOnParcel
  private val imagesList: MutableList<ImagePageElement> = ArrayList()
  override fun getImages(): MutableList<ImagePageElement> = imagesList

  override fun getStyleId(): String = "RetroPrintsPageConfig"

  init {
    // On the inherited 1224 by 1200 page, the element starts at x 71, y 59 and measures 1224 − 142
    // = 1082 by 1200 − 350 = 850.
    images.add(
        UserImagePageElement(
            VERTICAL_BORDER,
            TOP_BORDER,
            pageWidth - 2*VERTICAL_BORDER,
            pageHeight - (TOP_BORDER + BOTTOM_BORDER),
            0,
            PAGE_IMAGE,
            imageConfig,
            Elements.Resources.imagePlaceholder,
            false
        )
    )
  }

  companion object {
    /**
     * 1.75 × 34 = 59.5, which toInt truncates to 59.
     */
    private const val TOP_BORDER = (1.75 * 34).toInt()
    private const val BOTTOM_BORDER = 291
    private const val VERTICAL_BORDER = 71
  }
}
