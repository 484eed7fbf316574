/*
 * Changes which pool image a project image uses: execute passes the new pool image id to the
 * receiver, and undo passes the old one.
 */
package com.obvibex.libs.core.model.undo.command;

import androidx.annotation.Nullable;

import com.obvibex.libs.core.model.undo.ThemeCommandReceiverInterface;

import java.io.Serializable;

public class UpdateProjectImageContentCommand implements CommandInterface<ThemeCommandReceiverInterface>, Serializable {

    private Long mProjectImageId;
    /**
     * Either id may be null and is passed on unchanged. For example, if the old id is null, undo
     * calls setProjectImagePoolImage with null.
     */
    private @Nullable Long mPoolImageIdOld;
    private @Nullable Long mPoolImageIdNew;

    public UpdateProjectImageContentCommand(long projectImageId, @Nullable Long poolImageIdOld, @Nullable Long poolImageIdNew) {
        mProjectImageId = projectImageId;
        mPoolImageIdOld = poolImageIdOld;
        mPoolImageIdNew = poolImageIdNew;
    }

    @Override
    public void execute(ThemeCommandReceiverInterface receiverInterface) {
        receiverInterface.setProjectImagePoolImage(mProjectImageId, mPoolImageIdNew);
    }

    @Override
    public void undo(ThemeCommandReceiverInterface receiverInterface) {
        receiverInterface.setProjectImagePoolImage(mProjectImageId, mPoolImageIdOld);
    }
}
