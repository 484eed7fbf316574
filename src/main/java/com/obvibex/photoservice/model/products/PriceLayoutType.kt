/*
 * Sorts products into price layout kinds; create turns a set of product flags into exactly one
 * kind.
 */
package com.obvibex.photoservice.model.products

enum class PriceLayoutType {
    BOOKLET,
    BOOK,
    CALENDAR,
    DIGITAL_PRINTS,
    OLD_PRODUCT,
    ROOM_PRODUCT;

    companion object {
        fun create(
            isBook: Boolean,
            isCalendar: Boolean,
            isPhotoBooklet13x13: Boolean,
            isDigitalPrints: Boolean,
            isRoomBasedProduct: Boolean
        ) =
            when {
                // The first true flag wins in this order, so isBook and isCalendar both true give
                // BOOK, and all flags false give OLD_PRODUCT.
                isBook -> BOOK
                isCalendar -> CALENDAR
                isPhotoBooklet13x13 -> BOOKLET
                isDigitalPrints -> DIGITAL_PRINTS
                isRoomBasedProduct -> ROOM_PRODUCT
                else -> OLD_PRODUCT
            }
    }
}
