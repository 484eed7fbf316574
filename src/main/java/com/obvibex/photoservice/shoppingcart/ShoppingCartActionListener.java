package com.obvibex.photoservice.shoppingcart;

import com.obvibex.photoservice.model.ShoppingCartItem;

/**
 * Listener for actions triggered by shopping cart items
 */
public interface ShoppingCartActionListener {

    /**
     * Updates current shoppingCartItems and requests results and prices
     * @param abstractShoppingCartItem whos price or corresponding product is requested
     */
    void updateAndRequestPrices(ShoppingCartItem abstractShoppingCartItem);

    /**
     * Requests the deletion of the given shopping cart item
     * @param shoppingCartItem item to delete
     */
    void requestItemDeletion(ShoppingCartItem shoppingCartItem);

    /** Resolves a click of a cart item and displays a dialog for editing project */
    void onShoppingCartItemClicked(ShoppingCartItem abstractShoppingCartItem);
}
