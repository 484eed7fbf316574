/*
 * Overview item for a pair of left and right pages, holding an optional image path and a non-null
 * ProjectPage for each side, plus the booklet style. The project is not stored; it is read from
 * the left page on each call, so getProject depends on that page's own project link. Equality
 * checks the base id and page number, then the style and both image paths. The two project pages
 * are not compared, so items whose pages differ but whose paths match are still equal.
 */
package com.obvibex.libs.core.model.bookletoverview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.view.viewmodel.BookletOverviewViewModel;

import java.util.Objects;

public class BookletPageItem extends BookletOverviewItem {

    @Nullable
    private final String leftImagePath;
    @Nullable
    private final String rightImagePath;
    @NonNull
    private final ProjectPage leftProjectPage;
    @NonNull
    private final ProjectPage rightProjectPage;
    @NonNull
    private final BookletOverviewViewModel.BookletStyle bookletStyle;

    public BookletPageItem(int id, int pageNumber,
                           @Nullable String leftImagePath, @Nullable String rightImagePath,
                           @NonNull ProjectPage leftProjectPage, @NonNull ProjectPage rightProjectPage,
                           @NonNull BookletOverviewViewModel.BookletStyle bookletStyle) {
        super(id, pageNumber);
        this.leftImagePath = leftImagePath;
        this.rightImagePath = rightImagePath;
        this.leftProjectPage = leftProjectPage;
        this.rightProjectPage = rightProjectPage;
        this.bookletStyle = bookletStyle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        BookletPageItem that = (BookletPageItem) o;

        if (!bookletStyle.equals(that.bookletStyle)) return false;
        if (!Objects.equals(leftImagePath, that.leftImagePath)) return false;
        // Objects.equals lets either path be null, and two nulls count as equal. So an item with
        // no image on either side matches another such item with the same id, page number and
        // style.
        return Objects.equals(rightImagePath, that.rightImagePath);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The style is compared in equals but left out of the hash, which still gives equal items
        // the same hash. For example, with both paths null the result is 31 * (31 * base + 0) + 0,
        // which is 961 times the base hash.
        result = 31 * result + (leftImagePath != null ? leftImagePath.hashCode() : 0);
        result = 31 * result + (rightImagePath != null ? rightImagePath.hashCode() : 0);
        return result;
    }

    @NonNull
    public BookletOverviewViewModel.BookletStyle getBookletStyle() {
        return bookletStyle;
    }

    @Nullable
    public String getLeftImagePath() {
        return leftImagePath;
    }

    @NonNull
    public ProjectPage getLeftProjectPage() {
        return leftProjectPage;
    }

    public Project getProject() {
        return leftProjectPage.getProject();
    }

    @Nullable
    public String getRightImagePath() {
        return rightImagePath;
    }

    @NonNull
    public ProjectPage getRightProjectPage() {
        return rightProjectPage;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.BOOKLET_PAGE_ITEM;
    }

    @Override
    public String toString() {
        return "BookletPageItem{" +
                "leftImagePath='" + leftImagePath + '\'' +
                ", rightImagePath='" + rightImagePath + '\'' +
                '}';
    }
}
