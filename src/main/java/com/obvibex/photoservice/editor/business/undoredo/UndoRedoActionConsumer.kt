/*
 * Keeps undo and redo stacks of actions. Each call moves one action between the stacks before
 * returning that action's flow, so the stacks change even if the flow is never collected.
 */
package com.obvibex.photoservice.editor.business.undoredo

import com.obvibex.photoservice.core.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import java.util.Stack
import javax.inject.Inject

class UndoRedoActionConsumer @Inject constructor(
) {
    private val undoStack = Stack<Action>()
    private val redoStack = Stack<Action>()

    fun execute(action: Action): Flow<Result<UndoRedoResult>> {
        // A new action discards all redo history, so canRedo is false afterwards.
        redoStack.clear()
        undoStack.push(action)
        return action.execute()
    }

    fun canUndo(): Boolean {
        return undoStack.isNotEmpty()
    }

    fun undo(): Flow<Result<UndoRedoResult>> {
        // An empty stack gives an empty flow instead of an error.
        return if (undoStack.isEmpty()) {
            emptyFlow()
        } else {
            val actionForUndo = undoStack.pop()
            redoStack.push(actionForUndo)
            actionForUndo.undo()
        }
    }

    fun canRedo(): Boolean {
        return redoStack.isNotEmpty()
    }

    fun redo(): Flow<Result<UndoRedoResult>> {
        // Redo runs execute again on the popped action and returns it to the undo stack.
        return if (redoStack.isEmpty()) {
            emptyFlow()
        } else {
            val actionForRedo = redoStack.pop()
            undoStack.push(actionForRedo)
            actionForRedo.execute()
        }
    }
}
