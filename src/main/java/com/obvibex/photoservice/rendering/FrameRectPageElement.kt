/*
 * Models a coloured frame rectangle by forwarding its geometry, id, colour, page side and upload
 * flag to ColorRectPageElement.
 */
package com.obvibex.photoservice.rendering

import androidx.annotation.ColorInt

/**
 * renderForUpload defaults from frameMargin: a margin of 0 gives false and 8 gives true;
 * frameMargin itself is never passed to the parent.
 */
data class FrameRectPageElement(
  private val rectLeft: Int,
  private val rectTop: Int,
  private val rectWidth: Int,
  private val rectHeight: Int,
  private val rectZIndex: Int,
  private val xmlId: String,
  val frameMargin: Int = 0,
  @ColorInt private val backgroundColor: Int,
  private val rectOnRightPage: Boolean,
  val renderForUpload: Boolean = frameMargin != 0

) : ColorRectPageElement(
  rectLeft,
  rectTop,
  rectWidth,
  rectHeight,
  rectZIndex,
  xmlId,
  backgroundColor,
  renderForUpload,
  rectOnRightPage)
