/*
 * Makes no model change; it only calls refreshViews on the receiver, and this can be switched on
 * separately for execute and for undo.
 */
package com.obvibex.libs.core.model.undo.command;

import com.obvibex.libs.core.model.undo.ThemeCommandReceiverInterface;

import java.io.Serializable;

public class RefreshEditorCommand implements CommandInterface<ThemeCommandReceiverInterface>, Serializable {

    private boolean mIsRefreshedOnUndo;
    private boolean mIsRefreshedOnExecute;

    /**
     * The undo flag comes first and the execute flag second. Placed last in a MacroCommand, this
     * command refreshes after the other steps on execute and before their undo on undo.
     */
    public RefreshEditorCommand(boolean isRefreshedOnUndo, boolean isRefreshedOnExecute) {
        mIsRefreshedOnUndo = isRefreshedOnUndo;
        mIsRefreshedOnExecute = isRefreshedOnExecute;
    }

    @Override
    public void execute(ThemeCommandReceiverInterface receiverInterface) {
        if (mIsRefreshedOnExecute) {
            receiverInterface.refreshViews();
        }
    }

    @Override
    public void undo(ThemeCommandReceiverInterface receiverInterface) {
        if (mIsRefreshedOnUndo) {
            receiverInterface.refreshViews();
        }
    }
}
