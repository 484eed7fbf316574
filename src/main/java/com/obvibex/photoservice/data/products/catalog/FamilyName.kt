/*
 * Holds English display labels for product families, in one nested object per category. Members
 * share names with the keys in FamilyId, so Books.soft pairs with FamilyId.books.soft. The nested
 * objects here are capitalized, unlike in FamilyId. None of them offers an all list, so callers
 * pick labels one by one.
 */
package com.obvibex.photoservice.data.products.catalog

object FamilyName {
    object Books {
        const val soft = "Soft Book"
        const val premium = "Premium Book"
        const val deluxe = "Deluxe Book"
        const val booklet = "Booklet"
        const val spiral = "Spiral Book"
    }

    object Calendars {
        const val wallCalendar = "Wall Calendar"
        const val wallCalendarSilkMatt = "Wall Calendar - Silk Matt"
        const val wallCalendarHighGloss = "Wall Calendar - High Gloss"
        const val wallCalendarPanorama = "Wall Calendar Panorama"
        const val deskCalendar = "Desk Calendar"
        const val monthlyPlanner = "Monthly Planner"
    }

    object Photos {
        const val digitalPrints = "Digital Prints"
        const val squarePrints = "Square Prints"
        const val retroPrints = "Retro Prints"
    }

    object Cards {
        /**
         * The members are declared in a different order than in FamilyId.cards; only the names
         * link the two, not the order.
         */
        const val directPostcards = "Direct Postcards"
        const val postcards = "Postcards"
        const val greetingCards = "Greeting Cards"
    }

    object Gifts {
        const val stickers = "Stickers"
        const val photoDisplay = "Photo Display"
        const val mug = "Photo Mug"
        const val siggBottle = "SIGG Bottle"
    }

    object WallDecorations {
        const val canvas = "Canvas"
        const val photoPoster = "Photo Poster"
        const val acrylicGlassPlate = "Acrylic Glass Plate"
        const val aluDibond = "Alu-Dibond"
        const val hdMetalPrint = "HD Metal Print"
        const val galleryPrint = "Gallery Print"
        const val adhesivePoster = "Adhesive Photo Poster"
        const val miniWall = "Mini Wall Decoration"
        const val wallDisplay = "Wall Display"
    }
}
