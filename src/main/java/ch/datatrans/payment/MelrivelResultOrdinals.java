/*
 * Builds a lookup from MelrivelPayResult ordinals to case numbers 1 to 5, sized to the enum's
 * length at run time so any constant can index it. Each entry has its own try, so a constant
 * missing at run time leaves its slot at 0 instead of failing class initialization; constants not
 * listed also read 0.
 */
package ch.datatrans.payment;

import ch.melrivel.payment.sdk.MelrivelPayResult;

public class MelrivelResultOrdinals {
    public static final int resultOrdinals[] = new int[MelrivelPayResult.values().length];
    static {
        try {
            resultOrdinals[MelrivelPayResult.TW_B_SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            resultOrdinals[MelrivelPayResult.TW_B_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            resultOrdinals[MelrivelPayResult.TW_B_APP_NOT_INSTALLED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            resultOrdinals[MelrivelPayResult.TW_T_CODE_FORMAT_INVALID.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            resultOrdinals[MelrivelPayResult.TW_ANDROID_RESULT_HANDLER_IS_NULL.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
