/*
 * Abstract base for the booklet overview items, holding the id and page number each subclass
 * passes to its constructor, plus the ViewType each one reports.
 */
package com.obvibex.libs.core.model.bookletoverview;

public abstract class BookletOverviewItem {

    /**
     * There is one constant per concrete subclass in this package, and each subclass returns its
     * own fixed constant from getViewType.
     */
    public enum ViewType {
        BOOKLET_ADD_PAGE_ITEM,
        BOOKLET_FRONT_AND_BACK_ITEM,
        BOOKLET_PAGE_ITEM
    }

    private final int id;
    private final int pageNumber;

    public BookletOverviewItem(int id, int pageNumber) {
        this.id = id;
        this.pageNumber = pageNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so items of different subclasses are never equal,
        // even with the same id and page number.
        if (o == null || getClass() != o.getClass()) return false;

        BookletOverviewItem that = (BookletOverviewItem) o;

        if (id != that.id) return false;
        return pageNumber == that.pageNumber;
    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + pageNumber;
        return result;
    }

    public int getId() {
        return id;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public abstract ViewType getViewType();


    @Override
    public String toString() {
        return "BookletOverviewItem{" +
                "id=" + id +
                ", pageNumber=" + pageNumber +
                '}';
    }
}
