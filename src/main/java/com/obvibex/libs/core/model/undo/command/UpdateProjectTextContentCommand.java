/*
 * Switches a text's content between two ProjectText objects: execute passes the new one to
 * updateProjectTextContent, and undo passes the old one.
 */
package com.obvibex.libs.core.model.undo.command;

import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.model.undo.ThemeCommandReceiverInterface;

import java.io.Serializable;

public class UpdateProjectTextContentCommand implements CommandInterface<ThemeCommandReceiverInterface>, Serializable {

    private ProjectText mProjectTextOld;
    private ProjectText mProjectTextNew;

    /**
     * Both objects are stored as given, without clone, unlike the add and delete text commands, so
     * later changes to them show up when execute or undo runs.
     */
    public UpdateProjectTextContentCommand(ProjectText mProjectTextOld, ProjectText mProjectTextNew) {
        this.mProjectTextOld = mProjectTextOld;
        this.mProjectTextNew = mProjectTextNew;
    }

    @Override
    public void execute(ThemeCommandReceiverInterface receiverInterface) {
        receiverInterface.updateProjectTextContent(mProjectTextNew);
    }

    @Override
    public void undo(ThemeCommandReceiverInterface receiverInterface) {
        receiverInterface.updateProjectTextContent(mProjectTextOld);
    }
}
