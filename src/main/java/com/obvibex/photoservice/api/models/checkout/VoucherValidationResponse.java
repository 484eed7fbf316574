/*
 * Result of checking one voucher code: a validity flag, the code, and an optional
 * VoucherValidationError. getVoucherValidationError and its setter read and write the field named
 * error. The Boolean flag is null until set, so unboxing it needs a null check.
 */
package com.obvibex.photoservice.api.models.checkout;

public class VoucherValidationResponse {
    private VoucherValidationError error;
    private Boolean valid;
    private String voucherCode;

    public Boolean getValid() {
        return valid;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public VoucherValidationError getVoucherValidationError() {
        return error;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public void setVoucherValidationError(VoucherValidationError error) {
        this.error = error;
    }
}
