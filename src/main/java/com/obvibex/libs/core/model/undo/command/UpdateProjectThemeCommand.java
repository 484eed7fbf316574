/*
 * Changes a project's theme id and variation, and undo restores the theme id and variation read
 * from the project at construction.
 */
package com.obvibex.libs.core.model.undo.command;

import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.model.undo.ThemeCommandReceiverInterface;

import java.io.Serializable;

public class UpdateProjectThemeCommand implements CommandInterface<ThemeCommandReceiverInterface>, Serializable {

    private long mThemeIdOld;
    private String mThemeVariationOld;
    private long mThemeIdNew;
    private String mThemeVariationNew;
    private Project mProject;

    /**
     * The old values are read from the project here, so the command must be built before the theme
     * changes; otherwise undo would restore the new theme.
     */
    public UpdateProjectThemeCommand(Project project, long themeIdNew, String themeVariationNew) {
        mProject = project;
        mThemeIdOld = mProject.getThemeId();
        // The old variation comes from the template of the first project page, so the project must
        // have at least one page, with a template, when the command is built.
        mThemeVariationOld = ((ProjectPage) mProject.getProjectPages().get(0)).getTemplate().getVariation();
        mThemeIdNew = themeIdNew;
        mThemeVariationNew = themeVariationNew;
    }

    @Override
    public void execute(ThemeCommandReceiverInterface receiverInterface) {
        receiverInterface.setTheme(mThemeIdNew, mThemeVariationNew);
    }

    @Override
    public void undo(ThemeCommandReceiverInterface receiverInterface) {
        receiverInterface.setTheme(mThemeIdOld, mThemeVariationOld);
    }
}
