/*
 * Deletes a page by id, and on undo re-adds a copy that holds the page's id, template id and
 * project id.
 */
package com.obvibex.libs.core.model.undo.command;

import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.model.undo.ThemeCommandReceiverInterface;

import java.io.Serializable;

public class DeleteProjectPageCommand implements CommandInterface<ThemeCommandReceiverInterface>, Serializable {

    private final ProjectPage mProjectPage;

    public DeleteProjectPageCommand(ProjectPage projectPage) {
        // The copy is made once, at construction, with null as the last argument, so undo passes
        // the receiver a page holding just these three values and null.
        mProjectPage = new ProjectPage(projectPage.getId(), projectPage.getTemplateId(), projectPage.getProjectId(), null);
    }

    @Override
    public void execute(ThemeCommandReceiverInterface receiverInterface) {
        receiverInterface.deleteProjectPage(mProjectPage.getId());
    }

    @Override
    public void undo(ThemeCommandReceiverInterface receiverInterface) {
        receiverInterface.addProjectPage(mProjectPage);
    }
}
