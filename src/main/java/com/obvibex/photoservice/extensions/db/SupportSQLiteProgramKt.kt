/*
 * Binders that write NULL at the index when the value is null. The Float and Int versions widen to
 * Double and Long and then reuse those binders.
 */
package com.obvibex.photoservice.extensions.db

import androidx.sqlite.db.SupportSQLiteProgram

fun SupportSQLiteProgram.bindDoubleOrNull(index: Int, value: Double?) {
    // bindDouble returns Unit, which is never null, so the elvis branch runs only when value
    // itself is null.
    value?.let { bindDouble(index, it) } ?: bindNull(index)
}

fun SupportSQLiteProgram.bindLongOrNull(index: Int, value: Long?) {
    value?.let { bindLong(index, it) } ?: bindNull(index)
}

fun SupportSQLiteProgram.bindStringOrNull(index: Int, value: String?) {
    value?.let { bindString(index, it) } ?: bindNull(index)
}

fun SupportSQLiteProgram.bindFloatOrNull(index: Int, value: Float?) {
    bindDoubleOrNull(index, value?.toDouble())
}

fun SupportSQLiteProgram.bindIntOrNull(index: Int, value: Int?) {
    bindLongOrNull(index, value?.toLong())
}
