/*
 * Declares the callbacks that attach editor interactions to page elements: drag-and-drop setup for
 * user images and click handlers for editing images and texts. Every method receives the page
 * index and the element's position index so the implementer can locate it. Only the text handler
 * also gets the spread side.
 */
package com.obvibex.photoservice.book

import android.view.View

import com.obvibex.photoservice.rendering.EditorLayout
import com.obvibex.photoservice.rendering.ProjectPageManager
import com.obvibex.photoservice.rendering.TextPageElement
import com.obvibex.photoservice.rendering.UserImagePageElement

interface OnPageElementClickListener {
    fun initDragAndDropImage(
        projectPageManager: ProjectPageManager,
        editorLayout: EditorLayout,
        imagePageElement: UserImagePageElement,
        width: Int,
        height: Int,
        pageIndex: Int,
        positionIndex: Int
    )

    fun initEditImageOnClickListener(
        viewHeight: Int,
        imageView: View,
        imagePageElement: UserImagePageElement,
        pageIndex: Int,
        positionIndex: Int,
    )

    fun initEditTextOnClickListener(
        view: View,
        textPageElement: TextPageElement,
        pageIndex: Int,
        positionIndex: Int,
        isOnLeftPage: Boolean,
    )
}
