/*
 * Marks the single add-recipient tile in the postcard editor list by its view type.
 */
package com.obvibex.photoservice.directpostcard.listitems;

/**
 * The "add recipient" tile after the postcards. It has no content of its own, so any two are equal.
 */
public class DirectPostcardAddRecipientItem extends DirectPostcardEditorItem {

    public DirectPostcardAddRecipientItem(final int id) {
        super(id, false, false);
    }

    @Override
    public ViewType getViewType() {
        return ViewType.DIRECT_POSTCARD_ADD_RECIPIENT_ITEM;
    }

    @Override
    public boolean equals(final Object other) {
        // Compares by exact class only and ignores the id: items with ids 3 and 7 are equal, but
        // an instance of a subclass is not.
        return other != null && getClass() == other.getClass();
    }

    @Override
    public int hashCode() {
        return ViewType.DIRECT_POSTCARD_ADD_RECIPIENT_ITEM.hashCode();
    }
}
