/*
 * Overview item for the slot where pages can be added, holding how many pages may go there on top
 * of the base id and page number. Its equality and hash extend the base ones, so two such items
 * match only when id, page number and page count all agree.
 */
package com.obvibex.libs.core.model.bookletoverview;

public class BookletAddPageItem extends BookletOverviewItem {
    private final int numberOfPagesThatCanBeAdded;

    public BookletAddPageItem(int id, int pageNumber, int numberOfPagesThatCanBeAdded) {
        super(id, pageNumber);
        this.numberOfPagesThatCanBeAdded = numberOfPagesThatCanBeAdded;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        BookletAddPageItem that = (BookletAddPageItem) o;

        return numberOfPagesThatCanBeAdded == that.numberOfPagesThatCanBeAdded;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the page count into the base hash: for example, id 3 and page 5 give 31 * 3 + 5 =
        // 98, and a count of 2 then gives 31 * 98 + 2 = 3040.
        result = 31 * result + numberOfPagesThatCanBeAdded;
        return result;
    }

    public int getNumberOfPagesThatCanBeAdded() {
        return numberOfPagesThatCanBeAdded;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.BOOKLET_ADD_PAGE_ITEM;
    }

    @Override
    public String toString() {
        return "BookletAddPageItem{" +
                "numberOfPagesThatCanBeAdded=" + numberOfPagesThatCanBeAdded +
                '}';
    }
}
