/*
 * Adds the result of cloning the given project text to the page at the stored index, and on undo
 * deletes it by the id that the receiver returned.
 */
package com.obvibex.libs.core.model.undo.command;

import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.model.undo.ThemeCommandReceiverInterface;

import java.io.Serializable;

public class AddProjectTextCommand implements CommandInterface<ThemeCommandReceiverInterface>, Serializable {

    private final ProjectText mProjectText;
    private final int mProjectPageIndex;

    public AddProjectTextCommand(ProjectText projectText, int projectPageIndex) {
        mProjectPageIndex = projectPageIndex;
        mProjectText = projectText.clone();
    }

    @Override
    public void execute(ThemeCommandReceiverInterface receiverInterface) {
        long id = receiverInterface.addProjectText(mProjectPageIndex, mProjectText);
        // Each execute, including a redo, replaces the stored id with the receiver's latest one,
        // so undo deletes the most recently added copy.
        mProjectText.setId(id);
    }

    @Override
    public void undo(ThemeCommandReceiverInterface receiverInterface) {
        receiverInterface.deleteProjectText(mProjectText.getId());
    }
}
