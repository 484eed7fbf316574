/*
 * Lists the project kinds with integer codes 1 to 12 and maps a code back to its kind.
 */
package com.obvibex.photoservice.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class ProjectType(val code: Int) : Parcelable {
    DIRECT_POSTCARD(1),
    STICKER(2),
    RETRO_PRINTS(3),
    SQUARE_PRINTS(4),
    WALL_DECO(5),
    CALENDAR(6),
    SIGG_BOTTLE(7),
    PHOTO_DISPLAY(8),
    MUG(9),
    POST_CARD(10),
    BOOK(11),
    DIGITAL_PRINTS(12);

    companion object {
        @JvmStatic
        fun byCode(code: Int): ProjectType {
            // Scans every entry; an unknown code such as 13 throws instead of returning null.
            return values().firstOrNull { it.code == code }
                ?: throw IllegalArgumentException("Unknown project type code '$code'")
        }
    }
}
