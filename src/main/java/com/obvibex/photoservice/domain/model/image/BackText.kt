/*
 * Text printed on an image's back, tagged by its source; only None carries a null text.
 */
package com.obvibex.photoservice.domain.model.image

sealed class BackText(open val text: String?) {

  object None : BackText(null)

  data class Personalised(override val text: String) : BackText(text)
  data class FileName(override val text: String) : BackText(text)
  data class DateTaken(override val text: String) : BackText(text)
}
