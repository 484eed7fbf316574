/*
 * Sets a pool image's marked-for-deletion flag by pool image id, and on undo sets the opposite
 * value.
 */
package com.obvibex.libs.core.model.undo.command;

import com.obvibex.libs.core.model.undo.ThemeCommandReceiverInterface;

import java.io.Serializable;

public class SetMarkedForDeletionCommand implements CommandInterface<ThemeCommandReceiverInterface>, Serializable {

    private Long mPoolImageId;
    private Boolean mIsMarkedForDeletion;

    public SetMarkedForDeletionCommand(long poolImageId, boolean isMarkedForDeletion) {
        mPoolImageId = poolImageId;
        mIsMarkedForDeletion = isMarkedForDeletion;
    }

    @Override
    public void execute(ThemeCommandReceiverInterface receiverInterface) {
        receiverInterface.setMarkedForDeletion(mPoolImageId, mIsMarkedForDeletion);
    }

    @Override
    public void undo(ThemeCommandReceiverInterface receiverInterface) {
        // Undo negates the flag given at construction instead of reading the previous state. For
        // example, a command built with true always passes false on undo.
        receiverInterface.setMarkedForDeletion(mPoolImageId, !mIsMarkedForDeletion);
    }
}
