package com.obvibex.photoservice.api.models.checkout;

/**
 * The error the backend attaches to an address check or an upload result: the same code, info and
 * message as a voucher's error.
 */
public class ErrorModel extends VoucherValidationError {
}
