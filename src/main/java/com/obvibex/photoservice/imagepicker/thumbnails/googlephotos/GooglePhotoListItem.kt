/*
 * Models rows of a Google Photos list: headers that group images by a creation label, and images
 * that carry import usage and a selection flag. Every row is Parcelable and exposes a Key, plus a
 * copy that changes only the selection, so a list can toggle selection without mutating rows. A
 * header and an image belong together when the header label equals the image's creation string.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos

import android.os.Parcelable

import com.obvibex.photoservice.imagepicker.thumbnails.THUMBNAIL_SIZE

import kotlinx.parcelize.Parcelize

@Suppress("CanSealedSubClassBeObject")
sealed class GooglePhotoListItem(open val selected: Boolean) : Parcelable {

    abstract val key: Key

    abstract fun copy(selected: Boolean): GooglePhotoListItem

    @Parcelize
    data class Header(
        override val key: Key,
        val label: String,
        override val selected: Boolean = false,
    ) : GooglePhotoListItem(selected) {

        /**
         * Matching is exact string equality, the same test that Image.itemForHeader uses.
         */
        fun headerFor(image: Image) = label == image.creation

        /**
         * The named arguments resolve to the generated data-class copy rather than recursing into
         * this override.
         */
        override fun copy(selected: Boolean) = copy(key = key, label = label, selected = selected)
    }

    @Parcelize
    data class Image(
        val id: String,
        val url: String,
        val creation: String,
        val timestamp: Long,
        val usage: Usage = Usage.NotImported,
        override val selected: Boolean = false,
    ) : GooglePhotoListItem(selected) {

        fun itemForHeader(header: Header) = creation == header.label

        override fun copy(selected: Boolean) =
            copy(id = id, url = url, creation = creation, timestamp = timestamp, usage = usage, selected = selected)

        override val key: Key get() = Key.from(id)
        /**
         * Appends width and height sizing; for example, a url of u becomes u=w1024-h1024.
         */
        val thumbnailUrl: String get() = "$url=w$THUMBNAIL_SIZE-h$THUMBNAIL_SIZE"
    }

    sealed class Usage : Parcelable {

        abstract val label: String?
        abstract val used: Boolean

        @Parcelize
        object NotImported : Usage() {
            override val label: String? get() = null
            override val used: Boolean get() = false
        }

        @Parcelize
        data class Imported(val count: Int) : Usage() {
            override val label: String get() = count.toString()
            /**
             * Imported(0) still has the label "0" but reports used as false.
             */
            override val used: Boolean get() = count > 0
        }

        companion object {

            /**
             * A null count means never imported; any number, including zero, becomes Imported.
             */
            fun from(count: Int?) = when (count) {
                null -> NotImported
                else -> Imported(count)
            }

        }
    }

    @Parcelize
    @JvmInline
    value class Key(val value: String) : Parcelable {

        companion object {
            fun from(value: String) = Key(value)
        }
    }
}
