/*
 * Swaps two project images by id, and undo calls the same swap with the ids in reverse order.
 */
package com.obvibex.libs.core.model.undo.command;

import com.obvibex.libs.core.model.undo.ThemeCommandReceiverInterface;

import java.io.Serializable;

public class SwapProjectImagesCommand implements CommandInterface<ThemeCommandReceiverInterface>, Serializable {

    private long mFromImageId;
    private long mToImageId;

    public SwapProjectImagesCommand(long fromImageId, long toImageId) {
        mFromImageId = fromImageId;
        mToImageId = toImageId;
    }

    @Override
    public void execute(ThemeCommandReceiverInterface receiverInterface) {
        receiverInterface.swapProjectImages(mFromImageId, mToImageId);
    }

    @Override
    public void undo(ThemeCommandReceiverInterface receiverInterface) {
        // For ids 5 and 9, execute calls swapProjectImages(5, 9) and undo calls
        // swapProjectImages(9, 5).
        receiverInterface.swapProjectImages(mToImageId, mFromImageId);
    }
}
