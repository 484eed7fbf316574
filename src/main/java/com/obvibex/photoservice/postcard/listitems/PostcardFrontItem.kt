/*
 * Represents the postcard's front page as an editor list entry, adding the chosen design and a
 * front-side page configuration to the shared id, selection flag and selected image index.
 * Equality compares the selection fields and the configuration but neither id nor design, and
 * hashing uses only the configuration.
 */
package com.obvibex.photoservice.postcard.listitems

import com.obvibex.photoservice.postcard.PostcardDesign
import com.obvibex.photoservice.postcard.rendering.PostcardFrontPageConfig
import com.obvibex.photoservice.postcard.rendering.PostcardPageConfig
import com.obvibex.photoservice.rendering.PageConfig

import java.util.Objects

class PostcardFrontItem(
    id: Int,
    isPageSelected: Boolean,
    selectedImageIndex: Int,
    pageConfig: PageConfig,
    val design: PostcardDesign
) : PostcardEditorItem(
    id,
    isPageSelected,
    selectedImageIndex
) {
    val pageConfig: PostcardPageConfig

    init {
        // Fails with ClassCastException for any PageConfig that is not a PostcardFrontPageConfig.
        this.pageConfig = pageConfig as PostcardFrontPageConfig
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || PostcardFrontItem::class.java != other.javaClass) {
            return false
        }
        val that = other as PostcardFrontItem
        if (isPageSelected != that.isPageSelected) return false
        if (selectedImageIndex != that.selectedImageIndex) return false
        return pageConfig == that.pageConfig
    }

    override val viewType: ViewType
        get() = ViewType.POSTCARD_FRONT_ITEM

    override fun hashCode(): Int {
        return Objects.hash(pageConfig)
    }
}
