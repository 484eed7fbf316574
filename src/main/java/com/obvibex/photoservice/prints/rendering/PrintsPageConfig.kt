/*
 * Supplies the fixed defaults shared by print page configurations: never a cover, no text
 * elements, a page of 1224 by 1200 and one set of cut insets.
 */
package com.obvibex.photoservice.prints.rendering

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.rendering.PageConfig
import com.obvibex.photoservice.rendering.TextPageElement

abstract class PrintsPageConfig : PageConfig() {

  override fun isCover(): Boolean = false

  override fun getTexts(): List<TextPageElement> = emptyList()

  /**
   * This always returns null, which is consistent with getTexts being empty.
   */
  override fun getTextById(id: String): TextPageElement? {
    return null
  }

  override fun getCutInsets(): CutInsets = CUT_INSETS

  override fun getPageWidth(): Int = PAGE_WIDTH

  override fun getPageHeight(): Int = PAGE_HEIGHT

  companion object {
    const val PAGE_IMAGE = "print_image"
    const val PAGE_WIDTH = 1224
    const val PAGE_HEIGHT = 1200
    /**
     * The same CutInsets instance is returned to every caller.
     */
    private val CUT_INSETS = CutInsets(12, 0, 12, 0)
  }
}
