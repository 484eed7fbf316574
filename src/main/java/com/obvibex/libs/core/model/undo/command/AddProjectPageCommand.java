/*
 * Adds a page built from the given page's id, template id and project id, then deletes it on undo
 * by the id that the receiver assigned.
 */
package com.obvibex.libs.core.model.undo.command;

import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.model.undo.ThemeCommandReceiverInterface;

import java.io.Serializable;

public class AddProjectPageCommand implements CommandInterface<ThemeCommandReceiverInterface>, Serializable {

    private final ProjectPage mProjectPage;

    public AddProjectPageCommand(ProjectPage projectPage) {
        // The copy is built from three getters plus null as the last constructor argument; nothing
        // else from the given page is carried over.
        mProjectPage = new ProjectPage(projectPage.getId(), projectPage.getTemplateId(), projectPage.getProjectId(), null);
    }

    @Override
    public void execute(ThemeCommandReceiverInterface receiverInterface) {
        long id = receiverInterface.addProjectPage(mProjectPage);
        // Each execute, including a redo, replaces the stored id, so undo deletes the most
        // recently added page.
        mProjectPage.setId(id);
    }

    @Override
    public void undo(ThemeCommandReceiverInterface receiverInterface) {
        receiverInterface.deleteProjectPage(mProjectPage.getId());
    }
}
