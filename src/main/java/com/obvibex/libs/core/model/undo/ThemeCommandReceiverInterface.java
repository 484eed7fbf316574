/*
 * Declares the editing operations that theme commands call on their receiver. These cover theme
 * and variation, item angle and bounds, adding and deleting pages, images and texts, pool image
 * assignment, text content, z-order, image swaps, deletion marks and view refresh.
 */
package com.obvibex.libs.core.model.undo;

import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.model.themeeditor.ProjectPageItemInterface;

public interface ThemeCommandReceiverInterface {

    void setTheme(long themeId, String variation);

    void setProjectItemAngle(ProjectPageItemInterface projectItem, int angle);

    void setProjectItemBounds(ProjectPageItemInterface projectItem, Rect bounds);

    void deleteProjectPage(Long projectPageId);

    void deleteProjectImage(Long projectImageId);

    void deleteProjectText(Long projectTextId);

    /**
     * The add methods return a long id. The add commands store it back into their own copies, so
     * that a later delete targets the item that was just added.
     */
    long addProjectPage(ProjectPage projectPage);

    long addProjectImage(ProjectImage projectImage);

    /**
     * The int overloads take a page index; the delete commands' undo uses the overloads without
     * one.
     */
    long addProjectImage(int pageIndex, ProjectImage projectImage);

    long addProjectText(ProjectText projectText);

    long addProjectText(int pageIndex, ProjectText projectText);

    void setProjectImagePoolImage(long projectImageId, @Nullable Long poolImageId);

    void updateProjectTextContent(ProjectText projectText);

    void switchZIndex(ProjectPageItemInterface projectImage1, ProjectPageItemInterface projectImage2);

    void swapProjectImages(long fromProjectImageId, long toProjectImageId);

    void setMarkedForDeletion(long poolImageId, boolean markedForDeletion);

    void refreshViews();
}
