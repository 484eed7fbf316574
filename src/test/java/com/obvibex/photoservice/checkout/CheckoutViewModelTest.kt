/*
 * Tests where CheckoutViewModel starts the checkout. Each call builds a fresh view model over the
 * same application, so the only thing carried between calls is what earlier instances persisted.
 * The test then reads the single action it posts for ScreenReady. The saved state builds up within
 * one test: no address leads to the address step, an address to payment, and an address plus
 * payment type to the summary. An upload in progress overrides all three. A saved address that
 * fails the German rules sends the user back to the address step, with the failing field removed.
 */
package com.obvibex.photoservice.checkout

import com.obvibex.photoservice.App
import com.obvibex.photoservice.CountryCodeConverter
import com.obvibex.photoservice.checkout.models.CustomerInformation
import com.obvibex.photoservice.checkout.models.PaymentInformation
import com.obvibex.photoservice.checkout.models.PaymentType
import com.obvibex.photoservice.checkout.util.UploadServiceHelper
import com.obvibex.photoservice.controller.UtilsInterfaceImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Where the checkout starts, as CheckoutViewModel decides it from the upload state and what earlier
 * checkouts saved for the country.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutViewModelTest {

    /**
     * One application and one UploadServiceHelper serve every view model here, so state set
     * through either lasts across the `checkoutViewModel()` calls.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    private val uploadServiceHelper = UploadServiceHelper(app)

    @Before
    fun selectCountry() {
        app.countryController.setCountry("de")
    }

    private fun checkoutViewModel() = CheckoutViewModel(
        app, app.appInjector.appTracker, app.appInjector.dispatchers, CountryCodeConverter(), UtilsInterfaceImpl(), uploadServiceHelper
    )

    /**
     * A new view model per call means the decision rests only on persisted and shared state, never
     * on fields left in an earlier instance.
     */
    private fun firstScreen(): CheckoutViewAction? {
        val viewModel = checkoutViewModel()
        viewModel.dispatch(CheckoutViewEvent.ScreenReady)
        return viewModel.actions.value?.contentIfNotConsumed
    }

    private fun address(postcode: String) = CustomerInformation().apply {
        email = "anna.muster@example.com"
        firstName = "Anna"
        lastName = "Muster"
        streetAndNo = "Hauptstraße 12"
        this.postcode = postcode
        city = "Berlin"
        phoneNumber = "+49 30 1234567"
    }

    /** Saves what a finished address and payment step leaves behind. */
    private fun saveCheckout(billingAddress: CustomerInformation, paymentType: PaymentType?) {
        // The save uses its own view model. Later `firstScreen()` calls see the result only
        // through what the `persist…()` methods stored.
        checkoutViewModel().run {
            setBillingAddress(billingAddress)
            persistBillingAddress()
            // With a null type nothing is written, so any payment type saved earlier stays in
            // place.
            if (paymentType != null) {
                setPaymentInformation(PaymentInformation(null, paymentType))
                persistPaymentType()
            }
        }
    }

    @Test
    fun screenReadyOpensTheStepTheSavedStateCallsFor() {
        // Nothing is saved yet for "de", so the address step opens.
        assertEquals(CheckoutViewAction.NavigateToAddress(false), firstScreen())

        saveCheckout(address("10115"), null)
        assertEquals(CheckoutViewAction.NavigateToPayment(false), firstScreen())

        saveCheckout(address("10115"), PaymentType.INVOICE)
        assertEquals(CheckoutViewAction.NavigateToSummary, firstScreen())

        // The upload state is checked before the saved checkout data. The address and invoice are
        // still saved, yet UPLOADING leads to the upload screen.
        uploadServiceHelper.setServiceState(UploadServiceHelper.ServiceState.UPLOADING)
        assertEquals(CheckoutViewAction.NavigateToUpload, firstScreen())
    }

    @Test
    fun savedAddressThatNoLongerPassesTheRulesIsAskedForAgain() {
        // A Swiss postal code saved under the German shop: the address step opens, and the field that
        // fails is dropped from the saved address.
        saveCheckout(address("8001"), PaymentType.INVOICE)

        // INVOICE is saved, but the address is judged first: "8001" fails the German rules, so
        // payment and summary are not reached.
        assertEquals(CheckoutViewAction.NavigateToAddress(false), firstScreen())
        val saved = checkoutViewModel().billingAddress!!
        // Only the failing postcode is dropped; the other fields, such as city, keep their saved
        // values.
        assertNull(saved.postcode)
        assertEquals("Berlin", saved.city)
    }
}
