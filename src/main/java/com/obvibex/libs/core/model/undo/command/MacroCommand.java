/*
 * Groups commands into one reversible step: execute runs them in the order they were added, and
 * undo calls their undo from last to first.
 */
package com.obvibex.libs.core.model.undo.command;

import java.io.Serializable;
import java.util.ArrayList;

public class MacroCommand<T> implements CommandInterface<T>, Serializable {

    /**
     * An empty macro does nothing on either execute or undo.
     */
    private ArrayList<CommandInterface<T>> mCommands;

    public MacroCommand() {
        mCommands = new ArrayList<>();
    }

    public void execute(T commandReceiver) {
        for(CommandInterface<T> command : mCommands) {
            command.execute(commandReceiver);
        }
    }

    public void undo(T commandReceiver) {
        int size = mCommands.size();

        // undo in reverse order of execution
        for (int i = 0; i < size; i++) {
            // With three commands, i takes the values 0, 1 and 2, which gives the indices 2, 1 and
            // 0.
            mCommands.get(size - i - 1).undo(commandReceiver);
        }
    }

    public void add(CommandInterface<T> command) {
        mCommands.add(command);
    }
}
