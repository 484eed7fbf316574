/*
 * Runs one card-alias payment through the Datatrans Android SDK and reports the outcome through
 * PaymentListener calls. startDatatransProcess builds a Payment from the upload data, then
 * configures and starts a PaymentProcessAndroid. Its state listener handles the terminal states by
 * clearing the held process; on completion it also builds a PaymentInfoModel from the transaction
 * id and the card alias. cancel stops any running process and drops both held references.
 */
package com.obvibex.photoservice.upload

import android.app.Activity
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import ch.datatrans.payment.AliasPaymentMethodCreditCard
import ch.datatrans.payment.DisplayContext
import ch.datatrans.payment.Payment
import ch.datatrans.payment.PaymentProcessAndroid
import ch.datatrans.payment.PaymentProcessState
import ch.datatrans.payment.ResourceProvider
import com.obvibex.photoservice.DevModeBridge
import com.obvibex.photoservice.api.models.upload.PaymentInfoModel
import com.obvibex.photoservice.checkout.models.PaymentType
import com.obvibex.photoservice.logger.AppLogger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class DatatransPaymentProcess(val application: Application, val appLogger: AppLogger) : DefaultLifecycleObserver,
    PaymentProcess {

    /**
     * Non-null only while a payment runs. Each terminal state resets it to null, so calling cancel
     * after completion does not reach the SDK.
     */
    private var paymentProcess: PaymentProcessAndroid? = null
    /**
     * Set on COMPLETED and cleared by cancel.
     */
    private var paymentInfoModel: PaymentInfoModel? = null

    override fun cancel() {
        paymentProcess?.cancel()
        paymentProcess = null
        paymentInfoModel = null
    }

    override fun startDatatransProcess(
        sessionId: Int,
        uploadData: UploadViewModel.UploadData,
        activityProvider: UploadViewModel.ActivityProvider,
        paymentListener: PaymentProcess.PaymentListener
    ) {
        // Start Datatrans-Payment
        val activity: Activity? = activityProvider.activity
        // Without an Activity the SDK has no display context, so the listener gets a failure and
        // no process is created.
        if (activity == null) {
            val e = Exception("No active Activity")
            paymentListener.onPaymentFailed(e)
            return
        }
        val merchantId = uploadData.merchantId
        // The session id in decimal serves as the payment reference, and the same string goes into
        // the PaymentInfoModel on completion.
        val variousKey = sessionId.toString()
        val currencyCode = uploadData.currencyCode
        var amount = uploadData.fixedTotal
        // For example, a fixedTotal of 0 becomes 1, while any other value passes unchanged.
        if (amount == 0) {
            // a total of 0 is sent as the smallest possible amount
            amount = 1
        }
        val payment = Payment(merchantId, variousKey, currencyCode, amount, null)
        val resourceProvider = ResourceProvider()
        val displayContext = DisplayContext(resourceProvider, activity)
        val aliasPaymentMethodCreditCard = uploadData.paymentInformation.aliasPaymentMethod
        // The field is assigned before the state listener is added, so a callback can clear it
        // through this.paymentProcess. The let block below keeps its own reference for configuring
        // and starting the process.
        paymentProcess = PaymentProcessAndroid(displayContext, payment, aliasPaymentMethodCreditCard)
        val devModeEnabled = DevModeBridge.buildFlags.isDevModeEnabled
        paymentProcess?.let { paymentProcess ->

            paymentProcess.isTestingEnabled = devModeEnabled
            // Certificate pinning is on exactly when dev mode is off, and testing mode mirrors dev
            // mode.
            paymentProcess.paymentOptions.setCertificatePinning(devModeEnabled.not())
            // The scheme is the package name plus a fixed suffix; for example, package a.b gives
            // a.b.dtpl.
            paymentProcess.paymentOptions.setAppCallbackScheme(application.packageName + ".dtpl")

            // listen to state changes
            paymentProcess.addStateListener { process: PaymentProcessAndroid ->
                when (process.state) {

                    PaymentProcessState.COMPLETED -> {
                        this.paymentProcess = null
                        // The model is built from the finished process, so the SDK's transaction
                        // id is available.
                        val paymentInfoModel = getPaymentInfoModel(sessionId, uploadData, process)
                        this.paymentInfoModel = paymentInfoModel
                        paymentListener.onPaymentCompleted(sessionId, uploadData, paymentInfoModel)
                    }

                    PaymentProcessState.CANCELED -> {
                        this.paymentProcess = null
                        paymentListener.onPaymentCancelled()
                    }

                    PaymentProcessState.ERROR -> {
                        this.paymentProcess = null
                        // The SDK's exception is handed to the listener first and only then
                        // logged.
                        paymentListener.onPaymentFailed(process.exception)
                        appLogger.logError(UploadViewModel.TAG, "Datatrans run into error: ", process.exception)
                    }

                    else -> {
                        // Non-terminal states are only logged, and the held process stays set.
                        appLogger.logMessage(UploadViewModel.TAG, "Datatrans status not handled: " + process.state)
                    }
                }
            }

            // start payment process
            paymentProcess.start()
        }
    }

    /**
     * Card fields and merchantId are filled only for credit-card payments; for any other type they
     * are passed as null. The same transaction id fills two positions of the model.
     */
    private fun getPaymentInfoModel(
        sessionId: Int,
        uploadData: UploadViewModel.UploadData,
        paymentProcess: PaymentProcessAndroid
    ): PaymentInfoModel {
        val paymentInformation = uploadData.paymentInformation
        val paymentMethodType = paymentInformation.paymentMethodType

        val transactionId = paymentProcess.transactionId
        var cardType: String? = null
        var cardHolder: String? = null
        var maskedCardNumber: String? = null
        var validUntil: String? = null
        var merchantId: String? = null
        if (paymentMethodType == PaymentType.CREDITCARD) {
            merchantId = uploadData.merchantId
            // This cast throws ClassCastException if a CREDITCARD payment carries another alias
            // type.
            val aliasPaymentMethod = paymentInformation.getAliasPaymentMethod() as AliasPaymentMethodCreditCard
            // Spaces are removed from the type name; for example, "Visa Card" becomes "VisaCard".
            cardType = aliasPaymentMethod.type.getName().replace(" ", "")
            cardHolder = aliasPaymentMethod.cardHolder
            maskedCardNumber = aliasPaymentMethod.maskedCardNumber
            validUntil = getValidUntil(aliasPaymentMethod)
        }
        return PaymentInfoModel(
            paymentMethodType.getName(),
            sessionId.toString(),
            transactionId,
            transactionId,
            cardType,
            cardHolder,
            maskedCardNumber,
            merchantId,
            validUntil
        )
    }

    /**
     * Formats the expiry as the first day of its month. Calendar months are zero-based, so the
     * expiry month is lowered by one before storing; expiry month 12 is stored as 11 and formatted
     * back as yyyy-12-01. Locale.ENGLISH keeps the digits ASCII on any device locale.
     */
    private fun getValidUntil(aliasPaymentMethod: AliasPaymentMethodCreditCard): String {
        val formatterDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val validUntilValue: Calendar = GregorianCalendar()
        validUntilValue[Calendar.YEAR] = aliasPaymentMethod.expiryDateYear
        validUntilValue[Calendar.MONTH] = aliasPaymentMethod.expiryDateMonth - 1
        validUntilValue[Calendar.DAY_OF_MONTH] = 1
        return formatterDate.format(Date(validUntilValue.timeInMillis))
    }
}
