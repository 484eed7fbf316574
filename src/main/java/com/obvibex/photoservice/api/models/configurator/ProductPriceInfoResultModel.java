/*
 * Bundles the result of a price lookup: a control unit id, the currency the prices are in, and the
 * product groups with their per-product prices. The @Nonnull marks on currency and groups are
 * hints for tools only; the constructor stores whatever it is given.
 */
package com.obvibex.photoservice.api.models.configurator;

import com.obvibex.photoservice.api.models.CurrencyModel;

import java.util.List;

import javax.annotation.Nonnull;

public class ProductPriceInfoResultModel {

    private Long controlUnitId;
    private CurrencyModel currency;
    private List<ProductGroupInfoModel> productGroups;

    public ProductPriceInfoResultModel(
            Long controlUnitId, @Nonnull CurrencyModel currency, @Nonnull List<ProductGroupInfoModel> productGroups) {
        this.controlUnitId = controlUnitId;
        this.currency = currency;
        this.productGroups = productGroups;
    }

    public Long getControlUnitId() {
        return controlUnitId;
    }

    @Nonnull
    public CurrencyModel getCurrency() {
        return currency;
    }

    public List<ProductGroupInfoModel> getProductGroups() {
        return productGroups;
    }
}
