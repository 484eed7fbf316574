/*
 * Encodes enums as ordinals, with -1 for null, and booleans as 1 or 0, so the readers must decode
 * fields in the order they were written.
 */
package com.obvibex.photoservice.core.android.extensions.parcel

import android.os.Parcel

fun <E : Enum<E>> Parcel.readEnum(enumValues: () -> Array<E>): E? {
    val ordinal = readInt()
    return if (ordinal >= 0) {
        enumValues()[ordinal]
    } else {
        null
    }
}

fun Parcel.readBooleanAsInt(): Boolean = readInt() != 0

fun Parcel.writeBooleanAsInt(value: Boolean) {
    writeInt(if (value) 1 else 0)
}

fun <E : Enum<E>> Parcel.writeEnum(e: E?) {
    writeInt(e?.ordinal ?: -1)
}
