/*
 * Base for the editor's list items: it holds an id and two selection flags, and makes each
 * subclass report a view type so front, back and add-recipient items can be told apart.
 */
package com.obvibex.photoservice.directpostcard.listitems;

public abstract class DirectPostcardEditorItem {

    public enum ViewType {
        DIRECT_POSTCARD_ADD_RECIPIENT_ITEM,
        DIRECT_POSTCARD_FRONT_ITEM,
        DIRECT_POSTCARD_BACK_ITEM
    }

    private final int id;
    /**
     * Public and mutable, unlike the other state; subclasses read it directly in equals.
     */
    public boolean isSelected;

    private boolean isPageSelected;

    public DirectPostcardEditorItem(
            final int id,
            final boolean isPageSelected,
            final boolean isSelected) {
        this.id = id;
        this.isPageSelected = isPageSelected;
        this.isSelected = isSelected;
    }

    public int getId() {
        return id;
    }

    public abstract ViewType getViewType();

    public boolean isPageSelected() {
        return isPageSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

}
