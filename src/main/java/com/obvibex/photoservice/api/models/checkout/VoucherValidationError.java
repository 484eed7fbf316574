/*
 * Read-only error detail for a voucher check: a numeric code, an info string and a message, each
 * possibly null.
 */
package com.obvibex.photoservice.api.models.checkout;

public class VoucherValidationError {
    private Integer code;
    private String info;
    private String message;

    public Integer getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public String getMessage() {
        return message;
    }
}
