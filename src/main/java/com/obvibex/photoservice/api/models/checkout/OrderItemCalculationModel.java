/*
 * One product and quantity for a price calculation. Its add-ons are items of this same type, so
 * add-ons can nest to any depth.
 */
package com.obvibex.photoservice.api.models.checkout;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class OrderItemCalculationModel {
    private long productId;
    private int quantity;
    private ArrayList<OrderItemCalculationModel> addOns;

    /**
     * addOns may be null when the item has no add-ons.
     */
    public OrderItemCalculationModel(long productId, int quantity, @Nullable ArrayList<OrderItemCalculationModel> addOns) {
        this.productId = productId;
        this.quantity = quantity;
        this.addOns = addOns;
    }
}
