/*
 * Works out, for RecyclerView's DiffUtil, how two lists of postcard editor items differ. Items
 * count as the same when their ids match and as unchanged when they are equal. For an item that
 * did change, getChangePayload puts into a Bundle only what changed: the selected image index, the
 * page selection flag and, for two front items that share one design instance, the new user images
 * that differ. When nothing was recorded it returns null, and RecyclerView then rebinds the whole
 * item instead of applying a partial update.
 */
package com.obvibex.photoservice.postcard

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.obvibex.photoservice.postcard.listitems.PostcardEditorItem
import com.obvibex.photoservice.postcard.listitems.PostcardFrontItem
import com.obvibex.photoservice.rendering.ImagePageElement
import com.obvibex.photoservice.rendering.UserImagePageElement

class PostcardEditorDiffUtil(
    private val oldData: List<PostcardEditorItem>,
    private val newData: List<PostcardEditorItem>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldData[oldItemPosition].id == newData[newItemPosition].id

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem =
            oldData[oldItemPosition]
        val newItem =
            newData[newItemPosition]

        val diffBundle =
            Bundle()

        if (oldItem.selectedImageIndex != newItem.selectedImageIndex) {
            diffBundle.putInt(IMAGE_SELECTION_STATE, newItem.selectedImageIndex)
        }
        if (oldItem.isPageSelected != newItem.isPageSelected) {
            diffBundle.putBoolean(PAGE_SELECTION_STATE, newItem.isPageSelected)
        }

        // Same design but different images: collect the user images that changed
        if (oldItem is PostcardFrontItem
            && newItem is PostcardFrontItem
        ) {
            val oldImages =
                oldItem.pageConfig.images
            val newImages =
                newItem.pageConfig.images
            // Designs are compared by reference, so a different design instance leaves
            // IMAGES_CHANGED out of the payload.
            if (oldItem.design === newItem.design) {
                if (oldImages != newImages) {
                    val changedImages =
                        ArrayList<ImagePageElement>()

                    // Each old image is paired with the new image at the same index, so the new
                    // list must be at least as long as the old one or this lookup throws.
                    for ((index, oldImage) in oldImages.withIndex()) {
                        val newImage = newImages[index]
                        // Only user images are compared. Example: old [A, B] and new [A, B'],
                        // where B and B' are unequal user images, collects [B'].
                        if (oldImage is UserImagePageElement && newImage is UserImagePageElement) {
                            if (oldImage != newImage) {
                                changedImages.add(newImage);
                            }
                        }
                    }
                    // This key is written whenever the image lists differ, even if the list is
                    // empty because only non-user images changed, so the bundle is then not empty.
                    diffBundle.putParcelableArrayList(IMAGES_CHANGED, changedImages)
                }
            }
        }

        // A null payload tells RecyclerView to do a full bind.
        return if (diffBundle.size() == 0) {
            null
        } else {
            diffBundle
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldData[oldItemPosition] == newData[newItemPosition]

    override fun getNewListSize() = newData.size

    override fun getOldListSize() = oldData.size

    companion object {
        const val IMAGE_SELECTION_STATE =
            "IMAGE_SELECTION_STATE"
        const val PAGE_SELECTION_STATE =
            "PAGE_SELECTION_STATE"
        const val IMAGES_CHANGED =
            "IMAGES_CHANGED"
    }
}
