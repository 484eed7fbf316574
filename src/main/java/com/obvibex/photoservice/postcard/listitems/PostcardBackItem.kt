/*
 * Represents the postcard's back page as an editor list entry, adding a back-side page
 * configuration to the shared id, selection flag and selected image index. Equality compares the
 * selection fields and the configuration but not id, and hashing uses only the configuration.
 */
package com.obvibex.photoservice.postcard.listitems

import com.obvibex.photoservice.postcard.rendering.PostcardBackPageConfig
import com.obvibex.photoservice.postcard.rendering.PostcardPageConfig
import com.obvibex.photoservice.rendering.PageConfig

import java.util.Objects

class PostcardBackItem(
    id: Int,
    isPageSelected: Boolean,
    selectedImageIndex: Int,
    pageConfig: PageConfig
) : PostcardEditorItem(
    id,
    isPageSelected,
    selectedImageIndex
) {
    val pageConfig: PostcardPageConfig

    init {
        // Fails with ClassCastException for any PageConfig that is not a PostcardBackPageConfig.
        this.pageConfig = pageConfig as PostcardBackPageConfig
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || PostcardBackItem::class.java != other.javaClass) {
            return false
        }
        val that = other as PostcardBackItem
        if (isPageSelected != that.isPageSelected) return false
        if (selectedImageIndex != that.selectedImageIndex) return false
        return pageConfig == that.pageConfig
    }

    override val viewType: ViewType
        get() = ViewType.POSTCARD_BACK_ITEM

    override fun hashCode(): Int {
        return Objects.hash(pageConfig)
    }
}
