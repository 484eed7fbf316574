package com.obvibex.photoservice.prints.rendering

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.rendering.PageConfig
import com.obvibex.photoservice.rendering.TextPageElement

/**
 * Print pages are never covers and have no text, so getTextById always returns null.
 */
abstract class PrintsPageConfig : PageConfig() {

  override val isCover: Boolean
    get() = false

  override val texts: List<TextPageElement>
    get() = emptyList()

  override fun getTextById(id: String): TextPageElement? {
    return null
  }

  override val cutInsets: CutInsets
    get() = CUT_INSETS

  override val pageWidth: Int
    get() = PAGE_WIDTH

  override val pageHeight: Int
    get() = PAGE_HEIGHT

  companion object {
    const val PAGE_IMAGE = "print_image"
    /**
     * Every print page is 1224 x 1200, and subclasses size their images from these values.
     */
    const val PAGE_WIDTH = 1224
    const val PAGE_HEIGHT = 1200
    private val CUT_INSETS = CutInsets(12, 0, 12, 0)
  }
}
