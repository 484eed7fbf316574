/*
 * Wraps another PaymentProcess and holds back a completed payment while the observed lifecycle
 * owner is stopped on Android 12 or later, delivering it on the next onStart. Start and cancel
 * pass through to the wrapped process. The inner decorator sits between that process and the
 * caller's listener and either forwards a completion or stores it in pendingPaymentDataHolder.
 * Cancel and failure results are forwarded at once and discard any held result. onStart and onStop
 * only arrive once this object is registered as an observer on a lifecycle.
 */
package com.obvibex.photoservice.upload

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.obvibex.photoservice.api.models.upload.PaymentInfoModel
import com.obvibex.photoservice.core.android.AndroidVersion

class LifecycleAwarePaymentProcess(private val paymentProcess: PaymentProcess) : DefaultLifecycleObserver,
    PaymentProcess {

    /**
     * publishPendingPayment reads this only when a result is pending, which requires an earlier
     * start, so it is initialized by then.
     */
    private lateinit var listener: PaymentProcess.PaymentListener
    private var pendingPaymentDataHolder: PaymentDataHolder? = null
    /**
     * Starts as true, so results are delivered directly until the first onStop.
     */
    private var isLifecycleOwnerVisible = true

    override fun cancel() {
        pendingPaymentDataHolder = null
        paymentProcess.cancel()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        isLifecycleOwnerVisible = true
        publishPendingPayment()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        isLifecycleOwnerVisible = false
    }

    override fun startDatatransProcess(
        sessionId: Int,
        uploadData: UploadViewModel.UploadData,
        activityProvider: UploadViewModel.ActivityProvider,
        paymentListener: PaymentProcess.PaymentListener,
    ) {
        // A new start discards any result still held from the previous payment.
        pendingPaymentDataHolder = null
        listener = paymentListener
        paymentProcess.startDatatransProcess(
            sessionId,
            uploadData,
            activityProvider,
            DelayedPaymentListenerDecorator(paymentListener),
        )
    }

    private fun publishPendingPayment() {
        if (shouldNotifyListener() && pendingPaymentDataHolder != null) {
            listener.onPaymentCompleted(
                pendingPaymentDataHolder!!.sessionId,
                pendingPaymentDataHolder!!.uploadData,
                pendingPaymentDataHolder!!.paymentInfoModel
            )
            pendingPaymentDataHolder = null
        }
    }

    private fun shouldNotifyListener(): Boolean {
        // Below Android 12, results are never held back, whatever the visibility.
        return isLifecycleOwnerVisible || !AndroidVersion.isAtLeast12()
    }

    data class PaymentDataHolder(val sessionId: Int, val uploadData: UploadViewModel.UploadData, val paymentInfoModel: PaymentInfoModel)

    inner class DelayedPaymentListenerDecorator(
        private val paymentListener: PaymentProcess.PaymentListener,
    ) : PaymentProcess.PaymentListener {

        override fun onPaymentCancelled() {
            pendingPaymentDataHolder = null
            paymentListener.onPaymentCancelled()
        }

        override fun onPaymentCompleted(sessionId: Int, uploadData: UploadViewModel.UploadData, paymentInfoModel: PaymentInfoModel) {
            if (shouldNotifyListener()) {
                paymentListener.onPaymentCompleted(sessionId, uploadData, paymentInfoModel)
                pendingPaymentDataHolder = null
            } else {
                pendingPaymentDataHolder = PaymentDataHolder(sessionId, uploadData, paymentInfoModel)
            }
        }

        override fun onPaymentFailed(exception: Exception?) {
            pendingPaymentDataHolder = null
            paymentListener.onPaymentFailed(exception)
        }
    }
}
