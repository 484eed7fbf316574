/*
 * Paints the frame rectangles of book cover and inner page configs onto their views, setting each
 * view's background to the rectangle color and finding views by element id through the supplied
 * function.
 */
package com.obvibex.photoservice.book.rendering

import android.widget.ImageView

import com.obvibex.photoservice.rendering.ColorRectPageElement
import com.obvibex.photoservice.rendering.PageConfig

class FrameRenderer(
    private val shouldRenderForUpload: Boolean,
    private val getViewById: (String) -> ImageView?
){

    fun renderFrame(pageConfig: PageConfig){

        // Other PageConfig types are ignored, and pages without effects get no frame painting.
        when (pageConfig){
            is BookCoverPageConfig ->
                renderCoverFrame(pageConfig)
            is BookInnerPageConfig ->
                renderInnerPagesFrame(pageConfig)
        }
    }

    private fun renderCoverFrame(pageConfig: BookCoverPageConfig): Unit = pageConfig.run {

        if (!hasEffects) return

        renderFrames(frameRectangles)
    }

    private fun renderInnerPagesFrame(pageConfig: BookInnerPageConfig): Unit = pageConfig.run {

        if (!hasEffects) return

        renderFrames(frameRectangles)
    }

    private fun renderFrames(frameRectangles: List<ColorRectPageElement>) {

        // In upload mode only rectangles flagged for upload are painted; a missing view throws
        // IllegalAccessException.
        frameRectangles
            .filterNot {
                shouldRenderForUpload && !it.isRenderForUpload
            }
            .forEach {
                val id = it.pageElementId
                val view = getViewById(id)
                    ?: throw IllegalAccessException("No view found with id $id")

                view.setBackgroundColor(it.color)
            }
    }
}
