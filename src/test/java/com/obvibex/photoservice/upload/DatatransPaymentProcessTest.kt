package com.obvibex.photoservice.upload

import android.app.Activity
import android.os.Build
import android.os.Looper
import ch.datatrans.payment.AliasPaymentMethodCreditCard
import ch.datatrans.payment.PaymentFlowListener
import ch.datatrans.payment.PaymentMethodType
import ch.datatrans.payment.PaymentResult
import ch.datatrans.payment.RedirectUrlHandler
import ch.datatrans.payment.UrlPrefixes
import com.obvibex.libs.core.CoreTestData
import com.obvibex.photoservice.BuildFlags
import com.obvibex.photoservice.DevModeBridge
import com.obvibex.photoservice.api.models.upload.PaymentInfoModel
import com.obvibex.photoservice.checkout.models.PaymentInformation
import com.obvibex.photoservice.checkout.models.PaymentType
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.tracking.caldalin.PurchaseEventModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A card payment with a saved card alias, started as the upload screen starts it, through
 * DatatransPaymentProcess and the payment SDK. The SDK's server addresses are blank in this copy, so a
 * payment cannot reach its server.
 */
@RunWith(RobolectricTestRunner::class)
class DatatransPaymentProcessTest {

    private val outcomes = mutableListOf<Any?>()

    private val listener = object : PaymentProcess.PaymentListener {
        override fun onPaymentCompleted(sessionId: Int, uploadData: UploadViewModel.UploadData, paymentInfoModel: PaymentInfoModel) {
            outcomes.add(paymentInfoModel)
        }

        override fun onPaymentCancelled() {
            outcomes.add("cancelled")
        }

        override fun onPaymentFailed(exception: Exception?) {
            outcomes.add(exception)
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun cardPayment() = DatatransPaymentProcess(app, CoreTestData.appLogger(app))

    /** Starts a payment with a saved card alias as the upload screen starts it. */
    private fun start(process: DatatransPaymentProcess) {
        DevModeBridge.buildFlags = BuildFlags(false, "live", "upload", Build.PRODUCT)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val card = AliasPaymentMethodCreditCard(PaymentMethodType.VISA, "70119122433810042", "424242xxxxxx4242", 2030, 12, ".")
        val uploadData = UploadViewModel.UploadData(
            PaymentInformation(card, PaymentType.CREDITCARD), "1100012345", null, null, null, null, 2590, "CHF",
            PurchaseEventModel(arrayOf(), "CHF", "CREDITCARD", "anna.muster@example.com", arrayOf(), arrayOf(), arrayOf(), "25.90", true, false)
        )
        process.startDatatransProcess(4711, uploadData, { activity }, listener)
    }

    private fun awaitOutcome() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun paymentCanceledWhileStartingEndsCanceled() {
        // The payment is canceled as soon as it has started: the process logs the states it leaves
        // to the SDK, and STARTED is the first.
        lateinit var process: DatatransPaymentProcess
        val previousSawmill = Sawmill.sawmill
        Sawmill.start(object : Sawmill {
            override fun isEnabled() = true

            override fun mill(tag: String, priority: LogPriority, message: String) {
                if (message.endsWith("Datatrans status not handled: STARTED")) process.cancel()
            }
        })
        try {
            process = cardPayment()
            start(process)
        } finally {
            Sawmill.start(previousSawmill)
        }
        awaitOutcome()

        assertEquals(listOf("cancelled"), outcomes)
    }

    @Test
    fun aRedirectEndsTheWebPaymentAsItsPrefixSays() {
        // the SDK's prefixes are blank in this copy, so each matches by its own word here
        val prefixes = object : UrlPrefixes(null, false) {
            override fun matchesSuccessPrefix(url: String) = url.startsWith("app://success")
            override fun matchesCancelPrefix(url: String) = url.startsWith("app://cancel")
            override fun matchesErrorPrefix(url: String) = url.startsWith("app://error")
        }
        val handler = RedirectUrlHandler(prefixes, object : PaymentFlowListener {
            override fun onStart() { outcomes.add("cancelled") }
            override fun onResult(result: PaymentResult) { outcomes.add("paid") }
            override fun onFailure(exception: Exception, transactionId: String?) { outcomes.add("failed") }
        })
        listOf("success", "cancel", "error").forEach { handler.store("app://$it") }

        assertEquals(listOf("paid", "cancelled", "failed"), outcomes)
    }
}
