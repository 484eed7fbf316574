/*
 * Drives the checkout's payment step under Robolectric. Before each test, a separate
 * CheckoutViewModel saves a Swiss billing address, so the activity opens at payment instead of the
 * address step. The test then hands the country's payment configurations to the activity's own
 * view model before the activity starts. It selects invoice and presses Continue, then runs the
 * main looper so the step change happens. It checks that the summary fragment replaced the payment
 * fragment and that the choice was written to the "checkoutPreferences" store.
 */
package com.obvibex.photoservice.checkout

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.obvibex.photoservice.AppUser
import com.obvibex.photoservice.CountryCodeConverter
import com.obvibex.photoservice.R
import com.obvibex.photoservice.checkout.models.CustomerInformation
import com.obvibex.photoservice.checkout.models.PaymentType
import com.obvibex.photoservice.checkout.util.UploadServiceHelper
import com.obvibex.photoservice.controller.UtilsInterfaceImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The payment step of CheckoutActivity: with a saved address the checkout opens it, it offers the methods
 * of the country's payment configuration from the backend stand-in, and invoice leads to the summary.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentTest {

    /**
     * The rule supplies the app user for each test, and `app` reads its application on every
     * access rather than caching it.
     */
    @get:Rule
    val user = AppUser()

    private val app get() = user.app

    @Before
    fun savedAddress() {
        // The country is set before the view model is built. The address's country below comes
        // from the app's current country setup, and the four-method assertion depends on
        // Switzerland's configuration.
        app.countryController.setCountry("ch")
        CheckoutViewModel(app, app.appInjector.appTracker, app.appInjector.dispatchers, CountryCodeConverter(), UtilsInterfaceImpl(), UploadServiceHelper(app)).run {
            billingAddress = CustomerInformation().apply {
                email = "anna.muster@example.com"
                firstName = "Anna"
                lastName = "Muster"
                streetAndNo = "Bahnhofstrasse 1"
                postcode = "8001"
                city = "Zürich"
                phoneNumber = "+41 44 123 45 67"
                country = UtilsInterfaceImpl().getCountryFromBundleBasedProductWorld(app)
            }
            // Writes the address to storage. That saved state is what makes the checkout opened in
            // the test skip the address step, as CheckoutViewModelTest shows with
            // NavigateToPayment.
            persistBillingAddress()
        }
    }

    @Test
    fun invoiceIsChosenAndTheSummaryFollows() {
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java).create()
        // The configuration the address step loaded (Retrofit answers on the main thread only on a device).
        val clientId = app.countryController.country.clientId
        // The view model is taken from the created but not yet started activity. The payment
        // fragment shown on start/resume therefore sees these configurations. `execute()` runs the
        // call synchronously, and `body()!!` fails the test on an empty response.
        ViewModelProvider(checkout.get())[CheckoutViewModel::class.java].paymentConfigurations =
            app.appInjector.obvibexApi.getAvailablePaymentConfiguration(clientId).execute().body()!!.paymentConfigurations
        val activity = checkout.start().resume().get()
        // The container holds the current checkout step. With an address saved and no payment type
        // saved, it must be the payment fragment.
        val payment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(payment is CheckoutPaymentFragment)
        val view = payment!!.requireView()
        val invoiceCard = view.findViewById<View>(R.id.invoice_card)
        // CH is offered all four methods
        listOf(R.id.credit_card_card, R.id.paypal_card, R.id.postfinance_card, R.id.invoice_card).forEach {
            assertEquals(View.VISIBLE, view.findViewById<View>(it).visibility)
        }

        // The click goes to the radio button inside the invoice card, then Continue submits that
        // selection.
        invoiceCard.findViewById<View>(R.id.radio_button).performClick()
        view.findViewById<View>(R.id.checkout_payment_continue).performClick()
        // The move to the summary is posted to the main looper. Without idling, the container
        // would still hold the payment fragment when the assertion runs.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is CheckoutSummaryFragment)
        val saved = app.getSharedPreferences("checkoutPreferences", Context.MODE_PRIVATE)
        // The saved key is "paymentType" followed by the ISO code of the app's current country, so
        // each country keeps its own saved choice.
        assertEquals(PaymentType.INVOICE.name, saved.getString("paymentType" + UtilsInterfaceImpl().getCountryFromBundleBasedProductWorld(app)!!.isoCountryCode, null))
    }
}
