/*
 * Title-page variant of the editor item: holds the page's row elements and its cover-page config,
 * both replaceable through setters, and always reports TITLE_ITEM as its view type. Selection
 * state comes from the base class.
 */
package com.obvibex.photoservice.calendar.items;

import com.obvibex.photoservice.calendar.model.CalendarRowElements;
import com.obvibex.photoservice.calendar.rendering.CalendarCoverPageConfig;

import java.util.Objects;

public class CalendarEditorTitleItem extends CalendarEditorItem {

    private CalendarRowElements page;

    private CalendarCoverPageConfig pageConfig;

    public CalendarEditorTitleItem(long id, CalendarRowElements page, CalendarCoverPageConfig pageConfig, boolean isPageSelected, int selectedImageIndex) {
        super(id, isPageSelected, selectedImageIndex);
        this.page = page;
        this.pageConfig = pageConfig;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CalendarEditorTitleItem that = (CalendarEditorTitleItem) o;
        // Equality checks selection state, page and config but not the id, so two items with
        // different ids and the same content compare equal.
        return this.isPageSelected() == that.isPageSelected()
                && this.getSelectedImageIndex() == that.getSelectedImageIndex()
                && Objects.equals(page, that.page)
                && Objects.equals(pageConfig, that.pageConfig);
    }

    @Override
    public CalendarCoverPageConfig getPageConfig() {
        return pageConfig;
    }

    public CalendarRowElements getPage() {
        return page;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.TITLE_ITEM;
    }

    @Override
    public int hashCode() {
        // The hash leaves out id and selection state; items equal under equals still share page
        // and config, so they always hash alike.
        return Objects.hash(page, pageConfig);
    }

    public void setPage(CalendarRowElements page) {
        this.page = page;
    }

    public void setPageConfig(CalendarCoverPageConfig pageConfig) {
        this.pageConfig = pageConfig;
    }
}
