/*
 * Keeps the picker's selection as two sets of keys, one for headers and one for images, inside a
 * Parcelable `Selection` that `setupSavedState` can restore from and write back to a
 * `SavedStateHandle`. Callers add, remove and query selected `GooglePhotoListItem` values, and the
 * store routes each one to a set by its subtype.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

class GooglePhotosSelectionStore @Inject constructor() {

    /**
     * Replaced wholesale by `setupSavedState` when the handle already holds a selection, so
     * anything added before that call is dropped in that case.
     */
    private var selection = Selection()

    /**
     * Each key check goes through `Selection.contains`, which rebuilds the combined key list, so
     * the cost grows with items times selection size; an empty `items` list yields true.
     */
    fun containsAll(items: List<GooglePhotoListItem>) =
        selection.containsAll(
            items.map {
                it.key
            }
        )

    /**
     * Restores any saved selection first, then stores the current instance under the key, so a
     * fresh handle gets the empty default.
     */
    fun setupSavedState(savedStateHandle: SavedStateHandle) {
        if (savedStateHandle.contains(key = KEY_SELECTION)) {
            selection = requireNotNull(savedStateHandle[KEY_SELECTION])
        }
        savedStateHandle[KEY_SELECTION] = selection
    }

    fun contains(item: GooglePhotoListItem) = selection.contains(item.key)

    fun removeSelection(item: GooglePhotoListItem) =
        selection.remove(item)

    fun selectedHeaders() =
        selection.headerKeys()

    fun selectedImages() =
        selection.imageKeys()

    fun selectedItemsKeys() =
        selection.keys()

    fun setupImportedImagesKeys(importedImages: List<GooglePhotoListItem.Key>) {
        selection.addPreselectedImages(importedImages)
    }

    fun storeSelection(item: GooglePhotoListItem) {
        selection.add(item)
    }

    @Parcelize
    class Selection(
        private val headerSelection: MutableSet<GooglePhotoListItem.Key> = mutableSetOf(),
        private val imageSelection: MutableSet<GooglePhotoListItem.Key> = mutableSetOf(),
    ) : Parcelable {

        /**
         * Sets ignore duplicates, so adding an already selected item changes nothing.
         */
        fun add(item: GooglePhotoListItem) {
            when (item) {
                is GooglePhotoListItem.Header -> headerSelection.add(item.key)
                is GooglePhotoListItem.Image -> imageSelection.add(item.key)
            }
        }

        fun containsAll(itemKeys: List<GooglePhotoListItem.Key>): Boolean {
            return itemKeys.all { contains(it) }
        }

        /**
         * Header keys come before image keys; a key present in both sets appears twice.
         */
        fun keys() = mutableListOf<GooglePhotoListItem.Key>().apply {
            addAll(headerKeys())
            addAll(imageKeys())
        }

        fun remove(item: GooglePhotoListItem) {
            when (item) {
                is GooglePhotoListItem.Header -> headerSelection.remove(item.key)
                is GooglePhotoListItem.Image -> imageSelection.remove(item.key)
            }
        }

        /**
         * Fills only the image set; no header keys are derived from these, even if they cover a
         * whole header.
         */
        fun addPreselectedImages(keys: List<GooglePhotoListItem.Key>) {
            imageSelection.addAll(keys)
        }

        /**
         * Matches a key against headers and images alike.
         */
        fun contains(key: GooglePhotoListItem.Key) = keys().contains(key)

        fun headerKeys() = headerSelection.toList()

        fun imageKeys() = imageSelection.toList()
    }

    companion object {
        private const val KEY_SELECTION = "KEY_SELECTION"
    }
}
