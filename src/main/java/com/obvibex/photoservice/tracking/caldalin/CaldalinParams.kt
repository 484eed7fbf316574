/*
 * Defines the Caldalin tracking keys and fixed values, grouped into shared, page and event keys.
 * Short literal keys are compile-time constants, while custom keys come from createCustomParam
 * with a ParamType and a number, so they are set when their group object is first used. Page and
 * Event repeat All's media code, customer id and email, so a caller can take every key for one
 * request from a single group.
 */
package com.obvibex.photoservice.tracking.caldalin

import caldalin.android.sdk.ParamType
import caldalin.android.sdk.createCustomParam

object CaldalinParams {

    /**
     * EventName holds event names, and Value repeats them so the same strings can also be sent as
     * parameter values.
     */
    object EventName {
        const val EVENT_VOUCHER_CODE_TRY = "VoucherCodeTry"
        const val EVENT_PURCHASE = "Purchase"
    }

    object Value {

        /**
         * These are aliases of the EventName constants, so an event name and its matching value
         * cannot drift apart.
         */
        const val EVENT_PURCHASE = EventName.EVENT_PURCHASE
        const val EVENT_VOUCHER_CODE_TRY = EventName.EVENT_VOUCHER_CODE_TRY
        const val APP = "App"
        const val ANDROID_PHOTO_SERVICE_APP = "Android Photo Service App"
    }

    object All {
        const val MEDIA_CODE = "mc"
        const val CUSTOMER_ID = "cd"
        /**
         * This is not const because it is computed by createCustomParam, so reading All.EMAIL,
         * Page.EMAIL or Event.EMAIL first initializes All.
         */
        val EMAIL = createCustomParam(ParamType.URM_CATEGORY, 700)
    }

    object Page {
        val COUNTRY_ISO = createCustomParam(ParamType.PAGE_PARAM, 2)
        val LANGUAGE = createCustomParam(ParamType.PAGE_PARAM, 3)
        const val INTERNAL_SEARCH = "is"
        const val PRODUCT_NAME = "ba"
        const val PRODUCT_COST = "co"
        const val PRODUCT_QUANTITY = "qn"
        const val PRODUCT_CURRENCY = "cr"
        const val STATUS_OF_SHOPPING_CARD = "st"
        val PRODUCT_STATUS = createCustomParam(ParamType.PAGE_PARAM, 7)

        /**
         * These aliases of All send the same key whether a call site uses All or Page.
         */
        const val CUSTOMER_ID = All.CUSTOMER_ID
        const val MEDIA_CODE = All.MEDIA_CODE
        val EMAIL = All.EMAIL

        /**
         * A custom key is set by its ParamType and number together, so APP_NAME (ECOMMERCE_PARAM,
         * 2) and COUNTRY_ISO (PAGE_PARAM, 2) are separate keys. ECOMMERCE_PARAM numbers here (1,
         * 2, 3, 4, 6, 7, 8, 15, 16, 200, 761) do not overlap Event's ECOMMERCE_PARAM numbers.
         */
        val APP_NAME = createCustomParam(ParamType.ECOMMERCE_PARAM, 2)
        val ECOMMERCE_COUNTRY_ISO = createCustomParam(ParamType.ECOMMERCE_PARAM, 200)
        val CLIENT_TYPE = createCustomParam(ParamType.ECOMMERCE_PARAM, 1)
        val VERSION = createCustomParam(ParamType.ECOMMERCE_PARAM, 3)
        const val ORDER_VALUE = "ov"
        const val ORDER_ID = "oi"
        val VOUCHER_CODE_TRY = createCustomParam(ParamType.ECOMMERCE_PARAM, 4)
        val VOUCHER_CODES = createCustomParam(ParamType.ECOMMERCE_PARAM, 6)
        val PAYMENT_METHOD = createCustomParam(ParamType.ECOMMERCE_PARAM, 761)
        val NEW_CUSTOMER = createCustomParam(ParamType.ECOMMERCE_PARAM, 7)
        val NEWSLETTER = createCustomParam(ParamType.ECOMMERCE_PARAM, 8)
        val FINAL_NUMBER_PAGES = createCustomParam(ParamType.ECOMMERCE_PARAM, 15)

        val IMAGE_OPTIMIZATION = createCustomParam(ParamType.ECOMMERCE_PARAM, 16)

        /**
         * These use SESSION_PARAM, so they are separate keys from VOUCHER_CODE_TRY and
         * VOUCHER_CODES above, despite the similar names.
         */
        val VOUCHER_CODE_TRY_2 = createCustomParam(ParamType.SESSION_PARAM, 3)
        val VOUCHER_CODES_2 = createCustomParam(ParamType.SESSION_PARAM, 5)
    }

    /**
     * EVENT_PARAM numbers 5 to 14 are each used once in this group.
     */
    object Event {
        val ALERT_MESSAGE = createCustomParam(ParamType.EVENT_PARAM, 11)
        val ALERT_MESSAGE_QTY = createCustomParam(ParamType.EVENT_PARAM, 12)
        val ALERT_QTY = createCustomParam(ParamType.EVENT_PARAM, 10)
        val LAYOUTS = createCustomParam(ParamType.EVENT_PARAM, 6)
        val QTY_LAYOUTS = createCustomParam(ParamType.EVENT_PARAM, 7)
        val BACKGROUNDS = createCustomParam(ParamType.EVENT_PARAM, 8)
        val QTY_BACKGROUNDS = createCustomParam(ParamType.EVENT_PARAM, 9)
        val PHOTO_SOURCES = createCustomParam(ParamType.EVENT_PARAM, 5)

        val ALBUM_TYPE = createCustomParam(ParamType.EVENT_PARAM, 13)
        val QTY_ALBUM_TYPE = createCustomParam(ParamType.EVENT_PARAM, 14)

        /**
         * These event-group keys use ECOMMERCE_PARAM with numbers 11, 13, 14 and 17 to 20, which
         * Page does not use. A new ECOMMERCE_PARAM key in either group needs a number that is
         * still free.
         */
        val PHOTO_ARRANGEMENT = createCustomParam(ParamType.ECOMMERCE_PARAM, 11)
        val QTY_PHOTOS_PER_PAGE = createCustomParam(ParamType.ECOMMERCE_PARAM, 14)
        val QTY_PAGES_AUTOFILL_DEFAULT_SINGLE = createCustomParam(ParamType.ECOMMERCE_PARAM, 17)
        val QTY_PAGES_AUTOFILL_DEFAULT_MULTIPLE = createCustomParam(ParamType.ECOMMERCE_PARAM, 18)
        val QTY_PAGES_AUTOFILL_FINAL = createCustomParam(ParamType.ECOMMERCE_PARAM, 13)
        val QTY_PHOTOS_IMPORTED = createCustomParam(ParamType.ECOMMERCE_PARAM, 20)
        val WARNING_SHOWN_AUTOFILL_ASSISTANT = createCustomParam(ParamType.ECOMMERCE_PARAM, 19)

        const val MEDIA_CODE = All.MEDIA_CODE
        const val CUSTOMER_ID = All.CUSTOMER_ID
        val EMAIL = All.EMAIL
    }

}
