/*
 * One link row pairing a business unit id with a product id. BusinessUnitDao joins through these
 * rows to find the units that offer a product.
 */
package com.obvibex.libs.core.datamodel;

import java.io.Serializable;

/**
 * Links a product to a business unit that offers it.
 */
public class BusinessUnitProduct implements Serializable {

    public static final long serialVersionUID = 1L;

    private Long id;
    private Long businessUnitId;
    private Long productId;

    public BusinessUnitProduct() {
    }

    public BusinessUnitProduct(Long id, Long businessUnitId, Long productId) {
        this.id = id;
        this.businessUnitId = businessUnitId;
        this.productId = productId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBusinessUnitId() {
        return businessUnitId;
    }

    public void setBusinessUnitId(Long businessUnitId) {
        this.businessUnitId = businessUnitId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }
}
