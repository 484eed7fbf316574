/*
 * Switches the z-order of two page items held by reference, and undo calls switchZIndex again with
 * the items reversed.
 */
package com.obvibex.libs.core.model.undo.command;

import com.obvibex.libs.core.model.themeeditor.ProjectPageItemInterface;
import com.obvibex.libs.core.model.undo.ThemeCommandReceiverInterface;

import java.io.Serializable;

public class SwitchZIndexCommand implements CommandInterface<ThemeCommandReceiverInterface>, Serializable {

    private ProjectPageItemInterface mFirst;
    private ProjectPageItemInterface mSecond;

    public SwitchZIndexCommand(ProjectPageItemInterface first, ProjectPageItemInterface second) {
        mFirst = first;
        mSecond = second;
    }

    @Override
    public void execute(ThemeCommandReceiverInterface receiverInterface) {
        receiverInterface.switchZIndex(mFirst, mSecond);
    }

    @Override
    public void undo(ThemeCommandReceiverInterface receiverInterface) {
        // With items A and B, execute passes (A, B) and undo passes (B, A).
        receiverInterface.switchZIndex(mSecond, mFirst);
    }
}
