/*
 * A reversible edit: execute applies it to the receiver, and undo reverts it.
 */
package com.obvibex.libs.core.model.undo.command;

public interface CommandInterface<T> {
    void execute(T commandReceiver);
    void undo(T commandReceiver);
}
