/*
 * Deletes a project image by id, and on undo re-adds the clone taken at construction through the
 * add overload without a page index.
 */
package com.obvibex.libs.core.model.undo.command;

import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.model.undo.ThemeCommandReceiverInterface;

import java.io.Serializable;

public class DeleteProjectImageCommand implements CommandInterface<ThemeCommandReceiverInterface>, Serializable {

    private final ProjectImage mProjectImage;

    public DeleteProjectImageCommand(ProjectImage projectImage) {
        mProjectImage = projectImage.clone();
    }

    @Override
    public void execute(ThemeCommandReceiverInterface receiverInterface) {
        receiverInterface.deleteProjectImage(mProjectImage.getId());
    }

    @Override
    public void undo(ThemeCommandReceiverInterface receiverInterface) {
        // The id returned by this add is not kept, so a following redo deletes by the id held
        // since construction.
        receiverInterface.addProjectImage(mProjectImage);
    }
}
