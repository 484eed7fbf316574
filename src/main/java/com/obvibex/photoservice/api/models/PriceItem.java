/*
 * Holds one line of a price response as immutable values read from XML attributes by the Simple
 * XML framework. All fields are final, so the framework builds each item through the annotated
 * constructor rather than by setting fields. The getters return the stored values unchanged, and
 * nothing here computes or checks prices, so a total that differs from single price times count is
 * passed through as received.
 */
package com.obvibex.photoservice.api.models;

import org.simpleframework.xml.Attribute;

/**
 * POJO for the deserialized xml entry of a single price item of the price info request.
 */
public class PriceItem {

    /** Position of this price item within the order. */
    @Attribute(name = "index")
    private final int index;

    /** Product ID. */
    @Attribute(name = "productId")
    private final int productId;

    /** Number of products of this type. */
    @Attribute(name = "count")
    private final int count;

    @Attribute(name = "listPrice")
    private final float listPrice;

    @Attribute(name = "singlePrice")
    private final float singlePrice;

    @Attribute(name = "totalPrice")
    private final float totalPrice;

    @Attribute(name = "standardTotalPrice")
    private final float standardTotalPrice;

    /**
     * Each parameter annotation must name the same attribute as its field, or the framework cannot
     * pair constructor arguments with the XML attributes and fails to build the item.
     */
    public PriceItem(@Attribute(name = "index") int index, @Attribute(name = "productId") int productId, @Attribute(name = "count") int count,
                     @Attribute(name = "listPrice") float listPrice, @Attribute(name = "singlePrice") float singlePrice, @Attribute(name = "totalPrice") float totalPrice, @Attribute(name = "standardTotalPrice") float standardTotalPrice)
    {
        this.index = index;
        this.productId = productId;
        this.count = count;
        this.listPrice = listPrice;
        this.singlePrice = singlePrice;
        this.totalPrice = totalPrice;
        this.standardTotalPrice = standardTotalPrice;
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }

    public float getListPrice() {
        return listPrice;
    }

    public int getProductId() {
        return productId;
    }

    public float getSinglePrice() {
        return singlePrice;
    }

    public float getStandardTotalPrice() {
        return standardTotalPrice;
    }

    public float getTotalPrice() {
        return totalPrice;
    }
}
