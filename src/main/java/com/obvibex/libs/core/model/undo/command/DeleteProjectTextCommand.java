/*
 * Deletes a project text by id, and on undo re-adds the clone taken at construction through the
 * add overload without a page index.
 */
package com.obvibex.libs.core.model.undo.command;

import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.model.undo.ThemeCommandReceiverInterface;

import java.io.Serializable;

public class DeleteProjectTextCommand implements CommandInterface<ThemeCommandReceiverInterface>, Serializable {

    private final ProjectText mProjectText;

    public DeleteProjectTextCommand(ProjectText projectText) {
        mProjectText = projectText.clone();
    }

    @Override
    public void execute(ThemeCommandReceiverInterface receiverInterface) {
        receiverInterface.deleteProjectText(mProjectText.getId());
    }

    @Override
    public void undo(ThemeCommandReceiverInterface receiverInterface) {
        // The id returned by this add is not kept, so a following redo deletes by the id held
        // since construction.
        receiverInterface.addProjectText(mProjectText);
    }
}
