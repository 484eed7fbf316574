/*
 * Contract for running a payment for an upload session and cancelling it. Results arrive through
 * PaymentListener as completed, cancelled or failed, and the failure exception may be null.
 */
package com.obvibex.photoservice.upload

import com.obvibex.photoservice.api.models.upload.PaymentInfoModel

interface PaymentProcess {
    fun startDatatransProcess(
        sessionId: Int,
        uploadData: UploadViewModel.UploadData,
        activityProvider: UploadViewModel.ActivityProvider,
        paymentListener: PaymentListener
    )

    fun cancel()

    interface PaymentListener {
        fun onPaymentCompleted(sessionId: Int, uploadData: UploadViewModel.UploadData, paymentInfoModel: PaymentInfoModel)
        fun onPaymentCancelled()
        fun onPaymentFailed(exception: Exception?)
    }
}
