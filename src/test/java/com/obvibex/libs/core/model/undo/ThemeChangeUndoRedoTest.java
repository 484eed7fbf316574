/*
 * Builds a postcard project on one theme from imported template bundles, switches it to a second
 * theme through ThemeProjectController.updateTheme, then undoes and redoes that change through a
 * CommandManager. The inner Receiver is the manager's receiver. It turns the commands' theme
 * changes and page, image and text additions and deletions into direct DAO writes on the shared
 * session and project. It throws for every editing operation outside this flow. After the change,
 * after the undo and after the redo, pageTemplateIds clears the project's cached relations and
 * reads the page template ids back, so each assertion sees what the commands wrote to the
 * database. The session and project fields are set by the test before the helpers or the receiver
 * use them.
 */
package com.obvibex.libs.core.model.undo;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;

import com.obvibex.libs.core.CoreTestData;
import com.obvibex.libs.core.controller.ObvibexProductProvider;
import com.obvibex.libs.core.controller.logic.ThemeProjectController;
import com.obvibex.libs.core.datamodel.BusinessUnit;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.Language;
import com.obvibex.libs.core.datamodel.Product;
import com.obvibex.libs.core.datamodel.ProductDao;
import com.obvibex.libs.core.datamodel.ProductTheme;
import com.obvibex.libs.core.datamodel.ProductThemeDao;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.model.themeeditor.ProjectPageItemInterface;
import com.obvibex.libs.core.model.undo.command.MacroCommand;
import com.obvibex.libs.core.model.undo.command.RefreshEditorCommand;
import com.obvibex.libs.core.model.undo.command.UpdateProjectThemeCommand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Changing a project's theme in the theme editor, then undoing and redoing it through the
 * CommandManager, restores the project's theme, pages and texts each time.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeChangeUndoRedoTest {

    /**
     * Shared by the test, the helpers and Receiver; the test assigns both fields before any of the
     * others run.
     */
    private DaoSession session;
    private Project project;

    @Test
    public void undoAndRedoOfAThemeChangeRestoreTheProject() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Imports the postcard product bundle and both theme bundles into a fresh session; theme()
        // below finds nothing for a name that was not imported here.
        session = CoreTestData.importBundles(context, Arrays.asList("PostCardSet", "Template.PostCardSet_S1", "Template.PostCardSet_S6"));
        ProductTheme first = theme("Template.PostCardSet_S1");
        ProductTheme second = theme("Template.PostCardSet_S6");
        // unique() expects exactly one product with the postcard id.
        Product postcards = session.getProductDao().queryBuilder()
                .where(ProductDao.Properties.IfoProductId.eq(ObvibexProductProvider.POST_CARD_ID)).unique();

        // A new postcard project on the first theme, as the theme editor starts it
        project = new Project();
        project.setProductId(postcards.getId());
        project.setThemeId(first.getId());
        // Inserting assigns the project's key before initProject builds its pages for it.
        session.getProjectDao().insert(project);
        // Uses the first stored language and business unit, so the import must have stored at
        // least one of each or get(0) throws.
        Language language = session.getLanguageDao().loadAll().get(0);
        BusinessUnit businessUnit = session.getBusinessUnitDao().loadAll().get(0);
        ThemeProjectController.initProject(CoreTestData.appLogger(context), session, project, language, businessUnit,
                Collections.emptyList(), "landscape", 1, "www.shop-de.example");
        // The first text of the first page gets a distinctive value, so later checks can tell
        // whether it survives the theme change and its undo.
        ProjectText text = project.getProjectPages().get(0).getProjectTexts().get(0);
        text.setText("Greetings");
        // update() writes the text to the database, where the commands and the cache resets below
        // read from.
        text.update();
        // Snapshot of the original page template ids, compared in full after the undo.
        List<Long> firstPageTemplates = pageTemplateIds();

        // The editor's theme change: one macro command through the command manager
        CommandManager<ThemeCommandReceiverInterface> commandManager = new CommandManager<>(new Receiver(), new CommandManager.ActionListenerInterface() {
            @Override
            public void onRequestProjectPageChange(Long projectPageId) {
            }

            @Override
            public void onUndoRedoStackChange() {
            }
        });
        // updateTheme receives the macro with its two commands already added, plus the manager,
        // and the single undo() below reverts everything the call changed, so the whole change is
        // one entry on the undo stack.
        MacroCommand<ThemeCommandReceiverInterface> macroCommand = new MacroCommand<>();
        macroCommand.add(new RefreshEditorCommand(true, false));
        macroCommand.add(new UpdateProjectThemeCommand(project, second.getId(), "landscape"));
        ThemeProjectController.updateTheme(project, second, "landscape", 1, false, macroCommand, commandManager);

        assertEquals(second.getId(), project.getThemeId());
        List<Long> secondPageTemplates = pageTemplateIds();
        // The new first page must use the first page template of the second theme.
        assertEquals(second.getPageTemplates().get(0).getId(), secondPageTemplates.get(0));
        // the back of the card stays, and the text moves over to the new theme
        assertEquals(firstPageTemplates.get(1), secondPageTemplates.get(1));
        assertEquals("Greetings", project.getProjectPages().get(0).getProjectTexts().get(0).getText());

        // One undo must restore the theme id, the exact list of page template ids and the custom
        // text. It must also rebuild the first page's images, one project image for each image
        // template of the first theme's first page.
        commandManager.undo();
        assertEquals(first.getId(), project.getThemeId());
        assertEquals(firstPageTemplates, pageTemplateIds());
        assertEquals("Greetings", project.getProjectPages().get(0).getProjectTexts().get(0).getText());
        assertEquals(first.getPageTemplates().get(0).getImageTemplates().size(), project.getProjectPages().get(0).getProjectImages().size());

        // Redo reapplies the change and must produce the same template ids as the first change
        // did.
        commandManager.redo();
        assertEquals(second.getId(), project.getThemeId());
        assertEquals(secondPageTemplates, pageTemplateIds());
    }

    /**
     * Looks up a theme by template name; greenDAO's unique() gives null when no row matches, and
     * the caller would then fail on getId().
     */
    private ProductTheme theme(String name) {
        return session.getProductThemeDao().queryBuilder().where(ProductThemeDao.Properties.TemplateName.eq(name)).unique();
    }

    /**
     * Clears the cached pages and each page's cached images and texts before reading. This way,
     * the ids and any later getProjectTexts or getProjectImages call reflect the rows the commands
     * wrote through the DAOs, not lists cached earlier. The ids come back in the order
     * getProjectPages returns them.
     */
    private List<Long> pageTemplateIds() {
        project.resetProjectPages();
        List<Long> ids = new ArrayList<>();
        for (ProjectPage page : project.getProjectPages()) {
            page.resetProjectImages();
            page.resetProjectTexts();
            ids.add(page.getTemplateId());
        }
        return ids;
    }

    /**
     * Applies the commands to the database as the theme editor's activity does.
     */
    private class Receiver implements ThemeCommandReceiverInterface {
        @Override
        public void setTheme(long themeId, String variation) {
            // Loads the theme by id, sets it on the project and writes the project; the variation
            // argument is not used here.
            project.setTheme(session.getProductThemeDao().load(themeId));
            project.update();
        }

        @Override
        public void deleteProjectPage(Long projectPageId) {
            // Deletes only the row; the project's cached lists are left as they are, which is why
            // pageTemplateIds and the indexed adds reset them.
            session.getProjectPageDao().deleteByKey(projectPageId);
        }

        @Override
        public void deleteProjectImage(Long projectImageId) {
            session.getProjectImageDao().deleteByKey(projectImageId);
        }

        @Override
        public void deleteProjectText(Long projectTextId) {
            session.getProjectTextDao().deleteByKey(projectTextId);
        }

        @Override
        public long addProjectPage(ProjectPage projectPage) {
            // Returns the key that insert assigns to the new page.
            return session.getProjectPageDao().insert(projectPage);
        }

        @Override
        public long addProjectImage(ProjectImage projectImage) {
            return session.getProjectImageDao().insert(projectImage);
        }

        @Override
        public long addProjectImage(int pageIndex, ProjectImage projectImage) {
            // The reset comes first so that the index selects from the pages now in the database,
            // including any just added. An index past the page count throws.
            project.resetProjectPages();
            projectImage.setPage(project.getProjectPages().get(pageIndex));
            return addProjectImage(projectImage);
        }

        @Override
        public long addProjectText(ProjectText projectText) {
            return session.getProjectTextDao().insert(projectText);
        }

        @Override
        public long addProjectText(int pageIndex, ProjectText projectText) {
            project.resetProjectPages();
            projectText.setPage(project.getProjectPages().get(pageIndex));
            return addProjectText(projectText);
        }

        @Override
        public void refreshViews() {
            // No views exist in this test, so a refresh only drops the page cache.
            project.resetProjectPages();
        }

        @Override
        public void setProjectItemAngle(ProjectPageItemInterface projectItem, int angle) {
            // This operation and the ones below are not part of a theme change; they throw, so the
            // test fails if updateTheme, undo or redo ever calls one.
            throw new UnsupportedOperationException();
        }

        @Override
        public void setProjectItemBounds(ProjectPageItemInterface projectItem, Rect bounds) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void setProjectImagePoolImage(long projectImageId, Long poolImageId) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void updateProjectTextContent(ProjectText projectText) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void switchZIndex(ProjectPageItemInterface projectImage1, ProjectPageItemInterface projectImage2) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void swapProjectImages(long fromProjectImageId, long toProjectImageId) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void setMarkedForDeletion(long poolImageId, boolean markedForDeletion) {
            throw new UnsupportedOperationException();
        }
    }
}
