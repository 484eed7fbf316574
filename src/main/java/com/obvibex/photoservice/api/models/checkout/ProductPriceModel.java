/*
 * Read-only price breakdown for one product line. It holds the product id, commodity group,
 * quantity, unit price, standard and action prices, totals, and nested add-ons priced the same
 * way. Every field is boxed and has only a getter, so each may be null.
 */
package com.obvibex.photoservice.api.models.checkout;

import java.util.ArrayList;

public class ProductPriceModel {
    private Float actionPrice;
    /**
     * The expiry is kept as a raw string, and nothing here parses it.
     */
    private String actionPriceValidUntil;
    /**
     * Same type as this class, so add-ons can carry their own add-ons.
     */
    private ArrayList<ProductPriceModel> addOns;
    private Long commodityGroup;
    private Long productId;
    private Integer quantity;
    private Float standardPrice;
    private Float standardTotal;
    private Float total;
    private Float unitPrice;
    /**
     * A Boolean that is null when unset, so comparing with Boolean.TRUE avoids an unboxing
     * NullPointerException.
     */
    private Boolean useStandardPrice;

    public Float getActionPrice() {
        return actionPrice;
    }

    public String getActionPriceValidUntil() {
        return actionPriceValidUntil;
    }

    public ArrayList<ProductPriceModel> getAddOns() {
        return addOns;
    }

    public Long getCommodityGroup() {
        return commodityGroup;
    }

    public Long getProductId() {
        return productId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Float getStandardPrice() {
        return standardPrice;
    }

    public Float getStandardTotal() {
        return standardTotal;
    }

    public Float getTotal() {
        return total;
    }

    public Float getUnitPrice() {
        return unitPrice;
    }

    public Boolean getUseStandardPrice() {
        return useStandardPrice;
    }
}
