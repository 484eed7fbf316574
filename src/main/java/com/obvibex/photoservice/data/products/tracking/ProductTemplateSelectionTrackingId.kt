/*
 * Maps card entry ids to TrackingInfo values and looks them up by id. Each entry comes from
 * trackingMapOf, which builds the TrackingInfo through trackingOf and pairs it with the same id.
 * Cards.all collects those pairs into the map that getTrackingInfo reads. Only card entries exist,
 * so any other id yields null.
 */
package com.obvibex.photoservice.data.products.tracking

object ProductTemplateSelectionTrackingId {

    @JvmStatic
    fun getTrackingInfo(productId: Int): TrackingInfo? =
        if (Cards.all.containsKey(productId)) Cards.all[productId] else null

    /**
     * The id serves as both the pair key and the trackingOf argument, so each map key equals the
     * id given to its TrackingInfo. loggingName defaults to name, and both flags default to false.
     */
    private fun trackingMapOf(
        id: Int,
        name: String,
        loggingName: String = name,
        canEditorChangeIds: Boolean = false,
        isUxProject: Boolean = false
    ): Pair<Int, TrackingInfo> =
        id to trackingOf(
            id = id,
            name = name,
            loggingName = loggingName,
            canEditorChangeIds = canEditorChangeIds,
            isUxProject = isUxProject
        )

    object Cards {
        object DirectPostcards {
            val stampedSingle: Pair<Int, TrackingInfo> =
                trackingMapOf(13144852, "Stamped Postcard (direct mail)")

            val panoramaStampedSingle: Pair<Int, TrackingInfo> =
                trackingMapOf(13144854, "Stamped Panorama Postcard (direct mail)")
        }

        object Postcards {
            val postcardSet: Pair<Int, TrackingInfo> = trackingMapOf(13144851, "Postcards (set)")
            val panoramaPostcardSet: Pair<Int, TrackingInfo> = trackingMapOf(13144853, "Panorama Postcards (set)")
        }

        object FlatPostcards {
            val maxiCardsFlatSingle: Pair<Int, TrackingInfo> = trackingMapOf(13144830, "Flat Maxicard (single)")
            val greetingCardsFlatSet: Pair<Int, TrackingInfo> = trackingMapOf(13144821, "Flat Greeting Cards (set)")
        }

        object FoldedPostcards {
            val maxiCardFoldedSingle: Pair<Int, TrackingInfo> = trackingMapOf(13144831, "Folded Maxicard (single)")

            val greetingCardFoldedSingle: Pair<Int, TrackingInfo> =
                trackingMapOf(13144841, "Folded Greeting Card (single)")

            val panoramaGreetingCardFoldedSingle: Pair<Int, TrackingInfo> =
                trackingMapOf(13144842, "Folded Panorama Greeting Card (single)")

            val greetingCardFoldedSet: Pair<Int, TrackingInfo> = trackingMapOf(13144826, "Folded Greeting Cards (set)")

            val squareGreetingCardFoldedSet: Pair<Int, TrackingInfo> =
                trackingMapOf(13144827, "Folded Square Greeting Cards (set)")
        }

        // mapOf keeps the last value for a repeated key, so an entry stays reachable only while
        // its id is unique; the eleven ids listed here are distinct. Building this map reads, and
        // so initializes, each nested group object it references.
        val all: Map<Int, TrackingInfo> = mapOf(
            DirectPostcards.stampedSingle,
            DirectPostcards.panoramaStampedSingle,
            Postcards.postcardSet,
            Postcards.panoramaPostcardSet,
            FlatPostcards.maxiCardsFlatSingle,
            FlatPostcards.greetingCardsFlatSet,
            FoldedPostcards.maxiCardFoldedSingle,
            FoldedPostcards.greetingCardFoldedSingle,
            FoldedPostcards.panoramaGreetingCardFoldedSingle,
            FoldedPostcards.greetingCardFoldedSet,
            FoldedPostcards.squareGreetingCardFoldedSet
        )
    }
}
