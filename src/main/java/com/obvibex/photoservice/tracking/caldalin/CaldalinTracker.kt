/*
 * Turns screen views, app events, purchases and voucher-code attempts into ordered key/value maps
 * and hands them to the Caldalin SDK, either as custom pages or as custom events. Every map starts
 * with the same base values (country, app name, client type, version, language, e-commerce
 * country), added by addTrackingParameters through a CaldalinParamsBuilder. Call-specific pairs
 * are then appended, and the builder's LinkedHashMap is passed on. trackEvent checks which event
 * interfaces the runtime object implements and merges every matching param set into one map. Dev
 * preference flags decide whether maps and the ever-id are also written to Sawmill, and a feature
 * flag drops book events.
 */
package com.obvibex.photoservice.tracking.caldalin

import com.obvibex.photoservice.common.configuration.AppInfo
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.providers.CountryProvider
import com.obvibex.photoservice.providers.locale.LocaleProvider
import com.obvibex.photoservice.tracking.TrackStatus
import com.obvibex.photoservice.tracking.events.AddToCartEvent
import com.obvibex.photoservice.tracking.events.AlertTrackingEvent
import com.obvibex.photoservice.tracking.events.ImportImages
import com.obvibex.photoservice.tracking.events.SendAutoFillEvent
import com.obvibex.photoservice.tracking.events.TrackingBooksEvent
import com.obvibex.photoservice.tracking.events.TrackingEvent
import com.obvibex.photoservice.tracking.events.CaldalinTrackingEvent
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Event.ALBUM_TYPE
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Event.ALERT_MESSAGE
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Event.ALERT_MESSAGE_QTY
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Event.ALERT_QTY
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Event.BACKGROUNDS
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Event.LAYOUTS
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Event.PHOTO_ARRANGEMENT
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Event.PHOTO_SOURCES
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Event.QTY_ALBUM_TYPE
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Event.QTY_BACKGROUNDS
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Event.QTY_LAYOUTS
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Event.QTY_PAGES_AUTOFILL_DEFAULT_MULTIPLE
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Event.QTY_PAGES_AUTOFILL_DEFAULT_SINGLE
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Event.QTY_PAGES_AUTOFILL_FINAL
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Event.QTY_PHOTOS_IMPORTED
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Event.QTY_PHOTOS_PER_PAGE
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Event.WARNING_SHOWN_AUTOFILL_ASSISTANT
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Page.APP_NAME
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Page.CLIENT_TYPE
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Page.COUNTRY_ISO
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Page.ECOMMERCE_COUNTRY_ISO
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Page.EMAIL
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Page.FINAL_NUMBER_PAGES
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Page.IMAGE_OPTIMIZATION
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Page.LANGUAGE
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Page.NEWSLETTER
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Page.NEW_CUSTOMER
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Page.PAYMENT_METHOD
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Page.PRODUCT_STATUS
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Page.VERSION
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Page.VOUCHER_CODES
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Page.VOUCHER_CODES_2
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Page.VOUCHER_CODE_TRY
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams.Page.VOUCHER_CODE_TRY_2
import java.util.LinkedHashMap
import caldalin.android.sdk.Caldalin

/**
 * appInfo is not kept as a property; only its versionName is read, once, during construction.
 */
class CaldalinTracker(
    appInfo: AppInfo,
    private val countryProvider: CountryProvider,
    private val localeProvider: LocaleProvider,
    private val caldalin: Caldalin,
    private val features: DevPreferences.Features,
    private val caldalinLog: DevPreferences.Caldalin
) {

    /**
     * Tag used by trackPurchaseEvent, trackEverId and trackVoucherCodeTryEvent. The screen and
     * event methods take a tagName parameter that shadows this field, so their logs carry the
     * caller's tag. The `!!` cannot fail here because a named class always has a simple name.
     */
    private val tagName = CaldalinTracker::class.simpleName!!
    /**
     * Read once, so every map this instance builds carries the same VERSION value.
     */
    private val versionName = appInfo.versionName

    /**
     * Sends screenName as a custom page, with productName under "ba" and status under "st" after
     * the base params. The Sawmill line is written only when both the dev flag and Sawmill itself
     * are enabled.
     */
    fun trackScreen(tagName: String, screenName: String, productName: String? = null, status: String? = null) {
        val trackingParams = buildParams("ba" to productName, "st" to status)

        if (shouldLogCustomParams) {
            val sawmill = Sawmill.sawmill
            if (sawmill.isEnabled) {
                sawmill.mill(tagName, LogPriority.DEBUG, "[CaldalinTracker] Screen: $screenName, $trackingParams")
            }
        }

        caldalin.trackCustomPage(screenName, trackingParams)
    }

    fun trackProductScreen(
        tagName: String,
        screenName: String,
        productName: String? = null,
        status: String? = null
    ) {
        // Differs from trackScreen only in the key for status: PRODUCT_STATUS here instead of
        // "st".
        val trackingParams = buildParams("ba" to productName, PRODUCT_STATUS to status)

        if (shouldLogCustomParams) {
            val sawmill = Sawmill.sawmill
            if (sawmill.isEnabled) {
                sawmill.mill(tagName, LogPriority.DEBUG, "[CaldalinTracker] Screen: $screenName, $trackingParams")
            }
        }

        caldalin.trackCustomPage(screenName, trackingParams)
    }

    fun trackEvent(tagName: String, event: TrackingEvent) {
        // When the books feature flag is off, a TrackingBooksEvent returns before any params are
        // built, so it is neither logged nor sent. Events without that interface pass this check
        // whatever the flag says.
        if (!isTrackingBooksEnabled && event is TrackingBooksEvent) {
            return
        }

        val params = CaldalinParamsBuilder()
        // Base params go in first, so in the LinkedHashMap's insertion order they come before the
        // event-specific pairs.
        addTrackingParameters(params)

        // An event may implement several of these types; each matching set of params is added
        if (event is CaldalinTrackingEvent) {
            addTrackEventParams(params, event)
        }
        if (event is AlertTrackingEvent) {
            addTrackEventParams(params, event)
        }
        if (event is AddToCartEvent) {
            addTrackEventAddToCartParams(params, event)
        }
        if (event is SendAutoFillEvent) {
            addTrackEventSendAutoFillParams(params, event)
        }
        if (event is ImportImages) {
            addTrackEventImportImagesParams(params, event)
            // The album pairs are added only when the event reports curated-moments data, so
            // ALBUM_TYPE and QTY_ALBUM_TYPE are otherwise absent from the map.
            if (event.hasCuratedMomentsParams()) {
                addCuratedMomentsImportImagesParams(params, event)
            }
        }
        val trackingParams = params.parameters
        // The same map is logged and then sent, with eventId serving as the Caldalin event name.
        logcatCustomParams(tagName, event.eventId, trackingParams)
        caldalin.trackCustomEvent(event.eventId, trackingParams)
    }

    /**
     * Sent as a custom page named "Purchase", not as an event, with "st" fixed to the confirmed
     * status. Some values go out under two keys: the email under "cd" and EMAIL, and the voucher
     * codes under VOUCHER_CODES and VOUCHER_CODES_2.
     */
    fun trackPurchaseEvent(orderId: String, purchaseEventModel: PurchaseEventModel) {
        val trackingParams = buildParams(
            "cr" to purchaseEventModel.currency,
            "oi" to orderId,
            "cd" to purchaseEventModel.email,
            EMAIL to purchaseEventModel.email,
            "ba" to purchaseEventModel.products,
            "qn" to purchaseEventModel.productQuantity,
            "st" to TrackStatus.CONFIRMED.status,
            "co" to purchaseEventModel.productCosts,
            "ov" to purchaseEventModel.orderValue,
            VOUCHER_CODES to purchaseEventModel.voucherCodes,
            VOUCHER_CODES_2 to purchaseEventModel.voucherCodes,
            PAYMENT_METHOD to purchaseEventModel.paymentMethod,
            NEW_CUSTOMER to purchaseEventModel.newCustomer,
            NEWSLETTER to purchaseEventModel.newsletter
        )

        logcatCustomParams(tagName, "Purchase", trackingParams)
        caldalin.trackCustomPage("Purchase", trackingParams)
    }

    /**
     * This only logs the ever-id when the dev flag and Sawmill allow it. Nothing is sent to
     * Caldalin.
     */
    fun trackEverId() {
        if (shouldLogEverId) {
            val sawmill = Sawmill.sawmill
            if (sawmill.isEnabled) {
                sawmill.mill(tagName, LogPriority.DEBUG, "[CaldalinTracker] EverId: ${caldalin.everId}")
            }
        }
    }

    /**
     * Sent as a custom page named "VoucherCodeTry", with the same code stored under both
     * voucher-try keys.
     */
    fun trackVoucherCodeTryEvent(voucherCodeTry: String) {
        val trackingParams = buildParams(
            VOUCHER_CODE_TRY to voucherCodeTry,
            VOUCHER_CODE_TRY_2 to voucherCodeTry
        )

        logcatCustomParams(tagName, "VoucherCodeTry", trackingParams)
        caldalin.trackCustomPage("VoucherCodeTry", trackingParams)
    }

    /**
     * Returns the base params followed by the given pairs in argument order. Values may be null
     * and reach the builder's add exactly as given.
     */
    private fun buildParams(
        vararg otherParams: Pair<String, String?>
    ): LinkedHashMap<String, String> {
        val params = CaldalinParamsBuilder()
        addTrackingParameters(params)
        params.add(otherParams.toList())
        return params.parameters
    }

    /**
     * Computed on every call, so a change in country or locale shows up in the next map.
     * getCountryCode is called twice, so COUNTRY_ISO and ECOMMERCE_COUNTRY_ISO get the same value.
     */
    private fun addTrackingParameters(params: CaldalinParamsBuilder) {
        params.add(
            listOf(
                COUNTRY_ISO to getCountryCode(),
                APP_NAME to "Android Photo Service App",
                CLIENT_TYPE to "App",
                VERSION to versionName,
                LANGUAGE to getLanguageCode(),
                ECOMMERCE_COUNTRY_ISO to getCountryCode(),
            )
        )
    }

    /**
     * A null ISO code stays null through the safe call instead of throwing. Otherwise it is
     * upper-cased with Kotlin's locale-invariant uppercase, so "de" becomes "DE".
     */
    private fun getCountryCode() = countryProvider.country.isoCountryCode?.uppercase()

    private fun getLanguageCode() = localeProvider.displayLanguageCode

    /**
     * Shared by trackEvent, trackPurchaseEvent and trackVoucherCodeTryEvent, and labelled
     * "Event:". The two screen methods repeat the same two checks inline with a "Screen:" label.
     */
    private fun logcatCustomParams(tagName: String, eventId: String, params: LinkedHashMap<String, String>) {
        if (shouldLogCustomParams) {
            val sawmill = Sawmill.sawmill
            if (sawmill.isEnabled) {
                sawmill.mill(tagName, LogPriority.DEBUG, "[CaldalinTracker] Event: $eventId, $params")
            }
        }
    }

    /**
     * An event that implements both CaldalinTrackingEvent and AlertTrackingEvent goes through both
     * overloads and gets both sets of params.
     */
    private fun addTrackEventParams(params: CaldalinParamsBuilder, event: CaldalinTrackingEvent) {
        params.add(
            listOf(
                "ba" to event.productId,
                "st" to event.viewStatus
            )
        )
    }

    /**
     * Sends the alert keys, their per-key values and the total alert count as three separate
     * params.
     */
    private fun addTrackEventParams(params: CaldalinParamsBuilder, event: AlertTrackingEvent) {
        params.add(
            listOf(
                ALERT_MESSAGE to event.alertMessageKeys,
                ALERT_MESSAGE_QTY to event.alertMessageValues,
                ALERT_QTY to event.alertCount
            )
        )
    }

    /**
     * Adds page count, image optimization, and layouts and backgrounds each with their quantity.
     */
    private fun addTrackEventAddToCartParams(
        params: CaldalinParamsBuilder,
        event: AddToCartEvent
    ) {
        params.add(
            listOf(
                FINAL_NUMBER_PAGES to event.finalNumberOfPages,
                IMAGE_OPTIMIZATION to event.imageOptimization,
                LAYOUTS to event.layouts,
                QTY_LAYOUTS to event.qtyLayouts,
                BACKGROUNDS to event.backgrounds,
                QTY_BACKGROUNDS to event.qtyBackgrounds
            )
        )
    }

    /**
     * Adds the photo arrangement, photos per page, the default single and multiple page counts,
     * the final autofill page count, and whether the autofill warning was shown.
     */
    private fun addTrackEventSendAutoFillParams(
        params: CaldalinParamsBuilder,
        event: SendAutoFillEvent
    ) {
        params.add(
            listOf(
                PHOTO_ARRANGEMENT to event.photoArrangement,
                QTY_PHOTOS_PER_PAGE to event.qtyPhotosPerPage,
                QTY_PAGES_AUTOFILL_DEFAULT_SINGLE to event.qtyPagesAutofillDefaultSingle,
                QTY_PAGES_AUTOFILL_DEFAULT_MULTIPLE to event.qtyPagesAutofillDefaultMultiple,
                QTY_PAGES_AUTOFILL_FINAL to event.qtyPagesAutofillFinal,
                WARNING_SHOWN_AUTOFILL_ASSISTANT to event.warningShownAutofillAssistant
            )
        )
    }

    /**
     * Added for every ImportImages event, whether or not curated-moments data is present.
     */
    private fun addTrackEventImportImagesParams(
        params: CaldalinParamsBuilder,
        event: ImportImages
    ) {
        params.add(
            listOf(
                QTY_PHOTOS_IMPORTED to event.qtyPhotosImported,
                PHOTO_SOURCES to event.photoSources
            )
        )
    }

    /**
     * Called only after hasCuratedMomentsParams returns true.
     */
    private fun addCuratedMomentsImportImagesParams(
        params: CaldalinParamsBuilder,
        event: ImportImages
    ) {
        params.add(
            listOf(
                ALBUM_TYPE to event.albumType,
                QTY_ALBUM_TYPE to event.qtyAlbumType
            )
        )
    }

    /**
     * These getters read the preference objects on every access instead of caching the values in
     * the tracker.
     */
    private val shouldLogCustomParams get() = caldalinLog.customParams
    private val shouldLogEverId get() = caldalinLog.everId

    /**
     * Checked only in trackEvent and only against TrackingBooksEvent.
     */
    private val isTrackingBooksEnabled get() = features.trackingBooks
}
