/*
 * Describes an imported image by its hash, original and copied files, dates and back text, plus
 * the copies to print, where each Copy pairs a product with a height and a count.
 */
package com.obvibex.photoservice.domain.model.image

import com.obvibex.photoservice.domain.model.File
import com.obvibex.photoservice.domain.model.ProductId
import com.obvibex.photoservice.domain.model.time.Date
import com.obvibex.photoservice.domain.model.time.DateTime

data class DigitalPrintsImage(
    val hash: String,
    val originalFile: File,
    val copiedFile: File,
    val dateTaken: Date,
    val importTime: DateTime,
    val backText: BackText,
    val copies: List<Copy>,
) {

  data class Copy(val productId: ProductId, val height: Height, val count: Int) {
    companion object {
      /**
       * Accepts the height as a raw Int and wraps it in Height for the caller.
       */
      fun of(productId: ProductId, height: Int, count: Int) =
          Copy(productId, height = Height(height), count)
    }
  }
}
