/*
 * Holds the fixed strings sent as tracking event ids and parameter values. They are nested by app
 * area and then by screen or action, so callers reference them by path such as
 * TrackingEventIds.Editor.AddToCartCheckout.addToCart.
 */
package com.obvibex.photoservice.tracking.events

object TrackingEventIds {
    object Gallery {
        object ImageSelection {
            const val selectAll = "Select All"

            const val deselectAll = "Deselect All"

        }
        object ImportImages {
            const val importImages = "Import Images"

            const val sourceLocalAlbum = "DevicePhotos"
            const val sourceCuratedAlbum = "CuratedMoments"

            const val local = "Local"

            const val google = "Google"
        }


        /**
         * These values pair auto with manual and single with multiple as separate parameter
         * strings next to the SendAutofill event id.
         */
        object Autofill {
            const val sendAutoFill = "SendAutofill"


            const val auto = "auto"

            const val manual = "manual"

            const val single = "single"

            const val multiple = "multiple"

        }

        object CuratedMoments {
            const val curatedMomentsShown = "CuratedMomentsAlbumShown"
        }
    }

    object Editor {
        object Section {
            const val overview = "Overview"
            const val designs = "Designs"
            const val layouts = "Layouts"
            const val managePages = "ManagePages"
            const val gallery = "Gallery"
            const val settings = "Settings"
            const val preview = "Preview"
        }

        /**
         * TrackingEventBuilder writes these values into AddToCartEvent, using addToCart as the
         * event id and add as the view status.
         */
        object AddToCartCheckout {
            const val addToCart = "AddToCart"

            const val add = "add"

            /**
             * Optimization is sent as the strings "1" and "0", not as a boolean.
             */
            const val imageOptimizationEnabled = "1"

            const val imageOptimizationDisabled = "0"

        }

        object AlertDialog {
            const val editorAlert = "Editor Alert"

            const val alert = "Alert"

            /**
             * This holds "1", the same value TrackingEventBuilder writes literally as alertCount
             * on every alert event it builds.
             */
            const val alertQty = "1"

            /**
             * Each key is a camelCase string naming one kind of content alert.
             */
            object MessageKeys {
                const val emptyPhoto = "emptyPhoto"
                const val emptyText = "emptyText"
                const val emptyStamp = "emptyStamp"
                const val emptyRecipient = "emptyRecipient"
                const val textTooLong = "textTooLong"
                const val resolution = "resolution"
            }
        }

        object AddPagesDialog {
            const val addPages = "AddPages"

            const val doNotAddPages = "DoNotAddPages"
        }

    }
}
