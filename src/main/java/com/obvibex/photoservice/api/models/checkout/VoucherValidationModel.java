/*
 * Request to validate voucher codes for a control unit and an email. Its cart items form a flat
 * list, unlike the grouped item lists in OrderSummaryCalculationModel.
 */
package com.obvibex.photoservice.api.models.checkout;

import java.util.List;

public class VoucherValidationModel {
    /**
     * Integer here, while OrderSummaryCalculationModel uses long for its controlUnitId.
     */
    private Integer controlUnitId;
    private String email;
    private List<String> voucherCodes;
    private List<OrderItemCalculationModel> cartItems;

    public VoucherValidationModel(Integer controlUnitId, String email, List<String> voucherCodes, List<OrderItemCalculationModel> cartItems) {
        this.controlUnitId = controlUnitId;
        this.email = email;
        this.voucherCodes = voucherCodes;
        this.cartItems = cartItems;
    }


}
