/*
 * Contract for a reversible step whose execute and undo each return a result flow.
 */
package com.obvibex.photoservice.editor.business.undoredo

import com.obvibex.photoservice.core.Result
import kotlinx.coroutines.flow.Flow

interface Action {

    fun execute(): Flow<Result<UndoRedoResult>>

    fun undo(): Flow<Result<UndoRedoResult>>
}
