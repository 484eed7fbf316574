/*
 * Overview item for a booklet's front and back, holding an optional image path and cover text, the
 * project, its page and the booklet style. Equality checks the base id and page number, then image
 * path, cover text and style. Project and page are not compared, so items pointing at different
 * Project or ProjectPage objects can still be equal. The hash mixes in only the image path, and
 * that path is also compared in equals, so equal items always share a hash.
 */
package com.obvibex.libs.core.model.bookletoverview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.view.viewmodel.BookletOverviewViewModel;

import java.util.Objects;

public class BookletFrontAndBackItem extends BookletOverviewItem {

    @Nullable
    private final String imagePath;
    @Nullable
    private final ProjectText coverText;
    @NonNull
    private final Project project;
    @NonNull
    private final ProjectPage projectPage;
    @NonNull
    private final BookletOverviewViewModel.BookletStyle bookletStyle;

    public BookletFrontAndBackItem(int id, int pageNumber,
                                   @Nullable String imagePath, @NonNull Project project,
                                   @NonNull ProjectPage projectPage, @NonNull BookletOverviewViewModel.BookletStyle bookletStyle, @Nullable ProjectText coverText) {
        super(id, pageNumber);
        this.imagePath = imagePath;
        this.project = project;
        this.projectPage = projectPage;
        this.bookletStyle = bookletStyle;
        this.coverText = coverText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The base check runs first, so id and page number must match before any field of this
        // class is looked at.
        if (!super.equals(o)) return false;

        BookletFrontAndBackItem that = (BookletFrontAndBackItem) o;

        if (!Objects.equals(imagePath, that.imagePath)) return false;
        if (!Objects.equals(coverText, that.coverText)) return false;

        // bookletStyle is declared non-null, so it is compared directly rather than through
        // Objects.equals.
        return bookletStyle.equals(that.bookletStyle);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (imagePath != null ? imagePath.hashCode() : 0);
        return result;
    }

    @NonNull
    public BookletOverviewViewModel.BookletStyle getBookletStyle() {
        return bookletStyle;
    }

    @Nullable
    public String getImagePath() {
        return imagePath;
    }

    @NonNull
    public Project getProject() {
        return project;
    }

    @NonNull
    public ProjectPage getProjectPage() {
        return projectPage;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.BOOKLET_FRONT_AND_BACK_ITEM;
    }

    @Override
    public String toString() {
        return "BookletFrontAndBackItem{" +
                "imagePath='" + imagePath + '\'' +
                '}';
    }

    
}
