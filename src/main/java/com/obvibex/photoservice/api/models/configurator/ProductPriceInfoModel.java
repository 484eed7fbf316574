/*
 * An immutable record of one product's id, shipping cost and price list; the constructor sets all
 * three final fields once and the getters return them unchanged.
 */
package com.obvibex.photoservice.api.models.configurator;

import java.util.List;

public class ProductPriceInfoModel {

    private final List<PriceInfoModel> prices;
    private final Long productId;
    private final float shippingCost;


    public ProductPriceInfoModel(Long productId, float shippingCost, List<PriceInfoModel> prices) {
        this.productId = productId;
        this.shippingCost = shippingCost;
        this.prices = prices;
    }

    /**
     * Returns the same list object given to the constructor, so any change a caller makes to it is
     * seen by every other holder of this model.
     */
    public List<PriceInfoModel> getPriceInformation() {
        return prices;
    }

    public Long getProductId() {
        return productId;
    }

    public float getShippingCost() {
        return shippingCost;
    }
}
