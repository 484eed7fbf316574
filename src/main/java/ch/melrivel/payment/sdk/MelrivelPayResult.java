package ch.melrivel.payment.sdk;

/**
 * How a hand-over to the Melrivel app ended.
 */
public enum MelrivelPayResult {
    TW_B_SUCCESS,
    TW_B_ERROR,
    TW_B_APP_NOT_INSTALLED,
    TW_T_CODE_FORMAT_INVALID,
    TW_ANDROID_RESULT_HANDLER_IS_NULL;

    /** Read by the SDK's branches; stays 0. */
    public static int flowState;
}
