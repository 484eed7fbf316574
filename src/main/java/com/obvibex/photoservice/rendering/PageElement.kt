/*
 * Declares a rendered element's id, zIndex and page placement; isBookElement defaults to false.
 */
package com.obvibex.photoservice.rendering

interface PageElement {
    val pageElementId: String
    val zIndex: Int
    val isOnRightPage: Boolean
    var pageIndex: Int
    val isRenderForUpload: Boolean

    val isBookElement: Boolean
        get() = false
}
