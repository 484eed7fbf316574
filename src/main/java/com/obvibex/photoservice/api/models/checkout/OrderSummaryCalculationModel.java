/*
 * Request for an order calculation. It holds a control unit id, an optional
 * additional-shipping-fee flag, optional voucher codes, and items grouped as a list of lists of
 * OrderItemCalculationModel.
 */
package com.obvibex.photoservice.api.models.checkout;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class OrderSummaryCalculationModel {
    private long controlUnitId;
    private Boolean useAdditionalShippingFee;
    private ArrayList<String> voucherCodes;
    private ArrayList<ArrayList<OrderItemCalculationModel>> items;

    public OrderSummaryCalculationModel(long controlUnitId, @Nullable Boolean useAdditionalShippingFee, @Nullable ArrayList<String> voucherCodes, ArrayList<ArrayList<OrderItemCalculationModel>> items) {
        this.controlUnitId = controlUnitId;
        this.useAdditionalShippingFee = useAdditionalShippingFee;
        this.voucherCodes = voucherCodes;
        this.items = items;
    }
}
