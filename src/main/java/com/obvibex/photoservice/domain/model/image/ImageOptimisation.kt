/*
 * Two-state image optimisation switch; of turns a Boolean into On or Off, and isOn turns it back.
 */
package com.obvibex.photoservice.domain.model.image

sealed class ImageOptimisation {

  val isOn
    get() = this is On

  object On : ImageOptimisation()
  object Off : ImageOptimisation()

  companion object {
    fun of(isOn: Boolean) = if (isOn) On else Off
  }
}
