/*
 * Keeps undo and redo history for commands applied to a receiver of type T. execute runs a command
 * and pushes it, with an optional page id, onto the undo stack, and it empties the redo stack.
 * undo and redo move the top item between the two stacks. They first ask the listener to switch to
 * the item's page, then call the command's undo or execute. Each call to clear, execute, or a
 * non-empty undo or redo ends by notifying the listener that the stacks changed.
 */
package com.obvibex.libs.core.model.undo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvibex.libs.core.model.undo.command.CommandInterface;

import java.io.Serializable;
import java.util.Stack;

public class CommandManager<T> implements Serializable {

    /**
     * The receiver and listener are transient, so after deserialization they are null until
     * setCommandReceiver and setListener are called again, while both stacks are restored.
     */
    private transient T mReceiver;
    private Stack<StackItem> mUndoStack = new Stack<>();
    private Stack<StackItem> mRedoStack = new Stack<>();
    private transient ActionListenerInterface mListener;

    public CommandManager(@NonNull T receiver, @NonNull ActionListenerInterface listenerInterface) {
        mReceiver = receiver;
        mListener = listenerInterface;
    }

    public void clear() {
        mUndoStack.clear();
        mRedoStack.clear();
        mListener.onUndoRedoStackChange();
    }

    public void execute(@NonNull CommandInterface<T> command, @Nullable final Long projectPageId) {
        // A new command discards undone history: after undo, undo, execute, both undone items are
        // gone and hasRedoElements returns false.
        clearRedoCommands();

        // The command runs before it is pushed, so an exception thrown by execute leaves the undo
        // stack unchanged, although the redo stack is already cleared.
        command.execute(mReceiver);
        mUndoStack.push(new StackItem(command, projectPageId));

        mListener.onUndoRedoStackChange();
    }

    public void redo() {
        // Calling redo or undo on an empty stack returns quietly without notifying the listener.
        if (!hasRedoElements()) return;

        final StackItem stackItem = mRedoStack.pop();
        // The page switch is requested before the command runs; items recorded with a null page id
        // skip it.
        if (stackItem.mProjectPageId != null) {
            mListener.onRequestProjectPageChange(stackItem.mProjectPageId);
        }
        stackItem.mCommand.execute(mReceiver);

        mUndoStack.push(stackItem);

        mListener.onUndoRedoStackChange();
    }

    public void undo() {
        if (!hasUndoElements()) return;

        final StackItem stackItem = mUndoStack.pop();
        if (stackItem.mProjectPageId != null) {
            mListener.onRequestProjectPageChange(stackItem.mProjectPageId);
        }
        stackItem.mCommand.undo(mReceiver);

        mRedoStack.push(stackItem);

        mListener.onUndoRedoStackChange();
    }

    private void clearRedoCommands() {
        mRedoStack.clear();
    }

    public boolean hasRedoElements() {
        return !mRedoStack.empty();
    }

    public boolean hasUndoElements() {
        return !mUndoStack.empty();
    }

    public void setCommandReceiver(@NonNull T commandReceiver) {
        mReceiver = commandReceiver;
    }

    public void setListener(@NonNull ActionListenerInterface listener) {
        mListener = listener;
    }

    public interface ActionListenerInterface {
        void onRequestProjectPageChange(Long projectPageId);
        void onUndoRedoStackChange();
    }

    public class StackItem implements Serializable {
        public CommandInterface<T> mCommand;
        public Long mProjectPageId;

        public StackItem(CommandInterface<T> command, Long projectPageId) {
            mCommand = command;
            mProjectPageId = projectPageId;
        }
    }
}
