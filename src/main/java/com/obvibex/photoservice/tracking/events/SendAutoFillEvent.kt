/*
 * Carries autofill tracking values as strings: arrangement, photos per page, default and final
 * page counts, and a warning flag.
 */
package com.obvibex.photoservice.tracking.events

data class SendAutoFillEvent(
    override val eventId: String,
    override val productId: String,
    val photoArrangement: String,
    val qtyPhotosPerPage: String,
    val qtyPagesAutofillDefaultSingle: String,
    val qtyPagesAutofillDefaultMultiple: String,
    val qtyPagesAutofillFinal: String,
    val warningShownAutofillAssistant: String
) : CaldalinTrackingEvent(eventId, productId)
