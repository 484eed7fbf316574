/*
 * Parcelable flags telling the editor whether an undo or redo step exists.
 */
package com.obvibex.photoservice.editor.business

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UndoRedoState(
    val canUndo: Boolean = false,
    val canRedo: Boolean = false,
) : Parcelable
