/*
 * Sets a page item's rotation angle, and on undo restores the angle the item had when the command
 * was built.
 */
package com.obvibex.libs.core.model.undo.command;

import com.obvibex.libs.core.model.themeeditor.ProjectPageItemInterface;
import com.obvibex.libs.core.model.undo.ThemeCommandReceiverInterface;

import java.io.Serializable;

public class RotateProjectItemCommand implements CommandInterface<ThemeCommandReceiverInterface>, Serializable {

    private final int mAngle;
    private final int mAngleOld;
    /**
     * The item is held by reference; only its angle at construction is saved, so the command must
     * be built before the angle changes.
     */
    private final ProjectPageItemInterface mProjectItem;

    public RotateProjectItemCommand(ProjectPageItemInterface projectItem, int angle) {
        mProjectItem = projectItem;
        // A null angle is recorded as 0, so undoing a rotation of an item with no angle sets it to
        // 0 rather than back to null.
        mAngleOld = projectItem.getRotateAngle() != null ? projectItem.getRotateAngle() : 0;
        mAngle = angle;
    }

    @Override
    public void execute(ThemeCommandReceiverInterface receiverInterface) {
        receiverInterface.setProjectItemAngle(mProjectItem, mAngle);
    }

    @Override
    public void undo(ThemeCommandReceiverInterface receiverInterface) {
        receiverInterface.setProjectItemAngle(mProjectItem, mAngleOld);
    }
}
