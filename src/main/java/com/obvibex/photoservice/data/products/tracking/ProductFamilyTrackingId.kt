/*
 * Holds fixed TrackingInfo values for product families, with one nested object for each category
 * in ProductCategoryTrackingId. Each value is built by trackingOf from an id, a name and a
 * loggingName, plus canEditorChangeIds and isUxProject where the entry sets them; an entry that
 * leaves a flag out gets whatever default trackingOf declares. Each nested group is a Kotlin
 * object, so its values are created together the first time that group is accessed, not when
 * ProductFamilyTrackingId itself is touched. Only Books, Calendars and Photos set flags; the
 * Cards, Gifts and WallDecorations entries pass just the id and the two strings.
 */
package com.obvibex.photoservice.data.products.tracking

/**
 * Has no members of its own. Callers reach entries through a nested group, for example
 * ProductFamilyTrackingId.Books.deluxe.
 */
object ProductFamilyTrackingId {
    /**
     * Every Books entry sets canEditorChangeIds. All except booklet also set isUxProject, so
     * booklet is the one book family that takes the isUxProject default from trackingOf.
     */
    object Books {
        val booklet: TrackingInfo =
            trackingOf(
                id = 13137,
                name = "Booklet",
                loggingName = "Booklet",
                canEditorChangeIds = true
            )

        val deluxe: TrackingInfo =
            trackingOf(
                id = 13134,
                name = "Deluxe Photo Book",
                loggingName = "Deluxe Book",
                canEditorChangeIds = true,
                isUxProject = true
            )

        val premium: TrackingInfo =
            trackingOf(
                id = 13138,
                name = "Premium Photo Paper Photo Book",
                loggingName = "Premium Book",
                canEditorChangeIds = true,
                isUxProject = true
            )

        val soft: TrackingInfo =
            trackingOf(
                id = 1313492,
                name = "Soft Cover Photo Book",
                loggingName = "Soft Book",
                canEditorChangeIds = true,
                isUxProject = true
            )

        val spiral: TrackingInfo =
            trackingOf(
                id = 13136,
                name = "Spiral Photo Book",
                loggingName = "Spiral Book",
                canEditorChangeIds = true,
                isUxProject = true
            )
    }

    /**
     * Every Calendars entry except monthlyPlanner sets canEditorChangeIds, and none sets
     * isUxProject.
     */
    object Calendars {
        val deskCalendar: TrackingInfo =
            trackingOf(
                id = 13153,
                name = "Desk Calendar",
                loggingName = "Desk Calendar",
                canEditorChangeIds = true
            )

        /**
         * Unlike the other calendar families, this one leaves canEditorChangeIds out, so it takes
         * the default from trackingOf.
         */
        val monthlyPlanner: TrackingInfo =
            trackingOf(
                id = 13154,
                name = "Monthly Planner",
                loggingName = "Monthly Planner"
            )

        val wallCalendar: TrackingInfo =
            trackingOf(
                id = 13151,
                name = "Wall Calendar",
                loggingName = "Wall Calendar",
                canEditorChangeIds = true
            )

        val wallCalendarPanorama: TrackingInfo =
            trackingOf(
                id = 13156,
                name = "Panorama Wall Calendar",
                loggingName = "Wall Calendar Panorama",
                canEditorChangeIds = true
            )

        /**
         * Here name and loggingName are worded differently, so code that reads one field sees a
         * different string from code that reads the other.
         */
        val wallCalendarSilkMatt: TrackingInfo =
            trackingOf(
                id = 1315498,
                name = "Wall Calendar, matt",
                loggingName = "Wall Calendar - Silk Matt",
                canEditorChangeIds = true
            )

        val wallCalendarHighGloss: TrackingInfo =
            trackingOf(
                id = 1315499,
                name = "Wall Calendar, glossy",
                loggingName = "Wall Calendar - High Gloss",
                canEditorChangeIds = true
            )
    }

    /**
     * In this group only retroPrints leaves canEditorChangeIds to the default from trackingOf, and
     * no Photos entry sets isUxProject.
     */
    object Photos {
        val squarePrints: TrackingInfo =
            trackingOf(
                id = 1227448,
                name = "Square Prints",
                loggingName = "Square Prints",
                canEditorChangeIds = true
            )

        val retroPrints: TrackingInfo =
            trackingOf(
                id = 12274490,
                name = "Retro Prints",
                loggingName = "Retro Prints"
            )

        /**
         * Shares id 1225 and its name with ProductCategoryTrackingId.photos, so the id alone does
         * not tell this family from that category. Only loggingName does: Digital Prints here,
         * Photos there.
         */
        val digitalPrints: TrackingInfo =
            trackingOf(
                id = 1225,
                name = "Digital Photos",
                loggingName = "Digital Prints",
                canEditorChangeIds = true
            )
    }

    /**
     * Card entries that carry their own ids and are looked up by id live in
     * ProductTemplateSelectionTrackingId.Cards. None of those ids equals an id in this group.
     */
    object Cards {
        val directPostcards: TrackingInfo =
            trackingOf(
                id = 1314485,
                name = "Stamped Postcards (direct mail)",
                loggingName = "Direct Postcards"
            )

        val greetingCards: TrackingInfo =
            trackingOf(
                id = 131421,
                name = "Greeting Cards",
                loggingName = "Greeting Cards"
            )

        val postcards: TrackingInfo =
            trackingOf(
                id = 13141,
                name = "Postcards",
                loggingName = "Postcards"
            )
    }

    /**
     * Gift entries set neither flag, so both flags come from the defaults in trackingOf.
     */
    object Gifts {
        val mug: TrackingInfo =
            trackingOf(
                id = 1412,
                name = "Photo Mug",
                loggingName = "Photo Mug"
            )

        val photoDisplay: TrackingInfo =
            trackingOf(
                id = 1416,
                name = "Photo Display",
                loggingName = "Photo Display"
            )

        val siggBottle: TrackingInfo =
            trackingOf(
                id = 141410,
                name = "SIGG-bottle",
                loggingName = "SIGG Bottle"
            )

        val stickers: TrackingInfo =
            trackingOf(
                id = 1421,
                name = "Photo Stickers",
                loggingName = "Stickers"
            )
    }

    /**
     * Holds nine entries, and none sets either flag, so every entry here takes the defaults from
     * trackingOf.
     */
    object WallDecorations {
        val miniWall: TrackingInfo =
            trackingOf(
                id = 14116,
                name = "Mini Wall Decoration",
                loggingName = "Mini Wall Decoration"
            )

        val adhesivePoster: TrackingInfo =
            trackingOf(
                id = 13165,
                name = "Adhesive Photo Poster",
                loggingName = "Adhesive Photo Poster"
            )

        val hdMetalPrint: TrackingInfo =
            trackingOf(
                id = 14145,
                name = "HD Metal Print",
                loggingName = "HD Metal Print"
            )

        val canvas: TrackingInfo =
            trackingOf(
                id = 1411,
                name = "Photo Canvas",
                loggingName = "Canvas"
            )

        val photoPoster: TrackingInfo =
            trackingOf(
                id = 1316,
                name = "Photo Poster",
                loggingName = "Photo Poster"
            )

        val acrylicGlassPlate: TrackingInfo =
            trackingOf(
                id = 14142,
                name = "Acrylic Glass Plate",
                loggingName = "Acrylic Glass Plate"
            )

        val aluDibond: TrackingInfo =
            trackingOf(
                id = 14141,
                name = "Aluminium Dibond",
                loggingName = "Alu-Dibond"
            )

        val wallDisplay: TrackingInfo =
            trackingOf(
                id = 141720,
                name = "Wall Display",
                loggingName = "Wall Display"
            )

        val galleryPrint: TrackingInfo =
            trackingOf(
                id = 14143,
                name = "Gallery Print",
                loggingName = "Gallery Print"
            )
    }
}
