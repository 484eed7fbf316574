/*
 * Base type for postcard editor list entries, where each subclass reports which of the two view
 * types it is.
 */
package com.obvibex.photoservice.postcard.listitems

abstract class PostcardEditorItem(
    val id: Int,
    val isPageSelected: Boolean,
    val selectedImageIndex: Int
) {

    abstract val viewType: ViewType

    enum class ViewType {
        POSTCARD_FRONT_ITEM, POSTCARD_BACK_ITEM
    }

}
