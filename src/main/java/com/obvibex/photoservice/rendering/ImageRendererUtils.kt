/*
 * Builds overlay FrameLayouts that sit over page elements in the editor. The low-resolution
 * helpers follow the same steps: inflate an overlay through ProjectPageManager, inflate the badge
 * layout into it, apply any margins to the badge, add the overlay to EditorLayout and record a
 * view in the caller's list. Only after that do they ask UserImageResolutionChecker whether the
 * image is low resolution. The View-based page variant derives a size from the image view and
 * hands off to the width/height overload, while createErrorStateFrame only inflates and returns a
 * frame.
 */
package com.obvibex.photoservice.rendering

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obvibex.photoservice.providers.UserImageResolutionChecker
import com.obvibex.photoservices.roomforproducts.R

object ImageRendererUtils {

  /**
   * The frame is always added and recorded, even for an image that is not low resolution, so
   * callers get a GONE frame rather than no frame; with the default list the record is thrown
   * away.
   */
  @JvmStatic
  @JvmOverloads
  fun addLowResAlertFrame(projectPageManager: ProjectPageManager,
                          editorLayout: EditorLayout,
                          imagePageElement: UserImagePageElement,
                          userImageResolutionChecker: UserImageResolutionChecker,
                          topMargin: Int = 0,
                          rightMargin: Int = 0,
                          lowResWarningFrames: MutableList<FrameLayout> = mutableListOf()
  ) {
    val lowResAlertView = projectPageManager.inflateUiOverlayView(
        imagePageElement, FrameLayout::class.java)
    val lowResAlertFrameLayout = lowResAlertView as FrameLayout

    // attachToRoot is true, so the returned view is the overlay frame itself and findViewById
    // searches inside it.
    val view = LayoutInflater.from(editorLayout.context).inflate(
        R.layout.view_page_element_inner_overlap_content, lowResAlertFrameLayout, true)
    val lowResAlertWarningView = view.findViewById<View>(R.id.lowres_alert_badge)
    // These ints are non-null, so the default 0 resets the badge's top and right margins instead
    // of leaving them unchanged.
    setMargins(lowResAlertWarningView, topMargin, rightMargin)
    editorLayout.addView(lowResAlertFrameLayout)
    lowResWarningFrames.add(lowResAlertFrameLayout)

    val imageConfig = imagePageElement.imageConfig
    val pageConfig = projectPageManager.pageConfig
    // Here the whole frame is hidden, whereas the page overload hides only the badge.
    if (!userImageResolutionChecker.hasLowResolution(pageConfig, imageConfig)) {
      lowResAlertFrameLayout.visibility = View.GONE
    }
  }

  /**
   * The layout params must be FrameLayout.LayoutParams or the cast throws; for example, 400x300
   * params with horizontal cut margins of 20 and vertical of 10 give a 380x290 box.
   */
  @JvmStatic
  @JvmOverloads
  fun addLowResAlertFrameForPages(projectPageManager: ProjectPageManager,
                                  editorLayout: EditorLayout,
                                  imagePageElement: UserImagePageElement,
                                  imageView: View,
                                  topMargin: Int? = null,
                                  rightMargin: Int? = null,
                                  userImageResolutionChecker: UserImageResolutionChecker,
                                  lowResWarningViews: MutableList<View> = mutableListOf()
  ): FrameLayout {
    val layoutParams = imageView.layoutParams as FrameLayout.LayoutParams
    val imageWidthFromLayoutParams = layoutParams.width
    val imageHeightFromLayoutParams = layoutParams.height

    val cutMargins = imagePageElement.cutMargins
    val scaledBoxWidth = imageWidthFromLayoutParams - cutMargins.horizontal
    val scaledBoxHeight = imageHeightFromLayoutParams - cutMargins.vertical

    return addLowResAlertFrameForPages(
        projectPageManager,
        editorLayout,
        imagePageElement,
        scaledBoxWidth,
        scaledBoxHeight,
        topMargin,
        rightMargin,
        userImageResolutionChecker,
        lowResWarningViews
    )
  }

  /**
   * A null margin leaves the existing value in place; the params object is edited in place.
   */
  private fun setMargins(lowResAlertWarningView: View, topMargin: Int?, rightMargin: Int?) {
    val layoutParams = lowResAlertWarningView.layoutParams as FrameLayout.LayoutParams
    topMargin?.let { layoutParams.topMargin = it }
    rightMargin?.let { layoutParams.rightMargin = it }
  }

  /**
   * Cut margins fall back to the page's cutInsets when the element or its cutMargins is null. The
   * frame is not added to the editor, so the caller must attach it.
   */
  fun createErrorStateFrame(
      projectPageManager: ProjectPageManager,
      textPageElement: TextPageElement,
      width: Int,
      height: Int
  ): FrameLayout {
    val cutMargins =
        textPageElement.element?.cutMargins ?: projectPageManager.pageConfig.cutInsets

    val errorStateFrame = projectPageManager.inflateUiOverlayView(
        textPageElement,
        FrameLayout::class.java,
        cutMargins,
        (width),
        (height),
        true
    )
    return errorStateFrame as FrameLayout
  }

  /**
   * The list receives the badge view rather than the overlay, and the return value is the
   * selected_region child found inside the overlay.
   */
  fun addLowResAlertFrameForPages(projectPageManager: ProjectPageManager,
                                  editorLayout: EditorLayout,
                                  imagePageElement: UserImagePageElement,
                                  width: Int,
                                  height: Int,
                                  topMargin: Int? = null,
                                  rightMargin: Int? = null,
                                  userImageResolutionChecker: UserImageResolutionChecker,
                                  lowResWarningViews: MutableList<View>
  ): FrameLayout {
    val cutMargins =
        imagePageElement.element?.cutMargins ?: projectPageManager.pageConfig.cutInsets

    val lowResAlertView = projectPageManager.inflateUiOverlayView(
        imagePageElement,
        FrameLayout::class.java,
        cutMargins,
        (width),
        (height),
        false
    )
    val lowResAlertFrameLayout = lowResAlertView as FrameLayout
    val view = LayoutInflater.from(editorLayout.context).inflate(
        R.layout.view_page_element_inner_overlap_content, lowResAlertFrameLayout, true)
    val lowResAlertWarningView = view.findViewById<View>(R.id.lowres_alert_badge)

    val selectedRegion = lowResAlertFrameLayout.findViewById<FrameLayout>(R.id.selected_region)

    editorLayout.addView(lowResAlertFrameLayout)
    lowResWarningViews.add(lowResAlertWarningView)

    setMargins(lowResAlertWarningView, topMargin, rightMargin)

    val imageConfig = imagePageElement.imageConfig
    val pageConfig = projectPageManager.pageConfig
    // Only the badge is hidden, so the overlay and its selected region stay visible.
    if (!userImageResolutionChecker.hasLowResolution(pageConfig, imageConfig)) {
      lowResAlertWarningView.visibility = View.GONE
    }

    return selectedRegion
  }
}
