/*
 * Cursor readers by column name, in nullable and throwing forms, plus a row loop that closes the
 * cursor once it has visited every row.
 */
package com.obvibex.photoservice.extensions.db

import android.database.Cursor

/**
 * Returns null both when the column is absent, since getColumnIndex gives -1, and when the stored
 * value is SQL NULL, so the caller cannot tell these cases apart.
 */
fun Cursor.getFloatOrNull(fieldName: String) = getColumnIndex(fieldName)
    .takeUnless { it == FIELD_NOT_FOUND }
    ?.let { index -> if (!isNull(index)) getFloat(index) else null }

fun Cursor.getIntOrNull(fieldName: String): Int? = getColumnIndex(fieldName)
    .takeUnless { it == FIELD_NOT_FOUND }
    ?.let { index -> if (!isNull(index)) getInt(index) else null }

fun Cursor.getStringOrNull(fieldName: String): String? = getColumnIndex(fieldName)
    .takeUnless { it == FIELD_NOT_FOUND }
    ?.let { index -> if (!isNull(index)) getString(index) else null }

fun Cursor.onEach(applyChanges: Cursor.() -> Unit) {
    // If moveToFirst fails, the cursor is empty and the block never runs, but the cursor is still
    // closed.
    if (moveToFirst()) {
        do {
            applyChanges.invoke(this)
        } while (moveToNext())
    }

    if (!isClosed) {
        close()
    }
}

/**
 * getColumnIndexOrThrow raises IllegalArgumentException for a missing column instead of returning
 * null.
 */
fun Cursor.getIntOrThrow(fieldName: String): Int = getInt(getColumnIndexOrThrow(fieldName))

fun Cursor.getStringOrThrow(fieldName: String): String = getString(getColumnIndexOrThrow(fieldName))

private const val FIELD_NOT_FOUND = -1
