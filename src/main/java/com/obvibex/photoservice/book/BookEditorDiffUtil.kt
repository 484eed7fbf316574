/*
 * Compares two snapshots of book editor rows for RecyclerView's DiffUtil and, for page rows,
 * builds a Bundle holding only the fields that changed, so a row can be updated in place. Rows
 * match by id. getChangePayload runs the small check helpers first, then the image and color rect
 * diffs, then the last-page flags, and finally two checks that wipe the Bundle. An empty or wiped
 * Bundle, or a change of design, yields null, which leads to a full rebind of the row.
 */
package com.obvibex.photoservice.book

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.obvibex.photoservice.book.listitems.BookEditorAdapterItem
import com.obvibex.photoservice.book.listitems.BookEditorCoverPageItem
import com.obvibex.photoservice.book.listitems.BookEditorPageItem
import com.obvibex.photoservice.rendering.ColorRectPageElement
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.rendering.UserImagePageElement

class BookEditorDiffUtil(private val oldData: List<BookEditorAdapterItem>, private val newData: List<BookEditorAdapterItem>) : DiffUtil.Callback() {

    /**
     * Keys of the payload Bundle; each one holds the new value of a single changed field.
     */
    companion object {
        const val IMAGE_SELECTION_STATE = "IMAGE_SELECTION_STATE"
        const val PAGE_SELECTION_STATE = "PAGE_SELECTION_STATE"
        const val CURRENTLY_DRAGGED_INDEX = "CURRENTLY_DRAGGED_INDEX"
        const val IMAGES_CHANGED = "IMAGES_CHANGED"
        const val COLOR_RECTS_CHANGED = "COLOR_RECTS_CHANGED"
        const val ORIGINAL_POSITION_CHANGED = "ORIGINAL_POSITION_CHANGED"
        const val IS_LAST_PAGE_ITEM_CHANGED = "IS_LAST_PAGE_ITEM_CHANGED"
        const val IS_SECOND_TO_LAST_PAGE_ITEM_CHANGED = "IS_SECOND_TO_LAST_PAGE_ITEM_CHANGED"
        const val UPDATE_ROW_CHANGES = "UPDATE_ROW_CHANGES"
    }

    /**
     * Rows count as the same item when their ids match, whatever their positions; their content is
     * checked separately.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldData[oldItemPosition]
        val newItem = newData[newItemPosition]
        return oldItem.id == newItem.id
    }

    override fun getOldListSize() = oldData.size
    override fun getNewListSize() = newData.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldData[oldItemPosition]
        val newItem = newData[newItemPosition]
        // Position is part of the check, so an item that only moved is still reported as changed
        // and reaches getChangePayload, which records its new index under
        // ORIGINAL_POSITION_CHANGED.
        return oldItem == newItem && oldItemPosition == newItemPosition
    }

    // extract changed payloads between 2 pages rows that has only the changes
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldData[oldItemPosition]
        val newItem = newData[newItemPosition]
        val payload = Bundle()
        // Only page rows get a partial payload; for any other pair the Bundle stays empty and null
        // is returned.
        if (oldItem is BookEditorPageItem && newItem is BookEditorPageItem) {
            // Sorted by element id so that the comparisons don't depend on list order; these two
            // lists are used only by the last-page checks below.
            val oldUserImages = oldItem.pageConfig.userImages.sortedBy { it.pageElementId }
            val newUserImages = newItem.pageConfig.userImages.sortedBy { it.pageElementId }

            checkSelectedImageIndex(oldItem, newItem, payload)
            checkPageSelectionType(oldItem, newItem, payload)
            checkCurrentlyDraggedIndex(oldItem, newItem, payload)
            if (oldItemPosition != newItemPosition) {
                payload.putInt(ORIGINAL_POSITION_CHANGED, newItemPosition)
            }
            // Image and color rect diffs are only computed when all four design fields match.
            // After a design change no payload is returned, so the row is rebound in full.
            if (hasSameDesigns(oldItem, newItem)) {
                appendUserImagesDiff(oldItem, newItem, payload)
                appendColorRectsDiff(oldItem, newItem, payload)
            } else {
                return null
            }

            // UPDATE_ROW_CHANGES is true when at least one image slot became empty, or holds a
            // filled image whose id was not filled before. If both last-page flags change, the
            // second put writes the same value again.
            if (oldItem.isLastPageItem != newItem.isLastPageItem) {
                payload.putBoolean(IS_LAST_PAGE_ITEM_CHANGED, newItem.isLastPageItem)
                payload.putBoolean(UPDATE_ROW_CHANGES, getNewlyEmptyImagesOrWithNewIds(oldUserImages, newUserImages).size > 0)
            }

            if (oldItem.isSecondToLastPageItem != newItem.isSecondToLastPageItem) {
                payload.putBoolean(IS_SECOND_TO_LAST_PAGE_ITEM_CHANGED, newItem.isSecondToLastPageItem)
                payload.putBoolean(UPDATE_ROW_CHANGES, getNewlyEmptyImagesOrWithNewIds(oldUserImages, newUserImages).size > 0)
            }

            // These two must stay last: they clear the Bundle, so everything added above is
            // dropped and the method returns null. Called earlier, they would let entries added
            // after them survive the clear.
            checkCoverTextElements(oldItem, newItem, payload)
            checkBackgroundEffects(oldItem, newItem, payload)
        }

        return if (payload.size() == 0) null else payload
    }

    /**
     * Collects the new version of each color rect whose id is on both sides and whose value
     * changed. Sorting by id makes the list comparison ignore order: old [id 2, id 1] and new [id
     * 1, id 2] with equal rects add no entry.
     */
    private fun appendColorRectsDiff(oldItem: BookEditorPageItem, newItem: BookEditorPageItem, payload: Bundle) {
        val oldColorRects = oldItem.pageConfig.colorRects.sortedBy { it.pageElementId }
        val newColorRects = newItem.pageConfig.colorRects.sortedBy { it.pageElementId }
        val colorRects = ArrayList<ColorRectPageElement>()
        // When the count differs, no per-rect entry is made; for example, 3 old rects and 4 new
        // ones add nothing here.
        if (oldColorRects != newColorRects && oldColorRects.size == newColorRects.size) {
            oldColorRects.forEach { oldColorRect ->
                val newColorRect = newColorRects.firstOrNull { it.pageElementId == oldColorRect.pageElementId }
                if (newColorRect != null && newColorRect != oldColorRect) {
                    colorRects.add(newColorRect)
                }
            }
        }
        if (colorRects.isNotEmpty()) {
            payload.putParcelableArrayList(COLOR_RECTS_CHANGED, colorRects)
        }
    }

    /**
     * Works like the color rect diff but over pageConfig.images. Only elements that are
     * UserImagePageElement on both sides and differ are put under IMAGES_CHANGED; a differing
     * count adds nothing.
     */
    private fun appendUserImagesDiff(oldItem: BookEditorPageItem, newItem: BookEditorPageItem, payload: Bundle) {
        val oldUserImages = oldItem.pageConfig.images.sortedBy { it.pageElementId }
        val newUserImages = newItem.pageConfig.images.sortedBy { it.pageElementId }
        if (oldUserImages != newUserImages && oldUserImages.size == newUserImages.size) {
            val userImages = ArrayList<UserImagePageElement>()
            oldUserImages.forEach { oldUserImageElement ->
                val newUserImageElement = newUserImages.firstOrNull { it.pageElementId == oldUserImageElement.pageElementId }
                if (newUserImageElement is UserImagePageElement && hasDifferentContent(newUserImageElement, oldUserImageElement)) {
                    userImages.add(newUserImageElement)
                }
            }
            if (userImages.isNotEmpty()) {
                payload.putParcelableArrayList(IMAGES_CHANGED, userImages)
            }
        }
    }

    /**
     * Any change to the left or right background effect empties the payload, which ends in null
     * and a full rebind.
     */
    private fun checkBackgroundEffects(oldItem: BookEditorPageItem, newItem: BookEditorPageItem, payload: Bundle) {
        val backgroundEffectsChanged = oldItem.pageConfig.leftPageBackgroundEffect != newItem.pageConfig.leftPageBackgroundEffect
                || oldItem.pageConfig.rightPageBackgroundEffect != newItem.pageConfig.rightPageBackgroundEffect
        if (backgroundEffectsChanged) {
            payload.clear()
        }
    }

    /**
     * Only for cover rows, a change in the text elements empties the payload the same way; texts
     * on inner pages are not compared here.
     */
    private fun checkCoverTextElements(oldItem: BookEditorPageItem, newItem: BookEditorPageItem, payload: Bundle) {
        val isCoverItemChangingTextElements = oldItem is BookEditorCoverPageItem && newItem is BookEditorCoverPageItem
                && oldItem.pageConfig.texts != newItem.pageConfig.texts
        if (isCoverItemChangingTextElements) {
            payload.clear()
        }
    }

    private fun checkCurrentlyDraggedIndex(oldItem: BookEditorPageItem, newItem: BookEditorPageItem, payload: Bundle) {
        if (oldItem.currentlyDraggedIndex != newItem.currentlyDraggedIndex) {
            payload.putInt(CURRENTLY_DRAGGED_INDEX, newItem.currentlyDraggedIndex)
        }
    }

    /**
     * Stored as the name of the enum constant, because the Bundle holds it as a string.
     */
    private fun checkPageSelectionType(oldItem: BookEditorPageItem, newItem: BookEditorPageItem, payload: Bundle) {
        if (oldItem.pageSelectionType != newItem.pageSelectionType) {
            payload.putString(PAGE_SELECTION_STATE, newItem.pageSelectionType.name)
        }
    }

    private fun checkSelectedImageIndex(oldItem: BookEditorPageItem, newItem: BookEditorPageItem, payload: Bundle) {
        if (oldItem.selectedImageIndex != newItem.selectedImageIndex) {
            payload.putInt(IMAGE_SELECTION_STATE, newItem.selectedImageIndex)
        }
    }

    /**
     * Returns new images that are empty now but were not empty before, plus filled images whose id
     * was not filled before. Example: old has id 1 empty and id 2 filled; new has id 1 empty, id 2
     * empty and id 3 filled. That gives id 2 and id 3, so the size is 2.
     */
    private fun getNewlyEmptyImagesOrWithNewIds(
        oldUserImages: List<UserImagePageElement>,
        newUserImages: List<UserImagePageElement>
    ): ArrayList<UserImagePageElement> {
        val changedImages = ArrayList<UserImagePageElement>()
        val oldEmptyUserImagesIds = oldUserImages.filter { it.imageConfig == null }.map { it.pageElementId }
        val newlyEmptyUserImages = newUserImages.filter { it.imageConfig == null && !oldEmptyUserImagesIds.contains(it.pageElementId) }
        changedImages.addAll(newlyEmptyUserImages)

        val oldNonEmptyUserImagesIds = oldUserImages.filter { it.imageConfig != null }.map { it.pageElementId }
        val imagesWithNewIds = newUserImages.filter { it.imageConfig != null && !oldNonEmptyUserImagesIds.contains(it.pageElementId) }
        changedImages.addAll(imagesWithNewIds)
        return changedImages
    }

    /**
     * False when the old element is not a UserImagePageElement, so such elements never enter
     * IMAGES_CHANGED.
     */
    private fun hasDifferentContent(newImage: UserImagePageElement, oldImagePageElement: ImagePageElement): Boolean {
        return oldImagePageElement is UserImagePageElement && oldImagePageElement != newImage
    }

    private fun hasSameDesigns(oldItem: BookEditorPageItem, newItem: BookEditorPageItem): Boolean {
        return oldItem.doublePageDesign == newItem.doublePageDesign
            && oldItem.leftPageDesign == newItem.leftPageDesign
            && oldItem.rightPageDesign == newItem.rightPageDesign
            && oldItem.isUsingDoublePageDesign == newItem.isUsingDoublePageDesign
    }
}
