/*
 * Holds numeric product group ids by category. Wall decorations are split into single-part and
 * multipart variants, with a helper that lists them as Long values.
 */
package com.obvibex.photoservice.data.products.catalog

/**
 * Collects all available product group ids.
 */
object ProductGroupIds {

    object wallDecorations {
        const val aluDibond = 810
        const val hdMetalPrint = 20
        const val acrylicGlass = 800
        const val galleryPrint = 820
        const val wallDisplay = 570
        const val photoPoster = 13
        const val miniWallDecoration = 390
        const val canvas = 330
        const val adhesivePoster = 380

        /**
         * The multipart hdMetalPrint, photoPoster and adhesivePoster share the values of their
         * single-part counterparts: 20, 13 and 380.
         */
        object multipart {
            const val acrylicGlass = 350
            const val aluDibond = 360
            const val hdMetalPrint = 20
            const val galleryPrint = 370
            const val canvas = 340
            const val photoPoster = 13
            const val adhesivePoster = 380
        }

        /**
         * Returns a new list of 13 distinct ids as Long. The three multipart ids that equal
         * single-part ones are left out, so no value repeats.
         */
        fun allWallDecoIds() = listOf(
            wallDecorations.acrylicGlass,
            wallDecorations.aluDibond,
            wallDecorations.adhesivePoster,
            wallDecorations.canvas,
            wallDecorations.galleryPrint,
            wallDecorations.hdMetalPrint,
            wallDecorations.miniWallDecoration,
            wallDecorations.photoPoster,
            wallDecorations.wallDisplay,
            wallDecorations.multipart.acrylicGlass,
            wallDecorations.multipart.aluDibond,
            wallDecorations.multipart.canvas,
            wallDecorations.multipart.galleryPrint,
        ).map { it.toLong() }
    }

    /**
     * Each high gloss id is its silk matt id plus one, for example 400 and 401; monthlyPlanner has
     * a single id.
     */
    object calendars {
        const val wallCalendarSilkMatt = 400
        const val wallCalendarHighGloss = 401
        const val wallCalendarSquareSilkMatt = 402
        const val wallCalendarSquareHighGloss = 403
        const val wallCalendarPanoramaSilkMatt = 450
        const val wallCalendarPanoramaHighGloss = 451
        const val deskCalendarSilkMatt = 420
        const val deskCalendarHighGloss = 421
        const val monthlyPlanner = 480
    }

    object books {
        const val booklet13x13Matt = 1001
    }
}
