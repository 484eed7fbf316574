/*
 * Holds string keys for product families, grouped into one nested object per category, so callers
 * write paths such as FamilyId.books.soft. Only calendars and books also expose an all list. Some
 * keys differ from their property name: stickers maps to "sticker", and calendar finishes use a
 * dotted form such as "wallCalendar.silkMatt".
 */
package com.obvibex.photoservice.data.products.catalog

object FamilyId {

    object cards {
        const val postcards = "postcards"
        const val directPostcards = "directPostcards"
        const val greetingCards = "greetingCards"
    }

    object calendars {
        /**
         * The list can name constants declared below it because const values are inlined at
         * compile time, so no entry is null while the object initializes; entries follow this
         * listed order, not declaration order.
         */
        val all = listOf(wallCalendar, wallCalendarSilkMatt, wallCalendarHighGloss, wallCalendarPanorama, deskCalendar, monthlyPlanner)

        const val wallCalendar = "wallCalendar"
        const val wallCalendarSilkMatt = "wallCalendar.silkMatt"
        const val wallCalendarHighGloss = "wallCalendar.highGloss"
        const val wallCalendarPanorama = "wallCalendar.panorama"
        const val deskCalendar = "deskCalendar"
        const val monthlyPlanner = "monthlyPlanner"
    }

    object books {
        /**
         * The order here is booklet, deluxe, premium, soft, spiral, which differs from the
         * declarations below.
         */
        val all = listOf(booklet, deluxe, premium, soft, spiral)

        const val soft = "softBook"
        const val premium = "premiumBook"
        const val deluxe = "deluxeBook"
        const val booklet = "booklet"
        const val spiral = "spiralBook"
    }

    object photos {
        const val digitalPrints = "digitalPrints"
        const val squarePrints = "squarePrints"
        const val retroPrints = "retroPrints"
    }

    object gifts {
        const val stickers = "sticker"
        const val photoDisplay = "photoDisplay"
        const val mug = "mug"
        const val siggBottle = "siggBottle"
    }

    object wallDecorations {
        const val canvas = "canvas"
        const val photoPoster = "photoPoster"
        const val acrylicGlassPlate = "acrylicGlassPlate"
        const val aluDibond = "aluDibond"
        const val hdMetalPrint = "hdmetalPrint"
        const val galleryPrint = "galleryPrint"
        const val adhesivePoster = "adhesivePoster"
        const val miniWall = "miniWall"
        const val wallDisplay = "wallDisplay"
    }
}
