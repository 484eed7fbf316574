/*
 * Lists the postcard page designs as Page implementations, each fixed to CollectionType.POSTCARD
 * with a numeric code, a design name, a layout id and a background colour hex string.
 */
package com.obvibex.photoservice.postcard

import com.obvibex.photoservice.model.products.CollectionType
import com.obvibex.photoservice.model.products.Page

enum class PostcardDesign(
    override val collectionType: CollectionType,
    override val code: Int,
    override val designName: String,
    override val layoutId: String,
    val backgroundColorHex: String
) :
    Page {
  /**
   * In every entry designName and layoutId hold the same string, codes run 0 to 2 in declaration
   * order, and all three share one background string.
   */
  BACK_PAGE(
      collectionType = CollectionType.POSTCARD,
      code = 0,
      designName = "back_page_1",
      layoutId = "back_page_1",
      backgroundColorHex = "#FFFFFFFF"),
  ONE_IMAGE(
      collectionType = CollectionType.POSTCARD,
      code = 1,
      designName = "single_image_1",
      layoutId = "single_image_1",
      backgroundColorHex = "#FFFFFFFF"),
  TWO_IMAGES(
      collectionType = CollectionType.POSTCARD,
      code = 2,
      designName = "two_images_1",
      layoutId = "two_images_1",
      backgroundColorHex = "#FFFFFFFF"),
}
