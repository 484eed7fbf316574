/*
 * Pairs a print page with its render config and two selection flags for one row of the editor.
 * equals and hashCode cover all four fields, so a change in any of them counts as a content change
 * to the diff callback. The flags are fixed when the item is built, while the page and config can
 * be replaced through the setters.
 */
package com.obvibex.photoservice.prints;

import com.obvibex.photoservice.model.prints.PrintsPage;
import com.obvibex.photoservice.rendering.PageConfig;

import java.util.Objects;

public class PrintsEditorItem {
    private PrintsPage page;
    private PageConfig pageConfig;
    private boolean imageSelected;
    private boolean pageSelected;

    public PrintsEditorItem(PrintsPage page, PageConfig pageConfig, boolean pageSelected, boolean imageSelected) {
        this.page = page;
        this.pageConfig = pageConfig;
        this.pageSelected = pageSelected;
        this.imageSelected = imageSelected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PrintsEditorItem that = (PrintsEditorItem) o;
        if (imageSelected != that.imageSelected) return false;
        if (pageSelected != that.pageSelected) return false;
        if (!Objects.equals(page, that.page)) return false;
        return Objects.equals(pageConfig, that.pageConfig);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals and counts a null reference as 0, so equal items
        // always hash alike.
        int result = page != null ? page.hashCode() : 0;
        result = 31 * result + (pageConfig != null ? pageConfig.hashCode() : 0);
        result = 31 * result + (imageSelected ? 1 : 0);
        result = 31 * result + (pageSelected ? 1 : 0);
        return result;
    }

    public PrintsPage getPage() {
        return page;
    }

    public PageConfig getPageConfig() {
        return pageConfig;
    }

    public boolean isImageSelected() {
        return imageSelected;
    }

    public boolean isPageSelected() {
        return pageSelected;
    }

    public void setPage(PrintsPage page) {
        this.page = page;
    }

    public void setPageConfig(PageConfig pageConfig) {
        this.pageConfig = pageConfig;
    }
}
