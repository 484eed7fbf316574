/*
 * Maps voucher validation error codes 4000 to 4010 and 4100 to 4101 to localized messages, and
 * returns an empty string for any other code. Two public sets group some of these codes so callers
 * can handle them together by checking membership.
 */
package com.obvibex.photoservice.checkout.util;

import android.content.Context;

import com.obvibex.photoservice.R;

import java.util.Arrays;
import java.util.HashSet;

public class VoucherValidationErrorCodeHandler {

    /**
     * Every code in both sets also has its own message in getErrorString.
     */
    public static final HashSet<Integer> ERROR_CODES_PARTIALLY_VALID = new HashSet<>(Arrays.asList(4100, 4101));
    public static final HashSet<Integer> ERROR_CODES_EMAIL = new HashSet<>(Arrays.asList(4001, 4004));

    /**
     * Codes are matched exactly. For example, 4100 reads voucher_error_4100 and 4011 returns "",
     * so callers need to check for an empty result.
     */
    public static String getErrorString(Context context, int errorCode) {
        String errorString = "";
        // Each code reads the resource whose name ends in that code, so supporting a new code
        // needs both a new string resource and a new case.
        switch (errorCode) {
            case 4000:
                errorString = context.getResources().getString(R.string.voucher_error_4000);
                break;
            case 4001:
                errorString = context.getResources().getString(R.string.voucher_error_4001);
                break;
            case 4002:
                errorString = context.getResources().getString(R.string.voucher_error_4002);
                break;
            case 4003:
                errorString = context.getResources().getString(R.string.voucher_error_4003);
                break;
            case 4004:
                errorString = context.getResources().getString(R.string.voucher_error_4004);
                break;
            case 4005:
                errorString = context.getResources().getString(R.string.voucher_error_4005);
                break;
            case 4006:
                errorString = context.getResources().getString(R.string.voucher_error_4006);
                break;
            case 4007:
                errorString = context.getResources().getString(R.string.voucher_error_4007);
                break;
            case 4008:
                errorString = context.getResources().getString(R.string.voucher_error_4008);
                break;
            case 4009:
                errorString = context.getResources().getString(R.string.voucher_error_4009);
                break;
            case 4010:
                errorString = context.getResources().getString(R.string.voucher_error_4010);
                break;
            case 4100:
                errorString = context.getResources().getString(R.string.voucher_error_4100);
                break;
            case 4101:
                errorString = context.getResources().getString(R.string.voucher_error_4101);
                break;
        }
        return errorString;
    }
}
