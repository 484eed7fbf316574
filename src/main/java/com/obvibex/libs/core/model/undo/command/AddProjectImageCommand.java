/*
 * Adds the result of cloning the given project image to the page at the stored index, and on undo
 * deletes it by the id that the receiver returned.
 */
package com.obvibex.libs.core.model.undo.command;

import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.model.undo.ThemeCommandReceiverInterface;

import java.io.Serializable;

public class AddProjectImageCommand implements CommandInterface<ThemeCommandReceiverInterface>, Serializable {

    private final ProjectImage mProjectImage;
    private int mProjectPageIndex;

    public AddProjectImageCommand(ProjectImage projectImage, int projectPageIndex) {
        // The command keeps and re-adds the object returned by clone(), not the caller's image.
        mProjectImage = projectImage.clone();
        mProjectPageIndex = projectPageIndex;
    }

    @Override
    public void execute(ThemeCommandReceiverInterface receiverInterface) {
        long id = receiverInterface.addProjectImage(mProjectPageIndex, mProjectImage);
        // Storing the returned id is what lets undo find the item. Each redo re-adds the image and
        // overwrites the id with the newly returned one.
        mProjectImage.setId(id);
    }

    @Override
    public void undo(ThemeCommandReceiverInterface receiverInterface) {
        receiverInterface.deleteProjectImage(mProjectImage.getId());
    }
}
