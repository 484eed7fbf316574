/*
 * Declares the callbacks that attach interaction to page elements drawn inside an EditorLayout:
 * image drag-and-drop, a low-resolution badge, and click handlers for editing text and images.
 * Implementations receive the element together with its view or layout, and three of the four
 * methods also take page and position indexes locating the element.
 */
package com.obvibex.photoservice.postcard

import android.view.View
import com.obvibex.photoservice.rendering.EditorLayout
import com.obvibex.photoservice.rendering.ProjectPageManager
import com.obvibex.photoservice.rendering.TextPageElement
import com.obvibex.photoservice.rendering.UserImagePageElement

interface OnPageElementClickListener {

  fun initDragAndDropImage(
      editorLayout: EditorLayout,
      projectPageManager: ProjectPageManager,
      imagePageElement: UserImagePageElement,
      pageIndex: Int,
      positionIndex: Int)

  /**
   * Unlike the other three methods, this one receives no page or position index, only the layout,
   * the page manager and the image element.
   */
  fun initLowResBadge(
      editorLayout: EditorLayout,
      projectPageManager: ProjectPageManager,
      imagePageElement: UserImagePageElement)

  fun initEditTextOnClickListener(
      textView: View,
      textPageElement: TextPageElement,
      pageIndex: Int,
      positionIndex: Int)

  fun initEditImageOnClickListener(
      viewHeight: Int,
      imageView: View,
      imagePageElement: UserImagePageElement,
      pageIndex: Int,
      positionIndex: Int)
}
