/*
 * Read-only result of an order price calculation. It holds the currency, shipping base, discount
 * and totals, voucher discount, net and gross totals, and per-item ProductPriceModel prices. All
 * values are boxed, so any of them may be null when absent, and callers must check before
 * unboxing.
 */
package com.obvibex.photoservice.api.models.checkout;

import com.obvibex.photoservice.api.models.CurrencyModel;

import java.util.ArrayList;

public class OrderSummaryModel {
    private Float additionalShippingFee;
    private CurrencyModel currency;
    /**
     * An Integer, unlike the other amounts, which are Float.
     */
    private Integer fixedTotal;
    /**
     * Uses the same list-of-lists nesting as the items in OrderSummaryCalculationModel.
     */
    private ArrayList<ArrayList<ProductPriceModel>> items;
    private Float shippingBase;
    private Float shippingDiscount;
    /**
     * Kept apart from shippingDiscount, so both the amount and the percentage can be read.
     */
    private Float shippingDiscountInPercent;
    private Float total;
    private Float totalNet;
    private Float totalShipping;
    private Float totalVoucherDiscount;

    public Float getAdditionalShippingFee() {
        return additionalShippingFee;
    }

    public CurrencyModel getCurrency() {
        return currency;
    }

    public Integer getFixedTotal() {
        return fixedTotal;
    }

    public ArrayList<ArrayList<ProductPriceModel>> getItems() {
        return items;
    }

    public Float getShippingBase() {
        return shippingBase;
    }

    public Float getShippingDiscount() {
        return shippingDiscount;
    }

    public Float getShippingDiscountInPercent() {
        return shippingDiscountInPercent;
    }

    public Float getTotal() {
        return total;
    }

    public Float getTotalNet() {
        return totalNet;
    }

    public Float getTotalShipping() {
        return totalShipping;
    }

    public Float getTotalVoucherDiscount() {
        return totalVoucherDiscount;
    }
}
