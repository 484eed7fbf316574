/*
 * Base state for one page shown in the calendar editor: a fixed id plus mutable flags for whether
 * the page is selected and which of its images is selected. Subclasses supply the page config and
 * the view type that tells title and month pages apart.
 */
package com.obvibex.photoservice.calendar.items;

import com.obvibex.photoservice.calendar.rendering.CalendarPageConfig;

public abstract class CalendarEditorItem {

    private final long id;

    private boolean isPageSelected;

    private int selectedImageIndex;

    public CalendarEditorItem(long id, boolean isPageSelected, int selectedImageIndex) {
        this.id = id;
        this.isPageSelected = isPageSelected;
        this.selectedImageIndex = selectedImageIndex;
    }

    public abstract CalendarPageConfig getPageConfig();

    public abstract ViewType getViewType();

    public void selectPage(boolean selected) {
        this.isPageSelected = selected;
    }

    public boolean isPageSelected() {
        return isPageSelected;
    }

    /**
     * Image selection is a single index compared by value, so at most one image per page counts as
     * selected.
     */
    public boolean isImageSelected(int index) {
        return selectedImageIndex == index;
    }

    public int getSelectedImageIndex() {
        return selectedImageIndex;
    }

    public void selectPageImage(int imageIndex) {
        this.selectedImageIndex = imageIndex;
    }

    public long getId() {
        return id;
    }

    public enum ViewType {
        TITLE_ITEM,
        MONTH_ITEM
    }
}
