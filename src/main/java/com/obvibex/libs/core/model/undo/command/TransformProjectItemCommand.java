/*
 * Moves or resizes a page item by setting its bounds. It saves the target rectangle's edges and
 * the item's bounds at construction, so that execute and undo can each rebuild a Rect.
 */
package com.obvibex.libs.core.model.undo.command;

import android.graphics.Rect;

import com.obvibex.libs.core.model.themeeditor.ProjectPageItemInterface;
import com.obvibex.libs.core.model.undo.ThemeCommandReceiverInterface;

import java.io.Serializable;

public class TransformProjectItemCommand implements CommandInterface<ThemeCommandReceiverInterface>, Serializable {

    private final int mLeft;
    private final int mTop;
    private final int mRight;
    private final int mBottom;
    private final int mOldLeft;
    private final int mOldTop;
    private final int mOldRight;
    private final int mOldBottom;
    private ProjectPageItemInterface mProjectItem;

    public TransformProjectItemCommand(ProjectPageItemInterface projectItem, Rect item) {
        mProjectItem = projectItem;

        mLeft = item.left;
        mTop = item.top;
        mRight = item.right;
        mBottom = item.bottom;

        // The old bounds are read from the item here, so the command must be built before the
        // item's bounds change; otherwise undo restores the new bounds.
        Rect bounds = projectItem.getBounds();

        mOldLeft = bounds.left;
        mOldTop = bounds.top;
        mOldRight = bounds.right;
        mOldBottom = bounds.bottom;
    }

    @Override
    public void execute(ThemeCommandReceiverInterface receiverInterface) {
        // A new Rect is built on each call, so the receiver never shares a Rect with this command.
        receiverInterface.setProjectItemBounds(mProjectItem, new Rect(mLeft, mTop, mRight, mBottom));
    }

    @Override
    public void undo(ThemeCommandReceiverInterface receiverInterface) {
        receiverInterface.setProjectItemBounds(mProjectItem, new Rect(mOldLeft, mOldTop, mOldRight, mOldBottom));
    }
}
