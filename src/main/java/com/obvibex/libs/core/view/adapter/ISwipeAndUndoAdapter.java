package com.obvibex.libs.core.view.adapter;

/**
 * Interface for adapters whose items can be swiped away with an Undo option.
 */
public interface ISwipeAndUndoAdapter {

    /**
     * Checks whether an Undo is currently showing for the provided adapter position.
     * @param adapterPosition The adapter position that we want to check.
     * @return <code>true</code> if the passed in adapter position contains an item for which an Undo is currently showing.
     */
    boolean isUndoShowing(final int adapterPosition);

    /**
     * Method used to get the number of items in the adapter, excluding those items for which an Undo
     * is currently showing.
     *
     * @return The number of items in the adapter, minus the number of items with a pending Undo.
     */
    int getItemCountWithoutPendingItems();

    /**
     * The directions in which the item *should* be able to be swiped away.
     *
     * @param adapterPosition The adapter position of the item that we are checking.
     * @return The swipe direction flags for the item.
     */
    int getSwipeDirs(final int adapterPosition);
}
