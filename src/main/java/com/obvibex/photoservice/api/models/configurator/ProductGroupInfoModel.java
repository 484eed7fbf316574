/*
 * Holds one product group's id and its list of product price entries. It has only getters, and no
 * code in this class assigns either field.
 */
package com.obvibex.photoservice.api.models.configurator;

import java.util.ArrayList;

public class ProductGroupInfoModel {

    private Integer productGroupId;
    private ArrayList<ProductPriceInfoModel> products;

    public Integer getProductGroupId() {
        return productGroupId;
    }

    public ArrayList<ProductPriceInfoModel> getProducts() {
        return products;
    }


}
